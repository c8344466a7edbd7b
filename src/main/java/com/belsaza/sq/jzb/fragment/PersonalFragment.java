/*
 * Shows and edits a local profile kept in RxSPTool preferences: the login flag, name, tips, head
 * image path, marital status and birthday. onResume reads these keys on every resume and fills the
 * views, so edits made in other activities appear on return. onClick routes taps by view id; while
 * the stored login flag is false, most rows open LoginActivity instead of their action, but the
 * about and settings rows open regardless. A new head image goes through a camera permission
 * request, a chooser dialog, UCrop cropping and onActivityResult, which saves the cropped file's
 * path and shows it. The marital and birthday pickers save their choice straight to preferences.
 */
package com.belsaza.sq.jzb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.activity.AboutActivity;
import com.belsaza.sq.jzb.activity.EditTextActivity;
import com.belsaza.sq.jzb.activity.EmptyActivity;
import com.belsaza.sq.jzb.activity.LoginActivity;
import com.belsaza.sq.jzb.activity.SettingActivity;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.utils.DateUtils;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.belsaza.sq.jzb.utils.XPermission;
import com.belsaza.sq.jzb.view.RxDialogChooseImage;
import com.belsaza.sq.jzb.view.RxDialogSureCancel;
import com.belsaza.sq.jzb.view.RxPhotoTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Profile screen. When logged in it shows the stored name, tips, head image, marital status and
 * birthday; otherwise most taps open LoginActivity.
 */
public class PersonalFragment extends BaseFragment {


    /**
     * Kept as a field because the custom submit and cancel buttons inside the picker layout call
     * back into it.
     */
    private OptionsPickerView mPickerView;
    /**
     * Marital options; the picker's selected index maps into this list, and the chosen text is
     * what gets stored.
     */
    private ArrayList<String> marryItems = new ArrayList<>();
    private TimePickerView mTimePickerView;
    private String mHeadPath;
    private LinearLayout mRLView;
    private TextView mTvTitleDesc;
    private TextView mTv_name;
    private ImageView mIv_head;
    private TextView mTvTitleLeft;
    private RelativeLayout mRLView5;
    private LinearLayout mRLView3;
    private LinearLayout mRLView2;
    private LinearLayout mRLView4;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private RelativeLayout mLl_home_6;
    private LinearLayout mLl_marry;
    private LinearLayout mLl_brithday;
    private TextView mTv_marry;
    private TextView mTv_brithday;
    private TextView mTv_login;
    private TextView mTv_tips;
    /**
     * Cached from preferences in onResume; onClick decides from this copy, so a login made
     * elsewhere counts only after the next resume.
     */
    private boolean mIsLogin;
    /**
     * URI of the last UCrop output that was shown.
     */
    private Uri mResultUri;
    private String mTips;
    private String mMyName;

