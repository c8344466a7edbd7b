/*
 * Shows 面对面精选 profiles with the 推荐 row layout and binding, which works because each ListBean
 * extends the 推荐 ResultBean.
 */
package com.belsaza.sq.jzb.adapter;

import android.content.Context;

import com.belsaza.sq.jzb.bean.FaceJingXuanListBean;

import java.util.List;

/**
 * 面对面精选's profile rows, shown as 面对面推荐's.
 */
public class FaceJingXuanAdapter extends FaceTuiJianAdapter {

    public FaceJingXuanAdapter(Context context, List<FaceJingXuanListBean.ResponseBean.ResultBean.ListBean> list) {
        super(context, list);
    }
}
