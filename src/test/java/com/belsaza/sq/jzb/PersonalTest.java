/*
 * Robolectric tests of the 我的 tab and the screens it opens. Each test seeds RxSPTool keys such as
 * isLogin, name or tips, starts MainActivity on tv_tab_5 and taps views. It then checks labels,
 * toasts, started intents and stored values. Any screen opened by an intent is built from that
 * very intent. After another screen changes stored state, the test pauses and resumes MainActivity
 * before reading the page again. The head image test draws the view into a bitmap and polls until
 * the cropped picture shows.
 */
package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.AboutActivity;
import com.belsaza.sq.jzb.activity.EditTextActivity;
import com.belsaza.sq.jzb.activity.EmptyActivity;
import com.belsaza.sq.jzb.activity.LoginActivity;
import com.belsaza.sq.jzb.activity.MainActivity;
import com.belsaza.sq.jzb.fragment.PersonalFragment;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 我的: login and logout, editing, head image, the two pickers, about, and the rows that need login. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a TextView's text from wherever page finds the views for that activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) page(activity).findViewById(id)).getText().toString();
    }

    /** The 我的 page in MainActivity, the activity itself elsewhere. */
    private static View page(Activity activity) {
        // In MainActivity the views belong to the PersonalFragment page, so lookups start from its
        // view; other activities are searched from their decor view.
        return activity instanceof MainActivity ? Ui.page((MainActivity) activity, PersonalFragment.class) : activity.getWindow().getDecorView();
    }

    @Test
    public void loginNeedsBothFieldsThenThePageShowsTheStoredProfile() {
        // A name stored before login must show once the user is logged in.
        RxSPTool.putString(context, "name", "小明");
        ActivityController<MainActivity> main = Ui.mainOnTab(R.id.tv_tab_5);
        // Logged out, the button reads 立即登录 and ll_home_1 leads to LoginActivity.
        assertEquals("立即登录", text(main.get(), R.id.tv_login));
        Ui.click(page(main.get()).findViewById(R.id.ll_home_1));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Login checks the account first and then the password, shows a toast for whichever is
        // empty and stores no login.
        Ui.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_account)).setText("me");
        Ui.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(RxSPTool.getBoolean(context, "isLogin"));
        ((TextView) login.findViewById(R.id.et_password)).setText("secret");
        Ui.click(login.findViewById(R.id.tv_login));
        // Any non-empty pair is enough for the login screen to close.
        assertTrue(login.isFinishing());

        // Paused and resumed so the page shows what the login stored.
        main.pause().resume();
        assertEquals("退出登录", text(main.get(), R.id.tv_login));
        assertEquals("小明", text(main.get(), R.id.tv_name));
        // With no tips stored, the signature reads 我的签名.
        assertEquals("我的签名", text(main.get(), R.id.tv_tips));
        Ui.click(page(main.get()).findViewById(R.id.ll_home_1));
        intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), intent.getComponent().getClassName());
        // Logged in, the same row opens EmptyActivity with the type extra "1" instead of the login
        // screen.
        assertEquals("1", intent.getStringExtra("type"));
    }

    @Test
    public void logoutAsksFirstAndCancelKeepsTheLogin() {
        RxSPTool.putBoolean(context, "isLogin", true);
        MainActivity main = Ui.mainOnTab(R.id.tv_tab_5).get();
        Ui.click(page(main).findViewById(R.id.ll_home_6));
        // The confirm dialog's question is read from the dialog's own tv_content.
        assertEquals("确定退出登录？", ((TextView) Ui.dialogView().findViewById(R.id.tv_content)).getText().toString());
        // 取消 leaves isLogin true; only 确定 clears it and opens the login screen.
        Ui.click(Ui.dialogView().findViewById(R.id.tv_cancel));
        assertTrue(RxSPTool.getBoolean(context, "isLogin"));

        Ui.click(page(main).findViewById(R.id.ll_home_6));
        Ui.click(Ui.dialogView().findViewById(R.id.tv_sure));
        assertFalse(RxSPTool.getBoolean(context, "isLogin"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFirstLoginCanTapTheEmptyNameEditingRefusesEmptyTextAndStoresTheNickname() {
        RxSPTool.putBoolean(context, "isLogin", true);
        RxSPTool.putString(context, "tips", "每天记一笔");
        ActivityController<MainActivity> main = Ui.mainOnTab(R.id.tv_tab_5);
        assertEquals("每天记一笔", text(main.get(), R.id.tv_tips));
        View name = page(main.get()).findViewById(R.id.tv_name);
        // An empty nickname must still leave the name view with a nonzero width, or there would be
        // nothing to tap.
        assertEquals("", text(main.get(), R.id.tv_name));
        assertTrue(name.getWidth() > 0);
        Ui.click(name);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Type "1" opens the nickname editor, titled 修改昵称.
        assertEquals("1", intent.getStringExtra("type"));

        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        assertEquals("修改昵称", text(edit, R.id.tv_title_desc));
        // Saving empty text shows the toast 内容不能为空 and keeps the editor open.
        Ui.click(edit.findViewById(R.id.tv_save));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((TextView) edit.findViewById(R.id.et_content)).setText("阿明");
        Ui.click(edit.findViewById(R.id.tv_save));
        assertTrue(edit.isFinishing());

        main.pause().resume();
        assertEquals("阿明", text(main.get(), R.id.tv_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headImageGoesFromTheCameraThroughTheCropToTheHeadView() throws Exception {
        RxSPTool.putBoolean(context, "isLogin", true);
        // CAMERA is granted so the head tap opens the chooser directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Ui.mainOnTab(R.id.tv_tab_5).get();
        ShadowActivity shadow = shadowOf(main);
        Ui.click(page(main).findViewById(R.id.iv_head));
        Ui.click(Ui.dialogView().findViewById(R.id.tv_camera));
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to a FileProvider URI under the app's own authority, and the write
        // grant flag lets the camera app use it.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.belsaza.sq.jzb.fileprovider", photo.getAuthority());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // The camera answers with an empty intent because the picture went to EXTRA_OUTPUT, and
        // the crop is then started on that same URI.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
        Ui.idle();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // The crop screen never runs, so the test writes its output itself: a 400×400 all-red JPEG
        // named head.jpeg in the cache folder.
        File cropped = new File(main.getCacheDir(), "head.jpeg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        // The output URI from the crop result is stored as a plain file path under headPath.
        assertEquals(cropped.getPath(), RxSPTool.getString(context, "headPath"));
        ImageView head = page(main).findViewById(R.id.iv_head);
        // Glide loads on its own threads, so the view is polled up to 50 times, 100 ms apart.
        for (int i = 0; i < 50 && !showsRed(head); i++) {
            Thread.sleep(100);
            Ui.idle();
        }
        assertTrue(showsRed(head));
    }

    /** Whether the image view draws red at its centre, as the cropped picture of the test is. */
    private static boolean showsRed(ImageView view) {
        // The view is drawn into a bitmap of its own size, and only the centre pixel is checked.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // Loose bounds, red above 200 and green and blue below 50, allow for JPEG compression
        // shifting the colour slightly.
        return Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50;
    }

    @Test
    public void aDeniedCameraPermissionExplainsItself() {
        RxSPTool.putBoolean(context, "isLogin", true);
        // Without the CAMERA grant, the head tap asks for that permission instead of opening the
        // chooser.
        MainActivity main = Ui.mainOnTab(R.id.tv_tab_5).get();
        Ui.click(page(main).findViewById(R.id.iv_head));
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 101, as the system would after the
        // user refuses.
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Ui.idle();
        // The explanation is a platform AlertDialog, so its message sits in android.R.id.message
        // and must name 相机.
        assertTrue(((TextView) Ui.dialogView().findViewById(android.R.id.message)).getText().toString().contains("相机"));
    }

    @Test
    public void maritalStatusAndBirthdayArePickedStoredAndShown() {
        RxSPTool.putBoolean(context, "isLogin", true);
        MainActivity main = Ui.mainOnTab(R.id.tv_tab_5).get();
        Ui.click(page(main).findViewById(R.id.ll_marry));
        // Choosing 已婚 both shows it and stores it under marry.
        Ui.pickOption(1);
        assertEquals("已婚", text(main, R.id.tv_marry));
        assertEquals("已婚", RxSPTool.getString(context, "marry"));

        Ui.click(page(main).findViewById(R.id.ll_brithday));
        // Year 1990, month 5, day 20 at 8:30 appears zero-padded as 1990-05-20 08:30, both shown
        // and stored under brithday.
        Ui.pickTime(1990, 5, 20, 8, 30);
        assertEquals("1990-05-20 08:30", text(main, R.id.tv_brithday));
        assertEquals("1990-05-20 08:30", RxSPTool.getString(context, "brithday"));
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        MainActivity main = Ui.mainOnTab(R.id.tv_tab_5).get();
        Ui.click(page(main).findViewById(R.id.ll_home_4));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_title_desc));
        // About needs no login, and its version line reads 版本 1.0.
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        Ui.click(about.findViewById(R.id.tv_title_left));
        assertTrue(about.isFinishing());
    }
}
