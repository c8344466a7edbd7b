/*
 * Shows a list of news items parsed from the JSON file 理财资讯.json and opens a detail screen for the
 * tapped item. initView finds the title views and the list and attaches the tap handler. initData
 * parses the text into NotesNewBean and gives its data.list to the adapter. setViewData fills the
 * title bar. initData reads mListView, so initView must have run first, and the tap handler reads
 * mItems, which only initData fills.
 */
package com.belsaza.sq.jzb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.activity.NotesNewsDetailActivity;
import com.belsaza.sq.jzb.adapter.NotesNewsListAdapter;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.bean.NotesNewBean;
import com.belsaza.sq.jzb.utils.LocalJsonUtils;

import java.util.List;

public class FourthFragment extends BaseFragment {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    /**
     * The same list object the adapter is built on, so a tapped position indexes it directly.
     */
    private List<NotesNewBean.DataBean.ListBean> mItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mListView = (ListView) findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The title and content_format_m values travel as extras under the keys "title"
                // and "content", so the receiving screen has to read those same keys.
                NotesNewBean.DataBean.ListBean listBean = mItems.get(position);
                Intent intent = new Intent(mActivity,NotesNewsDetailActivity.class);
                intent.putExtra("title",listBean.title);
                intent.putExtra("content",listBean.content_format_m);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String jsonName = "理财资讯.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        NotesNewBean noteNewsBean = LocalJsonUtils.JsonToObject(json, NotesNewBean.class);
        mItems = noteNewsBean.data.list;
        NotesNewsListAdapter adapter = new NotesNewsListAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        // INVISIBLE hides the left title view but keeps its space in the layout, unlike GONE, so
        // the rest of the title bar does not shift.
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("理财资讯");
    }

}
