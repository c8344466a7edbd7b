/*
 * Shows one income or expense record, passed as a single dash-separated "content" string plus a
 * boolean "type" extra. initData splits the string into category, name, amount, date and an
 * optional note, and colours the type label and the amount according to the flag. setViewData sets
 * the header text, and tapping the left title item closes the screen.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;

public class NotesDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_type;
    private TextView mOut_class;
    private TextView mOut_name;
    private TextView mOut_money;
    private TextView mOut_date;
    private TextView mOut_tips;
    private String mContent;
    /**
     * true means expense (red, amount prefixed with "- "); false, or a missing extra, means income
     * (green, "+ ").
     */
    private boolean mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
        mContent = getIntent().getStringExtra("content");
        mType=getIntent().getBooleanExtra("type",false);
        initView();
        initData();
        setViewData();
    }

    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_type = (TextView) findViewById(R.id.tv_type);
        mOut_class = (TextView) findViewById(R.id.out_class);
        mOut_name = (TextView) findViewById(R.id.out_name);
        mOut_money = (TextView) findViewById(R.id.out_money);
        mOut_date = (TextView) findViewById(R.id.out_date);
        mOut_tips = (TextView) findViewById(R.id.out_tips);

        mTvTitleLeft.setOnClickListener(this);
    }

    protected void initData() {
        // Fields by position are 0 category, 1 name, 2 amount, 3 date and 4 note. "A-B-25-D" gives
        // four parts and an empty note, while "A-B-25-D-E" shows "E". Fewer than four parts makes
        // split[3] throw, parts after index 4 are ignored, and a dash inside any field shifts
        // every later field.
        String[] split = mContent.split("-");
        mOut_class.setText(split[0]);
        mOut_name.setText(split[1]);
        mOut_date.setText(split[3]);
        // A trailing empty note such as "A-B-25-D-" also lands here, because String.split drops
        // trailing empty strings.
        if (split.length==4){
            mOut_tips.setText("");
        }else {
            mOut_tips.setText(split[4]);
        }
        if (mType){
            mTv_type.setText("支出");
            mTv_type.setTextColor(getResources().getColor(R.color.red_2));
            mOut_money.setText("- "+split[2]);
            mOut_money.setTextColor(getResources().getColor(R.color.red_2));

        }else {
            mTv_type.setText("收入");
            mTv_type.setTextColor(getResources().getColor(R.color.my_green));
            mOut_money.setText("+ "+split[2]);
            mOut_money.setTextColor(getResources().getColor(R.color.my_green));
        }

    }

    protected void setViewData() {
        mTvTitleDesc.setText("明细");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

}
