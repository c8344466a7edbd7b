/*
 * Hosts one content page, picked by the intent's "type" extra, under a title bar. initData creates
 * the page, puts it into the content frame and picks the title; setViewData then shows that title.
 * The order matters because the title is only known after initData. Tapping the title bar's left
 * text closes the screen.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;
import com.belsaza.sq.jzb.fragment.Fragment1;
import com.belsaza.sq.jzb.fragment.Fragment2;
import com.belsaza.sq.jzb.fragment.Fragment3;
import com.belsaza.sq.jzb.fragment.Fragment4;

/**
 * Hosts one page under a title bar: type "1" 面对面推荐 (Fragment1), "2" 面对面精选 (Fragment2),
 * "3" 图虫热门 (Fragment3), any other Fragment4.
 */
public class EmptyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mType;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Null when the extra is absent; that case falls through to Fragment4.
        mType = getIntent().getStringExtra("type");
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
        // Compares with "1".equals(mType) rather than mType.equals, so a null type reaches the
        // last branch instead of throwing.
        Fragment fragment;
        if ("1".equals(mType)) {
            fragment = new Fragment1();
            mTitle = "面对面推荐";
        } else if ("2".equals(mType)) {
            fragment = new Fragment2();
            mTitle = "面对面精选";
        } else if ("3".equals(mType)) {
            fragment = new Fragment3();
            mTitle = "图虫热门";
        } else {
            fragment = new Fragment4();
            // The fallback page takes the app's name as its title.
            mTitle = getString(R.string.app_name);
        }
        // replace clears any fragment already in fl_content, so only the chosen page is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mTitle);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
