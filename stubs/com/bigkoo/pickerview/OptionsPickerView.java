/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (not served by Maven Central), written
 * from this app's callers: shows the given layout (handed to CustomListener.customLayout) over a
 * wheel of the items; returnData() hands the selected index to OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private final View mCustomView;
    private final NumberPicker mWheel;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.isDialog, true);
        mListener = builder.listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mCustomView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        root.addView(mCustomView);
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // The wheel here is a platform NumberPicker, where the library draws its own wheel view;
        // tests turn it with NumberPicker.setValue.
        mWheel = wheel(0, 0, 0);
        root.addView(mWheel);
        setContentView(root);
        builder.customListener.customLayout(mCustomView);
    }

    public void setPicker(List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMaxValue(names.length - 1);
        mWheel.setDisplayedValues(names);
        mWheel.setValue(0);
    }

    public void returnData() {
        mListener.onOptionsSelect(mWheel.getValue(), 0, 0, mCustomView);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int dividerColor;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
