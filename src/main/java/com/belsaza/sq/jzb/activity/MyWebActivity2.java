/*
 * Shows the page named by the "url" intent extra in a WebView, hides certain page blocks with
 * injected JavaScript after each page finishes, and swaps the WebView for an error view when
 * loading fails or the title contains "404". onCreate reads the URL and then runs three steps in
 * order: initView applies settings and starts the load, initData attaches the download and title
 * callbacks, and setViewData attaches the navigation, SSL and error callbacks and looks up the
 * parent layout. Each tapped link is sorted by substring into a share dialog, a toast, a silent
 * block, an in-WebView load or an external ACTION_VIEW intent. The back key walks WebView history
 * before leaving, and onDestroy tears the WebView down.
 */
package com.belsaza.sq.jzb.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;

/**
 * 使用WebView控件加载网页的Activity
 */
public class MyWebActivity2 extends BaseActivity {

    WebView mWebview;
    WebSettings mWebSettings;
    private LinearLayout loading;
    private RelativeLayout mRlNoInfo;
    private TextView mTvNoInfo;
    /**
     * Inflated once with no parent; showErrorPage re-attaches this same instance on every call
     * instead of inflating a new one.
     */
    private View mErrorView;
    /**
     * The layout that holds the WebView, assigned at the end of setViewData; showErrorPage
     * replaces its children and onDestroy detaches the WebView from it.
     */
    private RelativeLayout mWebviewParent;
    /**
     * The starting address from the intent; the share dialog shows and copies this value, not the
     * link that was tapped.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);
        // Read before initView, because initView starts the first load with it.
        url=getIntent().getStringExtra("url");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mErrorView = View.inflate(this,R.layout.view_no_info,null);
        mWebview = (WebView) findViewById(R.id.web);
        loading = (LinearLayout) findViewById(R.id.ll_load);
        mWebSettings = mWebview.getSettings();
        // Scripts must be enabled for the hide* functions injected in onPageFinished to have any
        // effect.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);//开启DOM storage API功能
        mWebSettings.setUseWideViewPort(true);//支持viewport标签
        mWebSettings.setLoadWithOverviewMode(true);//缩小页面以适应WebView这个组件
        mWebSettings.setSupportZoom(true); //支持缩放
        mWebSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        mWebSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        // Loading starts before any client is attached. The clients set in initData and
        // setViewData still get this page's callbacks, because those are delivered on the UI
        // thread after onCreate returns.
        mWebview.loadUrl(url);    //加载网址
        mRlNoInfo = (RelativeLayout) findViewById(R.id.rl_no_info);
        mTvNoInfo = (TextView) findViewById(R.id.tv_no_info);
    }

    @Override
    protected void initData() {
        // The WebView does not save downloads; the download URL is handed to whichever app handles
        // ACTION_VIEW for it.
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,String mimetype, long contentLength) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // A title that contains "404" anywhere, for example "Error 404", counts as a
                // failed load even when the request itself succeeded.
                if (title.contains("404")) {
                    showErrorPage();
                }
            }

        });
    }

    @Override
    protected void setViewData() {
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each navigation shows the loading overlay, and onPageFinished hides it again.
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                // Each helper defines a global hideOther and calls it at once, so all three can
                // reuse the name: a later definition replaces the earlier one only after the
                // earlier one has run.
                hideTittleBar();
                hideTittleBar2();
                hideTittleBar3();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String surl) {
                boolean override = false;
                Log.e("Override",surl);
                if (surl.contains("share")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyWebActivity2.this);
                    builder.setTitle("分享");
                    // The message shows the activity's starting url, whichever link opened the
                    // dialog.
                    builder.setMessage("分享网址:" + MyWebActivity2.this.url);
                    // The dialog cannot be cancelled, so it closes only through one of its two
                    // buttons.
                    builder.setCancelable(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setPositiveButton("去粘贴", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Copies the starting url, the same text shown in the message, to the
                            // clipboard.
                            android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            cm.setText(MyWebActivity2.this.url);
                            Toast.makeText(getBaseContext(), "复制成功," + "赶快去粘贴给小伙伴吧!", Toast.LENGTH_SHORT).show();
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                    override = true;
                } else if (surl.contains("talk")) {
                    Toast.makeText(getBaseContext(), "没有更多评论了!", Toast.LENGTH_SHORT).show();
                    override = true;
                } else if (surl.contains("/apijson/tj.php?uri=https://m.cjcp.com.cn/")) {
                    // A link containing this fixed path fragment is swallowed without any
                    // feedback.
                    override = true;
                } else if (surl.contains("paymentlogin")) {
                    Toast.makeText(getBaseContext(), "暂停支付功能!", Toast.LENGTH_SHORT).show();
                    override = true;
                } else if (surl.contains("daren.vipc.cn")) {
                    override = true;
                } else if (surl.startsWith("http:") || surl.startsWith("https:")) {
                    override = false;
                } else if (surl.contains("in=article_content")) {
                    override = true;
                    Toast.makeText(getBaseContext(), "hhahahhhh!", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other scheme is passed to an external app. If no app can handle it,
                    // startActivity throws and the link is still swallowed, so the WebView never
                    // tries to load that scheme itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(surl));
                        startActivity(intent);
                        override = true;
                    } catch (Exception e) {
                        override = true;
                    }
                }
                return override;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyWebActivity2.this);
                builder.setMessage("ssl证书验证失败");
                builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 证书无效，不接受
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消
                                handler.cancel();
                            }
                        });
                // Back cancels the SSL request and closes the dialog, so leaving with back still
                // resolves the handler. Only the key-up event is consumed.
                builder.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            // This overload exists from API 23; on older systems only the four-argument overload
            // below is called.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The framework's default forwards main-frame errors to the four-argument
                // overload, which also calls showErrorPage. The page is then replaced twice, and
                // that works because showErrorPage clears the parent first.
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a failure
                // of the main document replaces the page.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }
        });

        // showErrorPage and onDestroy both use this. Callbacks run only after onCreate has
        // returned, so it is set by the time they need it.
        mWebviewParent = (RelativeLayout) mWebview.getParent();
    }


    /**
     * Each statement takes the first element of a class. If a class is missing from the page, the
     * JavaScript error stops the rest of this function, while hideTittleBar2 and hideTittleBar3
     * still run as separate scripts.
     */
    private void hideTittleBar() {
        String javascript = "javascript:"
                + "function hideOther() {"

                + "document.getElementsByClassName('vMod_newsList')[0].style.display='none';"
                + "document.getElementsByClassName('vMod_header')[0].style.display='none';"
                + "document.getElementsByClassName('vArticle_expertAbout_main')[0].style.display='none';"
                + "document.getElementsByClassName('vArticle_digitResult')[0].style.display='none';"

                + "}";
        //执行脚本
        if (mWebview != null) {
            // The first load only declares hideOther and the second runs it. Both are javascript:
            // URLs, so neither navigates away from the page.
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");   //通过js脚本隐藏html页面上的指定控件
        }
    }
    private void hideTittleBar2() {
        String javascript = "javascript:"
                + "function hideOther() {"
                + "document.getElementsByClassName('vMod_article_tg')[0].style.display='none';"
                + "}";
        //执行脚本
        if (mWebview != null) {
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");   //通过js脚本隐藏html页面上的指定控件
        }
    }
    /**
     * getElementsByClassName with two space-separated names matches only elements that carry both
     * classes.
     */
    private void hideTittleBar3() {
        String javascript = "javascript:"
                + "function hideOther() {"
                + "document.getElementsByClassName('vMod vDaren_recommends')[0].style.display='none';"
                + "}";
        //执行脚本
        if (mWebview != null) {
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");   //通过js脚本隐藏html页面上的指定控件
        }
    }

