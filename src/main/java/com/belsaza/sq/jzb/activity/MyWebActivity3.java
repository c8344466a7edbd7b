/*
 * Shows the page named by the "url" intent extra in a single-column WebView, under a header with a
 * fixed label and the "name" extra as its title. onCreate reads both extras, initView applies
 * settings and starts the load, initData attaches the download and title callbacks, and
 * setViewData fills the header, attaches the navigation, SSL and error callbacks and finds the
 * parent layout. After each page finishes, four scripts hide page blocks. Only links that contain
 * one site keyword, other than the site's exact home address, load in place. Network-level
 * failures and "404" titles swap the WebView for an error view.
 */
package com.belsaza.sq.jzb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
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

import com.belsaza.sq.jzb.R;
import com.belsaza.sq.jzb.base.BaseActivity;

/**
 * 使用WebView控件加载网页的Activity
 */
public class MyWebActivity3 extends BaseActivity {

    WebView mWebview;
    WebSettings mWebSettings;
    private LinearLayout loading;
    private RelativeLayout mRlNoInfo;
    private TextView mTvNoInfo;
    /**
     * Inflated once with no parent and re-attached by showErrorPage on every failure.
     */
    private View mErrorView;
    /**
     * Cast to LinearLayout in setViewData, so the WebView must sit directly inside a LinearLayout
     * in activity_webview3, or that cast throws.
     */
    private LinearLayout mWebviewParent;
    private String url;
    private TextView mTv_name;
    private TextView mTv_title;
    /**
     * Title text from the "name" extra, shown in tv_title.
     */
    private String mName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview3);
        url=getIntent().getStringExtra("url");
        mName=getIntent().getStringExtra("name");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mErrorView = View.inflate(this,R.layout.view_no_info,null);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mWebview = (WebView) findViewById(R.id.web);
        loading = (LinearLayout) findViewById(R.id.ll_load);
        mWebSettings = mWebview.getSettings();
        // SINGLE_COLUMN reflows the page content to the WebView's width; no wide viewport or zoom
        // is enabled on this screen.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);//开启DOM storage API功能
        mWebSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        // Loading starts before the clients are attached. Their callbacks are delivered after
        // onCreate returns, so this first page still passes through them.
        mWebview.loadUrl(url);    //加载网址
        mRlNoInfo = (RelativeLayout) findViewById(R.id.rl_no_info);
        mTvNoInfo = (TextView) findViewById(R.id.tv_no_info);
    }

    @Override
    protected void initData() {
        // Downloads go to whichever app handles ACTION_VIEW for the URL instead of being saved by
        // the WebView.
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
                // Any title containing "404" is treated as a failed load, even when the request
                // itself succeeded.
                if (title.contains("404")) {
                    showErrorPage();
                }
            }

        });
    }

    @Override
    protected void setViewData() {
        mTv_name.setText("资讯详情");
        // If the "name" extra is missing, this is null and the title shows empty.
        mTv_title.setText(mName);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                // Each helper redeclares hideOther and calls it straight away, so the four calls
                // never run each other's function.
                hideTittleBar();
                hideTittleBar2();
                hideTittleBar3();
                hideTittleBar5();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String surl) {
                // 只放行站内非首页的链接，其余跳转一律拦截
                boolean override = true;
                // The exact home address is blocked, and so is any link without the keyword; an
                // https link that contains the keyword returns false and loads here. The
                // comparison is exact, so the home address with a query string still passes.
                if (!surl.equals("https://www.deshpro.com/") && surl.contains("deshpro")) {
                    if (surl.startsWith("http:") || surl.startsWith("https:")) {
                        override = false;
                    } else {
                        // A non-web link that contains the keyword goes to an external app.
                        // override stays true, so the WebView never loads it, whether or not an
                        // app took it.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(surl));
                            startActivity(intent);
                        } catch (Exception e) {
                            // 没有可处理该链接的应用，忽略
                        }
                    }
                }
                return override;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyWebActivity3.this);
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
                // Back cancels the SSL request and closes the dialog; only the key-up event is
                // consumed.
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

            // Only calls super. The framework's default passes main-frame errors to the
            // four-argument overload below, so newer systems still reach its errorCode switch.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host-lookup, connection and timeout failures replace the page. Any other
                // code leaves the WebView showing whatever it has.
                switch (errorCode) {
                    case ERROR_HOST_LOOKUP:
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                        showErrorPage();
                        break;
                    default:
                        break;
                }
            }
        });

        // Looked up after the clients are attached; callbacks run after onCreate returns, so
        // showErrorPage can use it.
        mWebviewParent = (LinearLayout) mWebview.getParent();
    }


    /**
     * If no element has the class, [0] is undefined and the style access throws inside hideOther,
     * which stops only this script.
     */
    private void hideTittleBar() {
        String javascript = "javascript:"
                + "function hideOther() {"
                + "document.getElementsByClassName('bottom')[0].style.display='none';"

                + "}";
        //执行脚本
        if (mWebview != null) {
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");   //通过js脚本隐藏html页面上的指定控件
        }
    }
    private void hideTittleBar2() {
        String javascript = "javascript:"
                + "function hideOther() {"
                + "document.getElementsByClassName('nav')[0].style.display='none';"
                + "}";
        //执行脚本
        if (mWebview != null) {
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");   //通过js脚本隐藏html页面上的指定控件
        }
    }
    private void hideTittleBar3() {
        String javascript = "javascript:"
                + "function hideOther() {"
                + "document.getElementsByClassName('panel-body')[0].style.display='none';"
                + "}";
        //执行脚本
        if (mWebview != null) {
            mWebview.loadUrl(javascript);
            mWebview.loadUrl("javascript:hideOther();");   //通过js脚本隐藏html页面上的指定控件
        }
    }
    /**
     * Uses an id rather than a class. A missing element makes getElementById return null, so only
     * this script stops.
     */
    private void hideTittleBar5() {
        String javascript = "javascript:"
                + "function hideOther() {"
                + "document.getElementById('udesk_btn').style.display='none';"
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
        // Clears every child, including the WebView and the error view from any earlier call, so
        // re-adding mErrorView works.
        mWebviewParent.removeAllViews();
        RelativeLayout noInfo = (RelativeLayout) mErrorView.findViewById(R.id.rl_no_info);
        TextView tvNoInfo = (TextView) mErrorView.findViewById(R.id.tv_no_info);
        noInfo.setVisibility(View.VISIBLE);
        tvNoInfo.setText("获取数据失败，请检查网络后重试哦~");
        // 填充Errorview
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Placed at index 0 and sized to fill the parent; the WebView is only detached here and is
        // destroyed later in onDestroy.
        mWebviewParent.addView(mErrorView, 0, layoutParams);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Blanks the page and clears history before the WebView is detached and destroyed,
            // then sets mWebview to null so the hide* null checks skip any late call.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8",
                    null);
            mWebview.clearHistory();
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
            // The WebView's history is used first; only when there is no earlier page does the
            // activity handle back and close.
            if (mWebview.canGoBack()) {
                // The no-cache mode stays set on the WebView's settings for all later loads, not
                // just this back step.
                mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
                mWebview.goBack(); // goBack()表示返回WebView的前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
