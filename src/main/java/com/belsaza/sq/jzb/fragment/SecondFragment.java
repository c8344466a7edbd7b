/*
 * Shows one month's expense or income entries as a list, read from stored JSON under a key built
 * from the shown month and the current type. upDateList is the single loader. onResume, the month
 * picker, the type toggle and EventBus messages all call it with the month text in mTv_date and
 * the isOut flag. It replaces the shared list field and the adapter. A row tap opens
 * NotesDetailActivity with the entry string at that position and the type flag.
 */
package com.belsaza.sq.jzb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.activity.NotesDetailActivity;
import com.belsaza.sq.jzb.adapter.NotesDetailAdapter;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.MessageEvent;
import com.belsaza.sq.jzb.utils.RxSPTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private TextView mTv_date;
    private TextView mTv_type;
    private ListView mList_view;

    private OptionsPickerView mPickerView;

    /**
     * The twelve month labels offered by the picker. Each is also a storage key prefix, so
     * "2019年03月" reads "2019年03月outList" or "2019年03月inList".
     */
    private ArrayList<String> dateItems = new ArrayList<>();
    /**
     * true selects expense entries ("outList" keys) and false selects income ("inList"). It starts
     * true, and only the ll_home_2 toggle changes it.
     */
    private boolean isOut = true;
    /**
     * Entries last loaded by upDateList. They back both the adapter and the row-click lookup, so a
     * click position indexes the same list that is on screen.
     */
    private List<String> list = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the fragment. The month comes from the label text, which must
        // match the key format for anything to load.
        upDateList(mTv_date.getText().toString(), isOut);
    }

    @Override
    protected void initView() {
        // Lets onMessageEvent refresh the list; deliveries run on the main thread, as set on the
        // subscriber.
        EventBus.getDefault().register(this);

        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mLl_home_1 = findView(R.id.ll_home_1);
        mLl_home_2 = findView(R.id.ll_home_2);
        mLl_home_3 = findView(R.id.ll_home_3);
        mTv_date = findView(R.id.tv_date);
        mTv_type = findView(R.id.tv_type);
        mList_view = findView(R.id.list_view);

        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);

        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows can only be tapped while the ListView is visible, and upDateList makes it
                // visible only when list is non-null.
                String content = list.get(position);
                Intent mIntent = new Intent(mActivity, NotesDetailActivity.class);
                mIntent.putExtra("content", content);
                mIntent.putExtra("type", isOut);
                startActivity(mIntent);

            }
        });
    }

    @Override
    protected void initData() {
        dateItems.add("2019年01月");
        dateItems.add("2019年02月");
        dateItems.add("2019年03月");
        dateItems.add("2019年04月");
        dateItems.add("2019年05月");
        dateItems.add("2019年06月");
        dateItems.add("2019年07月");
        dateItems.add("2019年08月");
        dateItems.add("2019年09月");
        dateItems.add("2019年10月");
        dateItems.add("2019年11月");
        dateItems.add("2019年12月");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Either message reloads the same way, with the current month and the current type.
        if (messageEvent.getMessage().equals("out")) {
            upDateList(mTv_date.getText().toString(), isOut);
        } else {
            upDateList(mTv_date.getText().toString(), isOut);
        }

    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("明细");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_1:
                // The picker writes the chosen month into mTv_date and reloads, so every later
                // reload keeps that month.
                ShowPickerView(dateItems, mTv_date, false);
                break;

            //点击切换  收入明细 支出明细
            case R.id.ll_home_2:
                // Flips the type, relabels the header and reloads the same month under the other
                // key.
                if (isOut) {
                    isOut = false;
                    mTv_type.setText("收入明细");
                    upDateList(mTv_date.getText().toString(), isOut);
                } else {
                    isOut = true;
                    mTv_type.setText("支出明细");
                    upDateList(mTv_date.getText().toString(), isOut);
                }
                break;
        }
    }

    /**
     * Builds the key as month plus "outList" or "inList"; for example "2019年05月" with type false
     * reads "2019年05月inList". It parses the stored JSON as a list of strings. A null parse shows
     * the ll_home_3 placeholder and hides the list; otherwise a new NotesDetailAdapter is set with
     * the same type flag. A malformed stored value makes Gson throw.
     */
    private void upDateList(String date, boolean type) {
        Gson gson = new Gson();
        if (type) {
            String out = RxSPTool.getString(mActivity, date + "outList");
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(out, listType);

        } else {
            String in = RxSPTool.getString(mActivity, date + "inList");
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(in, listType);

        }

        if (list == null) {
            mLl_home_3.setVisibility(View.VISIBLE);
            mList_view.setVisibility(View.INVISIBLE);
        } else {
            mLl_home_3.setVisibility(View.INVISIBLE);
            mList_view.setVisibility(View.VISIBLE);
            NotesDetailAdapter adapter = new NotesDetailAdapter(mActivity, list, type);
            mList_view.setAdapter(adapter);
        }
    }

    /**
     * Builds and shows a new single-level picker over listItem on each call. mPickerView is a
     * field because the custom layout's button listeners reach the picker after build.
     */
    private void ShowPickerView(ArrayList<String> listItem, final TextView textView, boolean isDialog) {

        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = listItem.get(options1);
                // Only the first-level index is used, as a position in listItem.
                textView.setText(content);
                //重新更新列表
                upDateList(content, isOut);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current selection before the
                        // picker closes. The cancel icon only dismisses, leaving the month and the
                        // list unchanged.
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPickerView.dismiss();
                    }
                });
            }
        })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();

        mPickerView.setPicker(listItem);
        mPickerView.show();


    }

}
