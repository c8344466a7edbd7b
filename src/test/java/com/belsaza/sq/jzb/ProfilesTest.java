/*
 * Drives EmptyActivity, chosen by its "type" extra, through the recommended and selected profile
 * lists, the photo grid with its detail screen, and the static page. Each test builds a fully
 * set-up activity with open, checks the title through title, then works lists, dialogs and toasts
 * through the Ui helpers and Robolectric shadows. Login is a boolean stored through RxSPTool under
 * "isLogin". It is written before the activity that must see it is opened, and a test that writes
 * nothing runs logged out.
 */
package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.EmptyActivity;
import com.belsaza.sq.jzb.activity.LoginActivity;
import com.belsaza.sq.jzb.activity.TuChongDetailActivity;
import com.belsaza.sq.jzb.utils.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** EmptyActivity with Fragment1 to Fragment4: the profile lists, the greeting, the photo grid and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    /**
     * The application context, under which the "isLogin" flag is stored before an activity is
     * opened.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the lists, adapters and title are already filled
     * when the activity is returned.
     */
    private static EmptyActivity open(String type) {
        return Robolectric.buildActivity(EmptyActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static String title(EmptyActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_desc)).getText().toString();
    }

    @Test
    public void recommendedProfilesGreetWhenLoggedIn() {
        RxSPTool.putBoolean(context, "isLogin", true);
        EmptyActivity activity = open("1");
        assertEquals("面对面推荐", title(activity));
        AdapterView<?> list = activity.findViewById(R.id.list_view);
        assertEquals(6, list.getAdapter().getCount());

        // No view is passed; position 2 and id 2 pick the third profile, whose name the dialog
        // then shows in tv_content.
        list.performItemClick(null, 2, 2);
        assertEquals("晓雨", ((TextView) Ui.dialogView().findViewById(R.id.tv_content)).getText().toString());
        // Tapping tv_2 in the dialog sends the greeting: the toast appears and the dialog closes,
        // as the next two checks show.
        Ui.click(Ui.dialogView().findViewById(R.id.tv_2));
        assertEquals("招呼发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectedProfilesFillFourListsAndATapLoggedOutOpensLogin() {
        EmptyActivity activity = open("2");
        assertEquals("面对面精选", title(activity));
        int[] lists = {R.id.list_view, R.id.list_view2, R.id.list_view3, R.id.list_view4};
        for (int id : lists) {
            assertEquals(3, ((AdapterView<?>) activity.findViewById(id)).getAdapter().getCount());
        }
        ((AdapterView<?>) activity.findViewById(R.id.list_view3)).performItemClick(null, 0, 0);
        // Nothing was stored in this test yet, so the tap starts LoginActivity instead of opening
        // a dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RxSPTool.putBoolean(context, "isLogin", true);
        // A new activity is opened after the flag is set, and the same list's second item then
        // shows a profile dialog.
        activity = open("2");
        ((AdapterView<?>) activity.findViewById(R.id.list_view3)).performItemClick(null, 1, 1);
        assertEquals("一诺", ((TextView) Ui.dialogView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aPhotoOpensEveryPictureOfItsPost() {
        EmptyActivity activity = open("3");
        assertEquals("图虫热门", title(activity));
        AdapterView<?> grid = activity.findViewById(R.id.list_view);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        // The intent the grid started is passed unchanged to TuChongDetailActivity, so whatever
        // extras the grid puts in it reach the detail screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();

        TuChongDetailActivity detail = Robolectric.buildActivity(TuChongDetailActivity.class, intent).setup().get();
        // One child per picture of the chosen post; this post has three.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.ll_images)).getChildCount());
        // The left title button finishes the detail screen.
        Ui.click(detail.findViewById(R.id.tv_title_left));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anyOtherTypeShowsTheStaticPage() {
        // Type 9 is none of the list or grid types, so the page shows the fixed placeholder text
        // in fl_content.
        EmptyActivity activity = open("9");
        assertEquals("记账本", title(activity));
        assertTrue(Ui.withText(activity.findViewById(R.id.fl_content), "敬请期待") != null);
    }
}
