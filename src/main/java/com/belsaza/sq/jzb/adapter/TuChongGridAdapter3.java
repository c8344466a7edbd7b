/*
 * Shows each 图虫 post as one grid cell holding the post's first picture, which Glide loads from its
 * URL.
 */
package com.belsaza.sq.jzb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.bean.TuChongListBean;

import java.util.List;

/**
 * 图虫 grid cells: each post's first picture.
 */
public class TuChongGridAdapter3 extends BaseListAdapter<TuChongListBean.PostListBean> {

    public TuChongGridAdapter3(Context context, List<TuChongListBean.PostListBean> list) {
        super(context, list, R.layout.item_tuchong);
    }

    @Override
    protected void bindView(View view, TuChongListBean.PostListBean item) {
        // get(0) throws for a post with no images. centerCrop fills the cell and cuts off whatever
        // part of the picture does not fit.
        Glide.with(mContext).load(item.images.get(0).url).centerCrop().into((ImageView) view.findViewById(R.id.iv_image));
    }
}
