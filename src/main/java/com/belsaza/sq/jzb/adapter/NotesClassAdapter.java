package com.belsaza.sq.jzb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;

import java.util.List;

/**
 * The category grid of the 记账 page: one cell a category name.
 */
public class NotesClassAdapter extends BaseListAdapter<String> {

    public NotesClassAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_notes_class);
    }

    @Override
    protected void bindView(View view, String name) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
    }
}
