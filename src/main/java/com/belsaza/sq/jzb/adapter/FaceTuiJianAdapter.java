/*
 * Fills each profile row with the profile's nickname and its head image, which Glide loads from
 * the avatar URL.
 */
package com.belsaza.sq.jzb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.bean.FaceTuiJianListBean;

import java.util.List;

/**
 * Profile rows: the head image and the nickname.
 */
public class FaceTuiJianAdapter extends BaseListAdapter<FaceTuiJianListBean.ResponseBean.ResultBean> {

    /**
     * The wildcard also accepts lists of subclasses, such as 面对面精选's ListBean.
     */
    public FaceTuiJianAdapter(Context context, List<? extends FaceTuiJianListBean.ResponseBean.ResultBean> list) {
        super(context, list, R.layout.item_face);
    }

    @Override
    protected void bindView(View view, FaceTuiJianListBean.ResponseBean.ResultBean item) {
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(item.nickname);
        // Glide loads the image asynchronously and puts it into the row's image view; a recycled
        // row's view gets the new row's request.
        Glide.with(mContext).load(item.avatar).into((ImageView) view.findViewById(R.id.iv_avatar));
    }
}
