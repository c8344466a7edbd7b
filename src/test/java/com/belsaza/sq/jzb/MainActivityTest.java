/*
 * Robolectric tests with native graphics on a 360×640 dp screen at xxhdpi, which is three pixels
 * per dp, so 1080×1920 px. The first test renders the launched activity before checking the tabs.
 * The second picks a gallery image and starts the crop, then rebuilds the activity before the crop
 * result arrives. It checks that the rebuilt activity keeps the 我的 tab selected, stores the
 * cropped file's path and still shows one page per tab.
 */
package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.MainActivity;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.fragment.FourthFragment;
import com.belsaza.sq.jzb.fragment.HomeFragment;
import com.belsaza.sq.jzb.fragment.PersonalFragment;
import com.belsaza.sq.jzb.fragment.SecondFragment;
import com.belsaza.sq.jzb.fragment.ThirdFragment;
import com.belsaza.sq.jzb.utils.RxSPTool;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The start: MainActivity launches on 记账, draws its screen to target/screen.png, and each tab shows its page, also once rebuilt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        // The picture is taken before any tab is clicked, so it shows the start screen; the path
        // is relative to the working directory.
        writeScreen(activity, new File("target/screen.png"));

        assertEachTabShowsOnlyItsPage(activity);
    }

    @Test
    public void aRebuiltActivityKeepsItsTabShowsOnePagePerTabAndStoresTheCropResult() {
        // Logged in and with CAMERA granted, tapping the head opens the picture chooser straight
        // away instead of asking for the permission.
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Ui.mainOnTab(R.id.tv_tab_5);
        Ui.click(Ui.page(controller.get(), PersonalFragment.class).findViewById(R.id.iv_head));
        Ui.click(Ui.dialogView().findViewById(R.id.tv_file));
        ShadowActivity shadow = shadowOf(controller.get());
        // The gallery answers with a media content URI, and the app then starts the crop for a
        // result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Ui.idle();
        // Kept before the rebuild so that its result can be delivered to the new activity.
        Intent crop = shadow.getNextStartedActivityForResult().intent;

        MainActivity rebuilt = controller.recreate().get();
        Ui.idle();
        // The 我的 tab text still has the title_bg colour after the rebuild, so the tab choice
        // survived.
        assertEquals(rebuilt.getResources().getColor(R.color.title_bg), ((TextView) rebuilt.findViewById(R.id.tv_tab_5)).getCurrentTextColor());
        File cropped = new File(rebuilt.getCacheDir(), "head.jpeg");
        shadowOf(rebuilt).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        assertEquals(cropped.getPath(), RxSPTool.getString(rebuilt, "headPath"));
        // A rebuild must not leave a second copy of any page visible.
        assertEachTabShowsOnlyItsPage(rebuilt);
    }

    private static void assertEachTabShowsOnlyItsPage(MainActivity activity) {
        // Tabs and expected pages are paired by index, starting with tv_tab_5.
        int[] tabs = {R.id.tv_tab_5, R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4};
        Class<?>[] pages = {PersonalFragment.class, HomeFragment.class, SecondFragment.class, ThirdFragment.class, FourthFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(activity.findViewById(tabs[i]));
            int visible = 0;
            // Only visible BaseFragment instances are counted; any other fragment the manager
            // holds is ignored.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseFragment && fragment.isVisible()) {
                    assertEquals(pages[i], fragment.getClass());
                    visible++;
                }
            }
            assertEquals(1, visible);
        }
    }

    private static void writeScreen(MainActivity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Laid out at exactly 1080×1920 px, the size the qualifiers give, so the bitmap matches
        // the screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
