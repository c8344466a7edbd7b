/*
 * Shows a 设置 title bar whose left text closes the screen; initData has nothing to load.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;

/**
 * 设置: a title bar with back; the app has no settings beyond it.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("设置");
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left text registers this listener, so any click here means back.
        finish();
    }
}
