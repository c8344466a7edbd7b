/*
 * Shows a title-less question dialog from dialog_sure_cancel with 确定 and 取消 buttons. The
 * constructor attaches no click handler, so until the caller sets listeners neither button does
 * anything and the dialog stays open.
 */
package com.belsaza.sq.jzb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belsaza.sq.jzb.R;

/**
 * A question with 确定 and 取消.
 */
public class RxDialogSureCancel extends Dialog {

    private final TextView mTvContent;
    private final TextView mTvSure;
    private final TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sure_cancel);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Replaces any earlier listener on the 确定 button.
     */
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
