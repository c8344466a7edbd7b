/*
 * Lets the user record one expense and one income entry from a single screen, and keeps each as a
 * text record in RxSPTool preferences grouped by month. Two grids list fixed category names;
 * tapping a cell copies its name into the matching class label, and each date label is filled from
 * a picker. On submit, onClick checks the inputs and joins the fields into one dash-separated
 * string. It appends that string to a JSON list read under a month key plus "outList" or "inList",
 * writes the list back and posts a MessageEvent naming the side. The expense and income paths
 * mirror each other and share only the Gson made for each click.
 */
package com.belsaza.sq.jzb.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.adapter.NotesClassAdapter;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.MessageEvent;
import com.belsaza.sq.jzb.utils.DateUtils;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.belsaza.sq.jzb.utils.StatusBarUtil;
import com.belsaza.sq.jzb.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields come in two mirrored sets, out for expenses and in for income, each with a category
 * label, name, amount, date, tips and submit view.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Category names for the expense grid; this same list is handed to its adapter, so a grid
     * position indexes it directly.
     */
    private List<String> outItems = new ArrayList<>();
    private List<String> inItems = new ArrayList<>();
    private GridView mGrid_view;
    private GridView mGrid_view2;
    private TextView mOut_class;
    private TextView mIn_class;
    /**
     * A new picker is built on every date tap and stored here, so only the latest one is held.
     */
    private TimePickerView mTimePickerView;
    private TextView mOut_date;
    private TextView mIn_date;
    private TextView mTv_out;
    private TextView mTv_in;
    private EditText mOut_name;
    private EditText mOut_money;
    private EditText mIn_name;
    private EditText mIn_money;
    private EditText mOut_tips;
    private EditText mIn_tips;
    private TextView mTvTitleDesc;
    private TextView mTv_title_left;


    public HomeFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        /*将沉浸式状态栏带到fragment中*/
        StatusBarUtil.setTransparentForImageViewInFragment(mActivity, null);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mTv_title_left = (TextView) findView(R.id.tv_title_left);
        mGrid_view = (GridView) findView(R.id.grid_view);
        mGrid_view2 = (GridView) findView(R.id.grid_view2);
        // Both grids are made non-focusable; categories are picked by item click only.
        mGrid_view.setFocusable(false);
        mGrid_view2.setFocusable(false);
        mOut_class = (TextView) findView(R.id.out_class);
        mOut_name = (EditText) findView(R.id.out_name);
        mOut_money = (EditText) findView(R.id.out_money);
        mOut_date = (TextView) findView(R.id.out_date);
        mOut_tips = (EditText) findView(R.id.out_tips);
        mTv_out = (TextView) findView(R.id.tv_out);

        mIn_class = (TextView) findView(R.id.in_class);
        mIn_name = (EditText) findView(R.id.in_name);
        mIn_money = (EditText) findView(R.id.in_money);
        mIn_date = (TextView) findView(R.id.in_date);
        mIn_tips = (EditText) findView(R.id.in_tips);
        mTv_in = (TextView) findView(R.id.tv_in);

        //设置监听器
        mOut_class.setOnClickListener(this);
        mOut_date.setOnClickListener(this);
        mTv_out.setOnClickListener(this);
        mIn_class.setOnClickListener(this);
        mIn_date.setOnClickListener(this);
        mTv_in.setOnClickListener(this);
        mGrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is read at click time, so it reflects whatever initData has added by
                // then.
                String name = outItems.get(position);
                mOut_class.setText(name);
            }
        });
        mGrid_view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = inItems.get(position);
                mIn_class.setText(name);
            }
        });
    }

    @Override
    protected void initData() {
        //初始化gridview数据
        outItems.add("餐饮");
        outItems.add("交通");
        outItems.add("购物");
        outItems.add("居住");
        outItems.add("娱乐");
        outItems.add("医疗");
        outItems.add("教育");
        outItems.add("人情");
        outItems.add("其他");
        inItems.add("工资");
        inItems.add("奖金");
        inItems.add("提成");
        inItems.add("报销");
        inItems.add("兼职");
        inItems.add("贷款");
        inItems.add("理财");
        inItems.add("人情");
        inItems.add("其他");

        // Each grid gets its own adapter over its own list.
        NotesClassAdapter adapter = new NotesClassAdapter(mActivity, outItems);
        mGrid_view.setAdapter(adapter);
        NotesClassAdapter adapter2 = new NotesClassAdapter(mActivity, inItems);
        mGrid_view2.setAdapter(adapter2);

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(R.string.app_name);
        // The left title slot is hidden but still takes its space, since INVISIBLE keeps the
        // layout.
        mTv_title_left.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Used only by the two submit branches, to read and write the stored JSON lists.
        Gson gson = new Gson();
        switch (view.getId()) {
            case R.id.out_date:
                ShowTimePickerView(mOut_date);
                break;
            // The category labels are filled only from the grids; tapping a label just shows a
            // toast pointing at the grid.
            case R.id.out_class:
                ToastUtils.showMyToast(mActivity, "请选择上方分类");
                break;
            case R.id.in_class:
                ToastUtils.showMyToast(mActivity, "请选择上方分类");
                break;
            case R.id.in_date:
                ShowTimePickerView(mIn_date);
                break;
            case R.id.tv_out:
                String out_class = mOut_class.getText().toString().trim();
                String out_name = mOut_name.getText().toString().trim();
                String out_money = mOut_money.getText().toString().trim();
                String out_date = mOut_date.getText().toString().trim();
                String out_tips = mOut_tips.getText().toString().trim();
                // Only category, amount and date are checked, in that order; the first empty one
                // stops with a toast and nothing is saved. Name and tips may be empty, and the
                // amount is kept as typed, never parsed.
                if (TextUtils.isEmpty(out_class)) {
                    ToastUtils.showMyToast(mActivity, "请选择分类");
                    return;
                }
                if (TextUtils.isEmpty(out_money)) {
                    ToastUtils.showMyToast(mActivity, "请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(out_date)) {
                    ToastUtils.showMyToast(mActivity, "请选择日期");
                    return;
                }
                // Fields join in the fixed order class, name, money, date, tips; an empty name or
                // tip leaves two dashes side by side.
                String outOneInfo = out_class + "-"
                        + out_name + "-"
                        + out_money + "-"
                        + out_date + "-"
                        + out_tips;
                // The date text comes from the picker as "yyyy年MM月dd日", so its first eight
                // characters are the four year digits, 年, two month digits and 月. Every record of
                // one month therefore shares one key, and the method needs the date text to be at
                // least eight characters long.
                String out_str = out_date.substring(0, 8);
                String outList = RxSPTool.getString(mActivity, out_str + "outList");
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                // When the stored value parses to nothing, fromJson gives null and a new list is
                // started; otherwise the record is appended. Identical submits are not checked, so
                // each tap adds another record.
                List<String> outLi = gson.fromJson(outList, listType);
                if (outLi == null) {
                    outLi = new ArrayList<>();
                    outLi.add(outOneInfo);
                } else {
                    outLi.add(outOneInfo);
                }
                String str2 = gson.toJson(outLi);
                // The whole list is written back under the same key, replacing the previous JSON.
                RxSPTool.putString(mActivity, out_str + "outList", str2);
                ToastUtils.showMyToast(mActivity,"入账成功");
                // Subscribers for MessageEvent learn that an expense was saved; the income branch
                // posts "in" instead.
                EventBus.getDefault().post(new MessageEvent("out"));
                break;
            case R.id.tv_in:
                String in_class = mIn_class.getText().toString().trim();
                String in_name = mIn_name.getText().toString().trim();
                String in_money = mIn_money.getText().toString().trim();
                String in_date = mIn_date.getText().toString().trim();
                String in_tips = mIn_tips.getText().toString().trim();
                if (TextUtils.isEmpty(in_class)) {
                    ToastUtils.showMyToast(mActivity, "请选择分类");
                    return;
                }
                if (TextUtils.isEmpty(in_money)) {
                    ToastUtils.showMyToast(mActivity, "请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(in_date)) {
                    ToastUtils.showMyToast(mActivity, "请选择日期");
                    return;
                }
                String inOneInfo = in_class + "-"
                        + in_name + "-"
                        + in_money + "-"
                        + in_date + "-"
                        + in_tips;
                // Same month key as the expense branch but with the "inList" suffix, so one
                // month's income and expenses live under separate keys.
                String in_str = in_date.substring(0, 8);
                String inList = RxSPTool.getString(mActivity, in_str + "inList");
                Type listType2 = new TypeToken<List<String>>() {
                }.getType();
                List<String> inLi = gson.fromJson(inList, listType2);
                System.out.println("====in" + inLi);
                if (inLi == null) {
                    inLi = new ArrayList<>();
                    inLi.add(inOneInfo);
                } else {
                    inLi.add(inOneInfo);
                }
                String str3 = gson.toJson(inLi);
                RxSPTool.putString(mActivity, in_str + "inList", str3);
                ToastUtils.showMyToast(mActivity,"入账成功");
                EventBus.getDefault().post(new MessageEvent("in"));
                break;

        }
    }

    /**
     * 实现日期选择器
     */
    private void ShowTimePickerView(final TextView textView) {
        // The picker is built with the target label, so one method serves both date fields.
        mTimePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the day is kept in the text, so any hour or minute picked is dropped; this
                // text is what the submit branches later slice for the month key.
                String dateText = DateUtils.getDateToString2(date, "yyyy年MM月dd日");
                textView.setText(dateText);
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitColor(mActivity.getResources().getColor(R.color.title_bg))
                .setCancelColor(mActivity.getResources().getColor(R.color.gray))
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        mTimePickerView.show();
    }



}
