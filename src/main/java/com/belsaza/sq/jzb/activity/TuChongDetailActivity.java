/*
 * Shows every picture of one 图虫 post, stacked down the screen, from the image list passed in the
 * "list" extra. onCreate reads the list before the init steps, because initData needs it to build
 * one ImageView per picture. The title is fixed to 图虫热门, and tapping the title bar's left text
 * closes the screen.
 */
package com.belsaza.sq.jzb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;
import com.belsaza.sq.jzb.bean.TuChongListBean;

import java.util.List;

/**
 * Every picture of one 图虫 post (extra "list", the post's images).
 */
public class TuChongDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private LinearLayout mLlImages;
    private List<TuChongListBean.PostListBean.ImagesBean> mImages;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuchong_detail);
        // An unchecked cast of the Serializable extra; the sender must pass an ArrayList of
        // ImagesBean. If the extra is missing this is null, and the loop in initData throws.
        mImages = (List<TuChongListBean.PostListBean.ImagesBean>) getIntent().getSerializableExtra("list");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mLlImages = (LinearLayout) findViewById(R.id.ll_images);
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        for (TuChongListBean.PostListBean.ImagesBean image : mImages) {
            ImageView imageView = new ImageView(this);
            // With a full-width, wrap_content view, adjustViewBounds sets the height from the
            // loaded picture's aspect ratio.
            imageView.setAdjustViewBounds(true);
            // The 12-pixel bottom padding leaves a gap between stacked pictures.
            imageView.setPadding(0, 0, 0, 12);
            // The view is added before Glide starts loading, so the pictures keep the list's order
            // however the downloads finish.
            mLlImages.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Glide.with(this).load(image.url).into(imageView);
        }
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("图虫热门");
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
