/*
 * Shows a short toast with the given text.
 */
package com.belsaza.sq.jzb.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showMyToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
