/*
 * Lists finance news articles, one title per row, using the shared item_news row layout.
 */
package com.belsaza.sq.jzb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.bean.NotesNewBean;

import java.util.List;

/**
 * The 资讯 list: one row an article title.
 */
public class NotesNewsListAdapter extends BaseListAdapter<NotesNewBean.DataBean.ListBean> {

    /**
     * The article list comes from data.list of the parsed news file.
     */
    public NotesNewsListAdapter(Context context, List<NotesNewBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_news);
    }

    @Override
    protected void bindView(View view, NotesNewBean.DataBean.ListBean item) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
    }
}
