/*
 * Robolectric tests of the 资讯 tab at xxhdpi. The list must show four titles, and a tap must start
 * the article screen, which the test builds from that same intent. In the article, the single
 * picture must end up exactly as wide as the text area. This is checked once while the picture is
 * still loading and again on a second build that finds it already cached.
 */
package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.MainActivity;
import com.belsaza.sq.jzb.activity.NotesNewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 资讯: the article list from assets/理财资讯.json and the article screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class NewsTest {

    @Test
    public void listShowsEveryTitleAndATapOpensTheArticleWithItsPictureAtTheTextsWidth() throws Exception {
        MainActivity activity = Ui.mainOnTab(R.id.tv_tab_4).get();
        ListView list = activity.findViewById(R.id.list_view);
        // Four articles; row 1 is 应急资金应该存多少, and row 0 is the one opened below.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("应急资金应该存多少", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NotesNewsDetailActivity detail = Robolectric.buildActivity(NotesNewsDetailActivity.class, intent).setup().get();
        assertEquals("每月记账的三个好习惯", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        TextView content = detail.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("记账的意义不在于记下每一笔钱"));
        // Text width is the view width less its left and right padding: a 1000 px view with 30 px
        // on each side leaves 940.
        assertEquals(textWidth(content), picture(content).getBounds().width());
        Ui.click(detail.findViewById(R.id.tv_title_left));
        assertTrue(detail.isFinishing());

        // the second time Glide holds the picture and hands it over at once
        detail = Robolectric.buildActivity(NotesNewsDetailActivity.class, intent).setup().get();
        content = detail.findViewById(R.id.tv_content);
        assertEquals(textWidth(content), picture(content).getBounds().width());
    }

    private static int textWidth(TextView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    /** The article's one picture, once Glide has decoded it on its own threads and it has its size. */
    private static Drawable picture(TextView content) throws InterruptedException {
        Drawable picture = null;
        // Polls up to 50 times, 100 ms apart, about five seconds, and stops once a drawable with a
        // nonzero width is in place.
        for (int i = 0; i < 50 && (picture == null || picture.getBounds().width() == 0); i++) {
            Thread.sleep(100);
            Ui.idle();
            Spanned text = (Spanned) content.getText();
            ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
            // The text must hold exactly one image span on every pass, even before the picture has
            // loaded.
            assertEquals(1, spans.length);
            picture = spans[0].getDrawable();
        }
        // The loop only waits on width, so height is asserted separately.
        assertTrue(picture.getBounds().height() > 0);
        return picture;
    }
}
