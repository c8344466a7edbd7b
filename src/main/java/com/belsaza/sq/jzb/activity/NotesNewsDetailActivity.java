/*
 * Shows an article whose title and HTML body arrive as the "title" and "content" intent extras.
 * initData renders the body with Html.fromHtml, using an MImageGetter for img tags, and
 * setViewData sets the header text. Tapping the left header item closes the screen.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;
import com.belsaza.sq.jzb.utils.MImageGetter;

public class NotesNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mTitle;
    private String mContent;
    private TextView mTv_title;
    private TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_news);
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        initView();
        initData();
        setViewData();
    }

    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleLeft.setOnClickListener(this);

        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);


    }

    protected void initData() {
        mTv_title.setText(mTitle);
        // The image getter is built from the target TextView and the application context. No tag
        // handler is passed, so tags that Html does not support get no custom handling.
        mTvContent.setText(Html.fromHtml(mContent, new MImageGetter(mTvContent, getApplicationContext()), null));
    }

    protected void setViewData() {
        mTvTitleDesc.setText("详情");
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