    public PersonalFragment() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so changes made by LoginActivity or
        // EditTextActivity show up when the user comes back.
        mIsLogin = RxSPTool.getBoolean(mActivity, "isLogin");
        mHeadPath = RxSPTool.getString(mActivity, "headPath");
        mTips = RxSPTool.getString(mActivity, "tips");
        mMyName = RxSPTool.getString(mActivity, "name");
        if (mIsLogin) {
            mTv_login.setText("退出登录");
            // If the stored path fails to load, Glide falls back to the default head icon.
            Glide.with(mActivity).load(mHeadPath).error(R.mipmap.icon_head).into(mIv_head);
            mTv_name.setText(mMyName);
            // An empty stored signature shows the placeholder text; the name is shown as stored,
            // even when empty.
            mTv_tips.setText(TextUtils.isEmpty(mTips) ? "我的签名" : mTips);
            mTv_marry.setText(RxSPTool.getString(mActivity, "marry"));
            mTv_brithday.setText(RxSPTool.getString(mActivity, "brithday"));
        } else {
            // Logged out: every profile view is reset to placeholders, but the stored keys are
            // left untouched.
            Glide.with(mActivity).load(R.mipmap.icon_head).into(mIv_head);
            mTv_login.setText("立即登录");
            mTv_name.setText("我的昵称");
            mTv_tips.setText("我的签名");
            mTv_marry.setText("");
            mTv_brithday.setText("");
        }
    }

    @Override
    protected void initView() {
        mIv_head = (ImageView) findView(R.id.iv_head);
        mTv_name = (TextView) findView(R.id.tv_name);
        mTv_login = (TextView) findView(R.id.tv_login);
        mTv_tips = (TextView) findView(R.id.tv_tips);

        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findView(R.id.ll_home_3);
        mLl_home_4 = (LinearLayout) findView(R.id.ll_home_4);
        mLl_home_5 = (LinearLayout) findView(R.id.ll_home_5);
        mLl_home_6 = (RelativeLayout) findView(R.id.ll_home_6);
        mLl_marry = (LinearLayout) findView(R.id.ll_marry);
        mLl_brithday = (LinearLayout) findView(R.id.ll_brithday);
        mTv_marry = (TextView) findView(R.id.tv_marry);
        mTv_brithday = (TextView) findView(R.id.tv_brithday);

        // The about and settings rows, ll_home_4 and ll_home_5, are the only ones that skip the
        // login check in onClick.
        mIv_head.setOnClickListener(this);
        mTv_name.setOnClickListener(this);
        mTv_tips.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_marry.setOnClickListener(this);
        mLl_brithday.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Index 0, 1 and 2 of the picker map to these three entries in this order.
        marryItems.add("未婚");
        marryItems.add("已婚");
        marryItems.add("离异");

    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
        Intent intentA;
        Intent intentB;
        switch (view.getId()) {
            case R.id.tv_name:
                if (mIsLogin) {
                    intentB = new Intent(mActivity, EditTextActivity.class);
                    // The "type" extra tells EditTextActivity which entry was tapped: "1" from the
                    // name, "2" from the tips.
                    intentB.putExtra("type", "1");
                    startActivity(intentB);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.tv_tips:
                if (mIsLogin) {
                    intentB = new Intent(mActivity, EditTextActivity.class);
                    intentB.putExtra("type", "2");
                    startActivity(intentB);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.iv_head:
                if (mIsLogin) {
                    doCamera();
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_1:
                if (mIsLogin) {
                    // The three rows open the same EmptyActivity and differ only in the "type"
                    // extra, "1", "2" or "3".
                    intentA = new Intent(mActivity, EmptyActivity.class);
                    intentA.putExtra("type", "1");
                    startActivity(intentA);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_2:
                if (mIsLogin) {
                    intentA = new Intent(mActivity, EmptyActivity.class);
                    intentA.putExtra("type", "2");
                    startActivity(intentA);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_home_3:
                if (mIsLogin) {
                    intentA = new Intent(mActivity, EmptyActivity.class);
                    intentA.putExtra("type", "3");
                    startActivity(intentA);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_marry:
                if (mIsLogin) {
                    ShowPickerView(marryItems, mTv_marry, false);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            case R.id.ll_brithday:
                if (mIsLogin) {
                    ShowTimePickerView(mTv_brithday);
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;
            // Opens without a login check.
            case R.id.ll_home_4:
                intentA = new Intent(mActivity, AboutActivity.class);
                startActivity(intentA);
                break;
            case R.id.ll_home_5:
                Intent intent4 = new Intent(mActivity, SettingActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_home_6:
                if (mIsLogin) {
                    // Confirming only sets the login flag to false and opens LoginActivity; name,
                    // tips, head path and the other keys stay stored. This fragment's views
                    // refresh on the next onResume.
                    final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(mActivity);
                    dialogSureCancel.setContent("确定退出登录？");
                    dialogSureCancel.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxSPTool.putBoolean(mActivity, "isLogin", false);
                            dialogSureCancel.cancel();
                            Intent intentB = new Intent(mActivity, LoginActivity.class);
                            startActivity(intentB);
                        }
                    });
                    dialogSureCancel.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSureCancel.cancel();
                        }
                    });

                    dialogSureCancel.show();
                } else {
                    intentB = new Intent(mActivity, LoginActivity.class);
                    startActivity(intentB);
                }
                break;

        }
    }

    /**
     * 开启相机
     */
    private void doCamera() {
        // Request code 101 asks for the camera permission; only when it is granted does the image
        // chooser open, otherwise a tips dialog is shown.
        XPermission.requestPermissions(mActivity, 101, new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {

            @Override
            public void onPermissionGranted() {
                initDialogChooseImage();
            }

            @Override
            public void onPermissionDenied() {
                XPermission.showTipsDialog(mActivity, "相机", "无法上传照片");
            }
        });
    }

    private void initDialogChooseImage() {
        // The dialog is given the fragment itself, not the activity.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result crops the URI RxPhotoTool recorded for the capture, and the gallery
        // result crops the URI in the returned intent; a result other than RESULT_OK leaves the
        // head image unchanged.
        switch (requestCode) {
            case 5001://当ACTION为CAMERA时
                if (resultCode == Activity.RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);//开始裁剪图片
                }
                break;
            case 5002://当ACTION为PHOTO时
                if (resultCode == Activity.RESULT_OK) {
                    initUCrop(data.getData());//开始裁剪图片
                }
                break;

            case 5003://当ACTION为CROP时

                // This branch loads the crop URI without checking resultCode.
                loadHeadView(RxPhotoTool.cropImageUri);//显示裁剪之后的图片

                break;

            case UCrop.REQUEST_CROP://当ACTION为REQUEST_CROP时
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file's URI is taken from the returned intent and then shown and
                    // saved by loadHeadView.
                    mResultUri = UCrop.getOutput(data);
                    loadHeadView(mResultUri);//展示处理过后的图片
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        // The base class sees every result after the cases above are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置并处理image
     */
    private void initUCrop(Uri uri) {

        //设置裁剪之后的图片路径文件

        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);//取当前时间戳作为文件名
        // File names differ only by the second, so two crops started within the same second write
        // to the same file in the cache directory.
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // The crop output goes to the app's cache directory as a .jpeg.
        Uri destinationUri = Uri.fromFile(new File(mActivity.getCacheDir(), imageName + ".jpeg"));

        UCrop.Options options = new UCrop.Options();//初始化UCrop配置
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);//设置裁剪窗口是否可以旋转及缩放
        //设置标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(mActivity, R.color.title_text_color));
        options.setMaxScaleMultiplier(5);//设置最大缩放比例
        options.setImageToCropBoundsAnimDuration(666);//设置剪切时的动画持续时间

        // The crop is square and capped at 1000 by 1000 pixels. It is started from the activity,
        // so its result comes back through the activity's onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1) //设置比例为1：1
                .withMaxResultSize(1000, 1000)//设置结果的最大宽高
                .withOptions(options)//设置修改的配置
                .start(mActivity);//开始裁剪图片
    }

    /**
     * 显示处理后的图片，并对其进行保存
     */
    private void loadHeadView(Uri uri) {

        // The path is resolved and saved before loading, so the next onResume loads the same file
        // again through Glide from "headPath".
        String headPath = RxPhotoTool.getImageAbsolutePath(mActivity, uri);//从uri中获取图片路径

        RxSPTool.putString(mActivity,"headPath",headPath);//保存图片路径

        File file = new File(headPath);//从新的图片路径获取文件

        // A half-size thumbnail is shown first while the full image loads, at low priority.
        Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.5f).priority(Priority.LOW).into(mIv_head);//展示图片
    }


    /**
     * Whatever list is passed in, the chosen entry is always saved under the "marry" key and
     * written to the given label.
     */
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String info = listItem.get(options1);
                RxSPTool.putString(mActivity, "marry", info);
                textView.setText(info);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to onOptionsSelect, which saves
                        // it; the dialog then closes. The cancel icon below only closes it and
                        // saves nothing.
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPickerView.dismiss();
                    }
                });
            }
        })
                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();
        // The items are set after build and before show, so the wheel has its entries when it
        // appears.
        mPickerView.setPicker(listItem);
        mPickerView.show();
    }

    /*日期时间选择器，选中后保存并显示*/
    private void ShowTimePickerView(final TextView textView) {
        // A new picker is built on every tap, with the target label captured for the callback.
        mTimePickerView = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Unlike the record dates on the home screen, this text keeps hour and minute; it
                // is saved under "brithday" and shown at once.
                String brithday = DateUtils.getDateToString2(date, "yyyy-MM-dd HH:mm");
                RxSPTool.putString(mActivity, "brithday", brithday);
                textView.setText(brithday);
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubmitColor(mActivity.getResources().getColor(R.color.title_bg))
                .setCancelColor(mActivity.getResources().getColor(R.color.gray))
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();
        mTimePickerView.show();
    }


}
