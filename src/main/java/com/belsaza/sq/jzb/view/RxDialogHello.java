/*
 * Shows a title-less dialog built from dialog_hello with a head image, a nickname and three
 * buttons whose click handlers the caller supplies. The head and text views are found once in the
 * constructor. The buttons are looked up on each setter call, so a later call replaces the earlier
 * handler.
 */
package com.belsaza.sq.jzb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsaza.sq.jzb.R;

/**
 * Greets a profile: its head image and nickname over three greeting buttons.
 */
public class RxDialogHello extends Dialog {

    private final ImageView mIvHead;
    private final TextView mTvContent;

    public RxDialogHello(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hello);
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    public void setContent(String nickname) {
        mTvContent.setText(nickname);
    }

    public void setheadImage(String url) {
        // Glide loads the URL away from the caller and fills the view once done, tied to the
        // dialog's context.
        Glide.with(getContext()).load(url).into(mIvHead);
    }

    public void setTv1Listener(View.OnClickListener listener) {
        findViewById(R.id.tv_1).setOnClickListener(listener);
    }

    public void setTv2Listener(View.OnClickListener listener) {
        findViewById(R.id.tv_2).setOnClickListener(listener);
    }

    public void setTv3Listener(View.OnClickListener listener) {
        findViewById(R.id.tv_3).setOnClickListener(listener);
    }
}
