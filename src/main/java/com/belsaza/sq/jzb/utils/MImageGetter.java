package com.belsaza.sq.jzb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Pictures of Html.fromHtml text: returns an empty drawable at once, loads the picture into it with
 * Glide, sizes it to the text view's width and redraws the text.
 */
public class MImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;

    public MImageGetter(TextView textView, Context context) {
        mTextView = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // A picture Glide already holds comes at once, inside Html.fromHtml, before the
                // text view is laid out: size it once the text view has its width.
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                        if (width <= 0) {
                            width = bitmap.getWidth();
                        }
                        int height = bitmap.getHeight() * width / bitmap.getWidth();
                        drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), bitmap));
                        drawable.setBounds(0, 0, width, height);
                        drawable.setLevel(1);
                        // the span was measured with the empty drawable: set the text again to lay it out anew
                        mTextView.setText(mTextView.getText());
                    }
                });
            }
        });
        return drawable;
    }
}
