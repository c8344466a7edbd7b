package com.belsaza.sq.jzb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;

import java.util.List;

/**
 * One month's entries, each stored as "class-name-amount-date-tips": a row shows the class, the
 * name, the amount signed and coloured as an expense (red "- n") or an income (green "+ n"), and
 * the date.
 */
public class NotesDetailAdapter extends BaseListAdapter<String> {

    private final boolean mIsOut;

    public NotesDetailAdapter(Context context, List<String> list, boolean isOut) {
        super(context, list, R.layout.item_notes_detail);
        mIsOut = isOut;
    }

    @Override
    protected void bindView(View view, String entry) {
        String[] split = entry.split("-");
        ((TextView) view.findViewById(R.id.tv_class)).setText(split[0]);
        ((TextView) view.findViewById(R.id.tv_name)).setText(split[1]);
        ((TextView) view.findViewById(R.id.tv_date)).setText(split[3]);
        TextView money = (TextView) view.findViewById(R.id.tv_money);
        money.setText((mIsOut ? "- " : "+ ") + split[2]);
        money.setTextColor(mContext.getResources().getColor(mIsOut ? R.color.red_2 : R.color.my_green));
    }
}
