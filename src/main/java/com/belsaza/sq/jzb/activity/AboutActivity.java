/*
 * Shows the app's version under a 关于我们 title. onCreate sets the layout first, because the three
 * init steps look up views in it; then the views are found, the version text is filled from the
 * package manager and the title is set, and tapping the title bar's left text closes the screen.
 */
package com.belsaza.sq.jzb.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            // Reads versionName of this app's own installed package; the 0 flag asks for no extra
            // package details.
            mTvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so a failed lookup stops the screen instead of showing an empty
            // version.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("关于我们");
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
