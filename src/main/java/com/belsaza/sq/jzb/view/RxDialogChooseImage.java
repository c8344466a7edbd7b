package com.belsaza.sq.jzb.view;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.belsaza.sq.jzb.R;

/**
 * Chooses where a picture comes from: 拍照 (request 5001) or 从相册选择 (request 5002), both started
 * from the fragment so that its onActivityResult gets the answer.
 */
public class RxDialogChooseImage extends Dialog implements View.OnClickListener {

    public enum LayoutType {
        /** with the title 选择图片 above the choices */
        TITLE
    }

    private final Fragment mFragment;

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        super(fragment.getActivity());
        mFragment = fragment;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                RxPhotoTool.openCameraImage(mFragment);
                break;
            case R.id.tv_file:
                RxPhotoTool.openLocalImage(mFragment);
                break;
        }
        cancel();
    }
}
