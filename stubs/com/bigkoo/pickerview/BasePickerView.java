/*
 * Stand-in for the picker dialogs of Android-PickerView 3.x (com.bigkoo.pickerview), which Maven
 * Central does not serve: written from this app's callers. The shared part of TimePickerView and
 * OptionsPickerView: a dialog without a title, at the bottom of the screen unless it is a dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

abstract class BasePickerView {

    protected final Context context;
    private final Dialog mDialog;
    private final boolean mIsDialog;

    BasePickerView(Context context, boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        mIsDialog = isDialog;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    protected void setContentView(View view) {
        view.setBackgroundColor(Color.WHITE);
        mDialog.setContentView(view);
        if (!mIsDialog) {
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A wheel of the numbers min to max, starting at value. */
    protected NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
