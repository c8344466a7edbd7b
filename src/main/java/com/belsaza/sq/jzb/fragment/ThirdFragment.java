/*
 * Sums a month's stored expense and income entries by category, draws each as a nine-slice pie
 * chart and shows both totals and their difference. countResult drives it and is called from
 * initData, the month picker and EventBus messages with the month in mTv_date. It calls getOutInfo
 * and getInInfo to parse and bucket the entries. Each resulting nine-value list, or the all-zero
 * empty list when nothing is stored, goes to setChartInfo. Both getters parse into the shared list
 * field.
 */
package com.belsaza.sq.jzb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.MessageEvent;
import com.belsaza.sq.jzb.utils.RxSPTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdFragment extends BaseFragment {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout mLl_home_1;
    private TextView mTv_date;
    private TextView mTv_out;
    private TextView mTv_in;
    private TextView mTv_result;
    private PieChart mOutChart;
    private PieChart mInChart;
    private OptionsPickerView mPickerView;
    //收支明细数据源
    private List<String> list = null;

    //支出
    private List<Float> outnum = new ArrayList<>();
    //收入
    private List<Float> innum = new ArrayList<>();

    //空
    private List<Float> empty = new ArrayList<>();

    /**
     * Month labels shown by the picker, each a key prefix: "2019年07月" reads "2019年07月outList" and
     * "2019年07月inList".
     */
    private ArrayList<String> dateItems = new ArrayList<>();
    private Gson gson = new Gson();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        // A posted MessageEvent recomputes totals and both charts for the shown month.
        EventBus.getDefault().register(this);
        mTvTitleLeft = findView(R.id.tv_title_left);
        mTvTitleDesc = findView(R.id.tv_title_desc);
        mLl_home_1 = findView(R.id.ll_home_1);
        mTv_date = findView(R.id.tv_date);
        mTv_out = findView(R.id.tv_out);
        mTv_in = findView(R.id.tv_in);
        mTv_result = findView(R.id.tv_result);

        // mOutChart (chart) holds expenses and mInChart (chart2) holds incomes; countResult keeps
        // that pairing.
        mOutChart = findView(R.id.chart);
        mInChart = findView(R.id.chart2);

        mLl_home_1.setOnClickListener(this);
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

        // Nine zeros, one per category, because setChartInfo reads indices 0 to 8 whether or not
        // the month has data.
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);
        empty.add(0f);

        // Reads the month from the date label, so that view must already be bound. Its initial
        // text must match the key format for data to load.
        String date = mTv_date.getText().toString();
        countResult(date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Both messages recompute the same way, for both types at once.
        if (messageEvent.getMessage().equals("out")) {
            String date = mTv_date.getText().toString();
            countResult(date);
        } else {
            String date = mTv_date.getText().toString();
            countResult(date);
        }

    }

    //统计数据
    private void countResult(String date) {

        // Totals start at zero, so a month with nothing stored shows 0.0 for both and a zero
        // balance.
        float out_result = 0;
        float in_result = 0;

        List<Float> out_info = getOutInfo(date);
        if (out_info != null) {
            // Adds the nine category totals; entries that matched no category were dropped in
            // getOutInfo and do not count. For example, 餐饮 30 and 交通 20 give out_result 50.0,
            // shown as "本月支出    50.0".
            for (int i = 0; i < out_info.size(); i++) {
                out_result = out_result + out_info.get(i);
            }
            setChartInfo(mOutChart, out_info, true);
        } else {
            setChartInfo(mOutChart, empty, true);
        }
        mTv_out.setText("本月支出    " + out_result);


        List<Float> in_info = getInInfo(date);
        if (in_info != null) {
            for (int i = 0; i < in_info.size(); i++) {
                in_result = in_result + in_info.get(i);
            }
            setChartInfo(mInChart, in_info, false);
        } else {
            setChartInfo(mInChart, empty, false);
        }
        mTv_in.setText("本月收入    " + in_result);

        // Income minus expense: 100 in and 150 out give -50.0, shown in red with the float's own
        // minus sign. A positive result gets an explicit "+" and green. A zero result sets no
        // color, so the text keeps whatever color an earlier call left.
        float result = in_result - out_result;
        if (result > 0) {
            mTv_result.setText("收支盈亏    +" + result);
            mTv_result.setTextColor(mActivity.getResources().getColor(R.color.my_green));
        } else if (result == 0) {
            mTv_result.setText("收支盈亏    " + result);

        } else {
            mTv_result.setText("收支盈亏    " + result);
            mTv_result.setTextColor(mActivity.getResources().getColor(R.color.red_2));
        }

    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("统计");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_1:
                // The picker writes the chosen month into mTv_date and recomputes, so later
                // EventBus refreshes use that month.
                ShowPickerView(dateItems, mTv_date, false);
                break;
        }

    }

    //获取month月的支出数据
    private List<Float> getOutInfo(String month) {
        // The key is month plus "outList". The stored JSON is parsed into the shared list field,
        // and a null parse returns null so countResult falls back to the empty list.
        String out = RxSPTool.getString(mActivity, month + "outList");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        list = gson.fromJson(out, listType);
        if (list == null) {
            return null;
        } else {

            float eat = 0;
            float traffic = 0;
            float shop = 0;
            float live = 0;
            float entertainment = 0;
            float doctor = 0;
            float education = 0;
            float gift = 0;
            float other = 0;
            // Each entry is matched by substring in a fixed order, so one containing two category
            // names counts only under the first listed. Its amount is the third '-'-separated
            // field: an entry whose third field is "12.5" adds 12.5. Fewer than three fields
            // throws ArrayIndexOutOfBoundsException and a non-numeric third field throws
            // NumberFormatException, either of which aborts the whole recount.
            for (String item : list) {
                if (item.contains("餐饮")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    eat = eat + f;
                } else if (item.contains("交通")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    traffic = traffic + f;
                } else if (item.contains("购物")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    shop = shop + f;
                } else if (item.contains("居住")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    live = live + f;
                } else if (item.contains("娱乐")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    entertainment = entertainment + f;
                } else if (item.contains("医疗")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    doctor = doctor + f;
                } else if (item.contains("教育")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    education = education + f;
                } else if (item.contains("人情")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    gift = gift + f;
                } else if (item.contains("其他")) {
                    String[] out_info = item.split("-");
                    float f = Float.valueOf(out_info[2]);
                    other = other + f;
                }
            }
            // This order must match the label order in setChartInfo and the color order, from index
            // 0 餐饮 to index 8 其他. The returned list is the outnum field itself, so the next call
            // overwrites it.
            outnum.clear();
            outnum.add(eat);
            outnum.add(traffic);
            outnum.add(shop);
            outnum.add(live);
            outnum.add(entertainment);
            outnum.add(doctor);
            outnum.add(education);
            outnum.add(gift);
            outnum.add(other);


            return outnum;
        }
    }

    //获取month月的收入数据
    private List<Float> getInInfo(String month) {
        // Works like getOutInfo but reads "inList" keys and the income categories; it also
        // overwrites the shared list field.
        String in = RxSPTool.getString(mActivity, month + "inList");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        list = gson.fromJson(in, listType);
        if (list == null) {
            return null;
        } else {

            float salary = 0;
            float bonus = 0;
            float commission = 0;
            float reimbursement = 0;
            float partTime = 0;
            float loan = 0;
            float investment = 0;
            float gift = 0;
            float other = 0;
            // Substring matching runs in this order. 人情 and 其他 are also expense names, but each
            // getter reads only its own key, so the two sides never mix.
            for (String item : list) {
                if (item.contains("工资")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    salary = salary + f;
                } else if (item.contains("奖金")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    bonus = bonus + f;
                } else if (item.contains("提成")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    commission = commission + f;
                } else if (item.contains("报销")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    reimbursement = reimbursement + f;
                } else if (item.contains("兼职")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    partTime = partTime + f;
                } else if (item.contains("贷款")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    loan = loan + f;
                } else if (item.contains("理财")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    investment = investment + f;
                } else if (item.contains("人情")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    gift = gift + f;
                } else if (item.contains("其他")) {
                    String[] in_info = item.split("-");
                    float f = Float.valueOf(in_info[2]);
                    other = other + f;
                }
            }

            // This order must match the income labels in setChartInfo, from index 0 工资 to index 8
            // 其他.
            innum.clear();
            innum.add(salary);
            innum.add(bonus);
            innum.add(commission);
            innum.add(reimbursement);
            innum.add(partTime);
            innum.add(loan);
            innum.add(investment);
            innum.add(gift);
            innum.add(other);


            // The returned list is the innum field itself, refilled by each call.
            return innum;

        }
    }

    //设置图表
    private void setChartInfo(PieChart outChart, List<Float> out_num, boolean isOut) {
        // Precondition: out_num holds at least nine values. isOut true draws the expense labels
        // with red center text; false draws the income labels in green.
        outChart.animateX(1000);
        // animateX(1000) animates over 1000 ms. With slice text turned off, the legend is what
        // carries the category labels, and the description is set to empty text.
        outChart.getLegend().setEnabled(true);
        outChart.setDrawSliceText(false);
        outChart.getLegend().setFormSize(10f);
        outChart.getLegend().setTextSize(10f);
        Description desc = new Description();
        desc.setText("");
        outChart.setDescription(desc);
        outChart.setRotationEnabled(true);
        outChart.setCenterTextSize(20f);

        ArrayList<PieEntry> outEntrys = new ArrayList<>();
        if (isOut) {
            outChart.setCenterText("支出");
            outChart.setCenterTextColor(mActivity.getResources().getColor(R.color.red_2));
            outEntrys.add(new PieEntry(out_num.get(0), "餐饮"));
            outEntrys.add(new PieEntry(out_num.get(1), "交通"));
            outEntrys.add(new PieEntry(out_num.get(2), "购物"));
            outEntrys.add(new PieEntry(out_num.get(3), "居住"));
            outEntrys.add(new PieEntry(out_num.get(4), "娱乐"));
            outEntrys.add(new PieEntry(out_num.get(5), "医疗"));
            outEntrys.add(new PieEntry(out_num.get(6), "教育"));
            outEntrys.add(new PieEntry(out_num.get(7), "人情"));
            outEntrys.add(new PieEntry(out_num.get(8), "其他"));

        } else {
            outChart.setCenterText("收入");
            outChart.setCenterTextColor(mActivity.getResources().getColor(R.color.my_green));
            outEntrys.add(new PieEntry(out_num.get(0), "工资"));
            outEntrys.add(new PieEntry(out_num.get(1), "奖金"));
            outEntrys.add(new PieEntry(out_num.get(2), "提成"));
            outEntrys.add(new PieEntry(out_num.get(3), "报销"));
            outEntrys.add(new PieEntry(out_num.get(4), "兼职"));
            outEntrys.add(new PieEntry(out_num.get(5), "贷款"));
            outEntrys.add(new PieEntry(out_num.get(6), "理财"));
            outEntrys.add(new PieEntry(out_num.get(7), "人情"));
            outEntrys.add(new PieEntry(out_num.get(8), "其他"));
        }

        // Entries keep their order, so entry i gets the i-th of the nine colors below and the
        // label added at position i above.
        PieDataSet outDataSet = new PieDataSet(outEntrys, "");
        outDataSet.setSliceSpace(10f);
        outDataSet.setSelectionShift(5f);
        ArrayList<Integer> outColors = new ArrayList<>();
        outColors.add(getResources().getColor(R.color.color1));
        outColors.add(getResources().getColor(R.color.color2));
        outColors.add(getResources().getColor(R.color.color3));
        outColors.add(getResources().getColor(R.color.color4));
        outColors.add(getResources().getColor(R.color.color5));
        outColors.add(getResources().getColor(R.color.color6));
        outColors.add(getResources().getColor(R.color.color7));
        outColors.add(getResources().getColor(R.color.color8));
        outColors.add(getResources().getColor(R.color.color9));

        outDataSet.setColors(outColors);
        PieData piedata = new PieData(outDataSet);

        piedata.setValueTextSize(12);
        // setData followed by invalidate redraws the chart with the new values.
        outChart.setData(piedata);
        outChart.invalidate();
    }

    //显示日期选择器
    private void ShowPickerView(ArrayList<String> listItem, final TextView textView, boolean isDialog) {
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = listItem.get(options1);
                textView.setText(content);
                countResult(content);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData triggers onOptionsSelect with the current selection. Cancel
                        // only dismisses, leaving the month, totals and charts as they were.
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
