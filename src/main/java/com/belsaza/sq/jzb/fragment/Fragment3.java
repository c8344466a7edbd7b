/*
 * Shows a grid of posts parsed from 图虫热门.json and opens a detail screen with the tapped post's
 * images. initView finds the grid and attaches the tap handler, and initData parses the JSON into
 * TuChongListBean and binds post_list to TuChongGridAdapter3. The tap handler reads mItems, which
 * only initData fills.
 */
package com.belsaza.sq.jzb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.activity.TuChongDetailActivity;
import com.belsaza.sq.jzb.adapter.TuChongGridAdapter3;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.TuChongListBean;
import com.belsaza.sq.jzb.utils.LocalJsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 图虫热门
 */
public class Fragment3 extends BaseFragment {
    /**
     * Tap positions index mItems, the list the adapter was built on.
     */
    private GridView mGridView;
    private List<TuChongListBean.PostListBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_3;
    }

    @Override
    protected void initView() {
        // The view with id list_view has to be a GridView in fragment_3, or this cast throws
        // ClassCastException.
        mGridView = (GridView) findView(R.id.list_view);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                TuChongListBean.PostListBean item = mItems.get(index);

                //跳转到详情界面
                Intent intent = new Intent(mActivity, TuChongDetailActivity.class);
                // The cast picks the putExtra(String, Serializable) overload and succeeds only if
                // the images list object is Serializable at runtime.
                intent.putExtra("list", (Serializable) item.images);
                // FLAG_ACTIVITY_NEW_TASK asks the system to start the detail screen as the root of
                // a new task, or in an existing task with a matching affinity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "图虫热门.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        TuChongListBean bean = LocalJsonUtils.JsonToObject(json, TuChongListBean.class);
        // This list is shared with the adapter, so grid positions index it directly.
        mItems = bean.post_list;
        TuChongGridAdapter3 adapter = new TuChongGridAdapter3(mActivity, mItems);
        mGridView.setAdapter(adapter);
    }

    /**
     * Left empty, because the grid is the only content and initData fills it.
     */
    @Override
    protected void setViewData() {
    }
}
