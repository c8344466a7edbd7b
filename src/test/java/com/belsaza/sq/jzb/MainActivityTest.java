package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belsaza.sq.jzb.activity.MainActivity;
import com.belsaza.sq.jzb.base.BaseFragment;
import com.belsaza.sq.jzb.fragment.FourthFragment;
import com.belsaza.sq.jzb.fragment.HomeFragment;
import com.belsaza.sq.jzb.fragment.PersonalFragment;
import com.belsaza.sq.jzb.fragment.SecondFragment;
import com.belsaza.sq.jzb.fragment.ThirdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: MainActivity launches on 记账, draws its screen to target/screen.png, and each tab shows its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        writeScreen(activity, new File("target/screen.png"));

        int[] tabs = {R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_5};
        Class<?>[] pages = {HomeFragment.class, SecondFragment.class, ThirdFragment.class, FourthFragment.class, PersonalFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(activity.findViewById(tabs[i]));
            int visible = 0;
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
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
