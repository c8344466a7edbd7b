/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (not served by Maven Central), written from
 * this app's callers: wheels for year, month and day, and for hour and minute where the type asks
 * for them, under a bar with cancel and submit; submit hands the picked Date to
 * OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Calendar fields of the wheels, in the order of the type flags (seconds are never shown). */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private static final int[] MIN = {1900, 1, 1, 0, 0};
    /**
     * The day wheel always runs to 31 in this stub, where the library trims the days to the chosen
     * month; submit clamps the day instead.
     */
    private static final int[] MAX = {2100, 12, 31, 23, 59};

    private final List<NumberPicker> mWheels = new ArrayList<>();
    private final List<Integer> mFields = new ArrayList<>();

    private TimePickerView(final Builder builder) {
        super(builder.context, builder.isDialog, builder.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(wheels);

        // Without setCancelText or setSubmitText these buttons stay blank here, whereas the
        // library falls back to its own default words.
        TextView cancel = barButton(bar, builder.cancelText, builder.cancelColor);
        TextView submit = barButton(bar, builder.submitText, builder.submitColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                for (int i = 0; i < mWheels.size(); i++) {
                    int field = mFields.get(i);
                    int value = mWheels.get(i).getValue();
                    if (field == Calendar.MONTH) {
                        value--; // the wheel shows 1 to 12, Calendar counts months from 0
                    } else if (field == Calendar.DAY_OF_MONTH) {
                        value = Math.min(value, picked.getActualMaximum(field)); // 31 in a shorter month
                    }
                    picked.set(field, value);
                }
                builder.listener.onTimeSelect(picked.getTime(), v);
                dismiss();
            }
        });

        Calendar now = Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            // Only the first five flags are read, so a seconds flag adds no wheel in this stub,
            // unlike the library, which shows a seconds wheel for it.
            if (builder.type[i]) {
                NumberPicker wheel = wheel(MIN[i], MAX[i], now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                wheels.addView(wheel);
                mWheels.add(wheel);
                mFields.add(FIELDS[i]);
            }
        }
        setContentView(root);
    }

    private TextView barButton(LinearLayout bar, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String cancelText;
        private String submitText;
        private int submitColor;
        private int cancelColor;
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Flags for year, month, day, hour, minute and second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
