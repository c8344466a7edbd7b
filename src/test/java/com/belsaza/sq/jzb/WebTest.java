/*
 * Tests MyWebActivity2 and MyWebActivity3 under Robolectric. Each screen is opened with a url and
 * a name extra, and the WebViewClient and WebChromeClient it installed on its WebView are then
 * called directly, because the shadow WebView loads nothing itself. Link rules are read from what
 * shouldOverrideUrlLoading returns: true when the screen handles the link, false when the WebView
 * loads it. The error page is detected by its text anywhere in the window, and dialogs, toasts,
 * the clipboard and started intents are checked through shadows and the Ui helpers.
 */
package com.belsaza.sq.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belsaza.sq.jzb.activity.MyWebActivity2;
import com.belsaza.sq.jzb.activity.MyWebActivity3;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The two web screens: each loads its url, follows its link rules and shows the error page. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Every screen is opened on this url; the fake request and the clipboard check reuse it.
     */
    private static final String URL = "https://example.com/article/1";
    /**
     * Matched by exact text against every TextView in the window, so a change to the app's wording
     * must be made here too.
     */
    private static final String ERROR_TEXT = "获取数据失败，请检查网络后重试哦~";

    private static <T extends Activity> T open(Class<T> activityClass) {
        // MyWebActivity3 shows the "name" extra as its title, as the web3 test checks;
        // MyWebActivity2 is given the same extras.
        Intent intent = new Intent().putExtra("url", URL).putExtra("name", "今日要闻");
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.web);
    }

    private static WebViewClient client(Activity activity) {
        // The client the activity set on its WebView, read back from the shadow so its callbacks
        // can be invoked by hand.
        return shadowOf(web(activity)).getWebViewClient();
    }

    private static boolean showsError(Activity activity) {
        // Searches the whole decor view, so the text is found whichever view the screen puts it
        // in.
        return Ui.withText(activity.getWindow().getDecorView(), ERROR_TEXT) != null;
    }

    @Test
    public void web2LoadsItsUrlAndSharesItThroughTheClipboard() {
        MyWebActivity2 activity = open(MyWebActivity2.class);
        assertEquals(URL, shadowOf(web(activity)).getLastLoadedUrl());

        // A share link is taken over (true) and opens a dialog; its 去粘贴 button copies the page's
        // own url, not the share link, to the clipboard.
        assertTrue(client(activity).shouldOverrideUrlLoading(web(activity), "https://example.com/share?id=1"));
        Ui.click(Ui.withText(Ui.dialogView(), "去粘贴"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void web2LinkRules() {
        MyWebActivity2 activity = open(MyWebActivity2.class);
        WebViewClient client = client(activity);
        // A talk link is swallowed with a toast.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://example.com/talk/2"));
        assertEquals("没有更多评论了!", ShadowToast.getTextOfLatestToast());
        // A payment-login link is swallowed with another toast.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://m.example.com/paymentlogin"));
        assertEquals("暂停支付功能!", ShadowToast.getTextOfLatestToast());
        // Links to this host are taken over too, with no toast checked.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://daren.vipc.cn/x"));
        // An ordinary link returns false so the WebView loads it, and no activity is started, as
        // the null next intent shows.
        assertFalse(client.shouldOverrideUrlLoading(web(activity), "https://example.com/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A tel: link is handed to the system as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "tel:10086"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A request of the page (main frame) or of one of its parts, such as a picture. */
    private static WebResourceRequest request(final boolean forMainFrame) {
        // getUrl and isForMainFrame carry the case under test; the other answers are fixed.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(URL); }
            @Override public boolean isForMainFrame() { return forMainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void web2ShowsTheErrorPageOnALoadErrorOrA404Title() {
        MyWebActivity2 activity = open(MyWebActivity2.class);
        // An error for a part of the page, not the main frame, must leave the page shown; the
        // error object is passed as null.
        client(activity).onReceivedError(web(activity), request(false), null);
        assertFalse(showsError(activity));
        // The four-argument callback, which reports failures of the page itself, does switch to
        // the error page.
        client(activity).onReceivedError(web(activity), WebViewClient.ERROR_CONNECT, "refused", URL);
        assertTrue(showsError(activity));

        // A fresh activity, so an error page left by the previous step cannot make the next check
        // pass.
        activity = open(MyWebActivity2.class);
        // The title "404 Not Found" alone, with no load error reported, brings up the error page.
        shadowOf(web(activity)).getWebChromeClient().onReceivedTitle(web(activity), "404 Not Found");
        assertTrue(showsError(activity));
    }

    @Test
    public void web3ShowsItsTitleAndOpensOnlyInnerDeshproLinks() {
        MyWebActivity3 activity = open(MyWebActivity3.class);
        assertEquals(URL, shadowOf(web(activity)).getLastLoadedUrl());
        // tv_name shows a fixed heading, while tv_title shows the name extra.
        assertEquals("资讯详情", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("今日要闻", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebViewClient client = client(activity);
        assertFalse(client.shouldOverrideUrlLoading(web(activity), "https://www.deshpro.com/news/3"));
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://www.deshpro.com/"));
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://example.com/next"));
    }

    @Test
    public void web3ShowsTheErrorPageOnlyForNetworkErrors() {
        MyWebActivity3 activity = open(MyWebActivity3.class);
        // ERROR_BAD_URL is not a network failure, so the page stays.
        client(activity).onReceivedError(web(activity), WebViewClient.ERROR_BAD_URL, "bad", URL);
        assertFalse(showsError(activity));
        // A failed host lookup is a network failure and shows the error page.
        client(activity).onReceivedError(web(activity), WebViewClient.ERROR_HOST_LOOKUP, "lookup", URL);
        assertTrue(showsError(activity));
    }

    @Test
    public void bothScreensRefuseAnInvalidCertificateWhateverTheUserTaps() {
        for (Class<? extends Activity> screen : Arrays.asList(MyWebActivity2.class, MyWebActivity3.class)) {
            Activity activity = open(screen);
            final StringBuilder answer = new StringBuilder();
            // Records each decision the screen makes, so the test can read which of proceed and
            // cancel was called.
            SslErrorHandler handler = new SslErrorHandler() {
                @Override public void proceed() { answer.append("proceed"); }
                @Override public void cancel() { answer.append("cancel"); }
            };
            // The SslError is passed as null; the screen answers with a dialog offering 继续.
            client(activity).onReceivedSslError(web(activity), handler, null);
            Ui.click(Ui.withText(Ui.dialogView(), "继续"));
            // Exactly one cancel: the string would differ if proceed were called at all or if
            // cancel were called twice.
            assertEquals("cancel", answer.toString());
        }
    }
}
