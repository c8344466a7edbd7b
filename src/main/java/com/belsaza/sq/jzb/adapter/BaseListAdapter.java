/*
 * An adapter for a ListView or GridView over one list, where each row is inflated from one layout
 * and filled by the subclass's bindView. getView reuses a recycled row when one is given and
 * inflates a new one only when none is given, then hands the row and its item to bindView.
 */
package com.belsaza.sq.jzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list or grid adapter over one list: each row is the layout itemLayoutId, filled by bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    /**
     * Held by reference, not copied. Changes to the caller's list appear once the view is told the
     * data changed.
     */
    private final List<? extends T> mList;
    private final int mItemLayoutId;

    public BaseListAdapter(Context context, List<? extends T> list, int itemLayoutId) {
        mContext = context;
        mList = list;
        mItemLayoutId = itemLayoutId;
    }

    protected abstract void bindView(View view, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so inflating again would waste work.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        }
        // A recycled row keeps its previous item's values, so bindView must set every view it
        // uses.
        bindView(convertView, getItem(position));
        return convertView;
    }
}