    /**
     * webView加载错误后的填充页
     */
    private void showErrorPage() {
        // Removes every child, including the WebView. It also detaches mErrorView from an earlier
        // call, so the same view can be added again.
        mWebviewParent.removeAllViews();
        RelativeLayout noInfo = (RelativeLayout) mErrorView.findViewById(R.id.rl_no_info);
        TextView tvNoInfo = (TextView) mErrorView.findViewById(R.id.tv_no_info);
        // The view made visible is the inflated view's own rl_no_info, not the activity's
        // mRlNoInfo.
        noInfo.setVisibility(View.VISIBLE);
        tvNoInfo.setText("获取数据失败，请检查网络后重试哦~");
        // 填充Errorview
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The error view is inserted at index 0 and stretched to fill the parent. The WebView
        // stays alive, only detached, until onDestroy.
        mWebviewParent.addView(mErrorView, 0, layoutParams);
    }


    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Loads blank content and clears history before the WebView is detached and destroyed.
            // mWebview is then set to null, so the hide* null checks skip any later call.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8",
                    null);
            mWebview.clearHistory();
            // If showErrorPage already ran, the WebView is no longer a child and this removal does
            // nothing.
            mWebviewParent.removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }


    //返回键的控制
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the WebView's own history first. Only when there is no earlier
            // page does the activity handle the key and close.
            if (mWebview.canGoBack()) {
                // The no-cache mode is set on the shared settings, so it stays in effect for every
                // later load, not just this back step.
                mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
                mWebview.goBack(); // goBack()表示返回WebView的前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
