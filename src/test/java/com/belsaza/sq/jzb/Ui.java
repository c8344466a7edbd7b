package com.belsaza.sq.jzb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers that work the app's screens as a user would. */
final class Ui {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity started, with the tab of the given id tapped. */
    static ActivityController<MainActivity> mainOnTab(int tabId) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(tabId));
        return controller;
    }

    /** The view of the activity's page of the given class. */
    static View page(FragmentActivity activity, Class<?> pageClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == pageClass) {
                return fragment.getView();
            }
        }
        throw new AssertionError(pageClass + " not shown");
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The first TextView under root that shows text. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picker wheels under root, in order. */
    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return wheels;
    }

    /** Picks the date (and time) in the open TimePickerView and submits it. */
    static void pickTime(int... values) {
        List<NumberPicker> wheels = wheels(dialogView());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(withText(dialogView(), "确认"));
    }

    /** Turns the open OptionsPickerView's wheel to index. */
    static void wheelsTo(int index) {
        wheels(dialogView()).get(0).setValue(index);
    }

    /** Turns the open OptionsPickerView's wheel to index and taps 完成. */
    static void pickOption(int index) {
        wheelsTo(index);
        click(dialogView().findViewById(R.id.tv_finish));
    }
}
