/*
 * Checks runtime permissions and sends the answer to one listener held in static fields.
 * requestPermissions narrows the given permissions to those not yet granted. If some remain, it
 * stores the request code and listener and asks only for those. The host activity must then pass
 * its result to onRequestPermissionsResult with the same code. That call gives the stored listener
 * one answer and then forgets it. showTipsDialog is separate from this flow and only explains a
 * denial.
 */
package com.belsaza.sq.jzb.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: calls back at once when every permission is already granted, otherwise
 * asks and calls back from the activity's onRequestPermissionsResult (BaseActivity hands it on).
 */
public class XPermission {

    /**
     * Only one pending request is remembered: a second request made before the first answer
     * replaces both the code and the listener.
     */
    private static int sRequestCode = -1;
    private static OnPermissionListener sListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        sRequestCode = requestCode;
        sListener = listener;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != sRequestCode || sListener == null) {
            return;
        }
        OnPermissionListener listener = sListener;
        // Cleared before the callback, so a repeated result with the same code reaches no
        // listener.
        sListener = null;
        // A single denied entry means denied, while an empty results array passes the loop and
        // counts as granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        listener.onPermissionGranted();
    }

    /**
     * Tells the user why a denied permission is needed, e.g. ("相机", "无法上传照片").
     */
    public static void showTipsDialog(Context context, String permission, String reason) {
        // For ("相机", "无法上传照片") the message reads 缺少相机权限，无法上传照片。请在设置中打开相机权限。
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("缺少" + permission + "权限，" + reason + "。请在设置中打开" + permission + "权限。")
                .setPositiveButton("确定", null)
                .show();
    }
}
