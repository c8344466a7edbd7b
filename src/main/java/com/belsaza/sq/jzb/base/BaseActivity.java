package com.belsaza.sq.jzb.base;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.belsaza.sq.jzb.utils.XPermission;

/**
 * Base of every screen: each activity calls initView, initData and setViewData from its onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // XPermission asked from this activity and waits for the answer here.
        XPermission.onRequestPermissionsResult(requestCode, grantResults);
    }
}
