/*
 * Builds the web page screen: binds the title bar, progress bar and DWebView, reads the url,
 * splash flag and message id passed to the activity, and loads the url or, if there is none, HTML
 * fetched for the message id. The WebView clients feed load progress into the progress bar, whose
 * listener hides it at 100, and set the title bar from the page title. Back navigation steps
 * through WebView history before the activity may close. The delegate registers with EventBus in
 * initWidget, unregisters in destroy, and reloads the page on each WebPageRefreshEvent in between.
 */
package com.tallavia.android.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.event.WebPageRefreshEvent;
import com.tallavia.android.js.JsApi;
import com.tallavia.android.util.L;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.WebProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wendu.dsbridge.DWebView;

public class WebPageDelegate extends ViewDelegate implements WebProgressBar.ProgressListener {

    /**
     * Keys read from the activity's parameters in initWidget.
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_IS_SPLASH_ACTIVITY = "is_splash_activity";
    public static final String PARAM_MSG_ID = "msg_id";
    /**
     * Set from the splash param in initWidget; WebPageActivity reads it to decide whether to open
     * the main screen when leaving.
     */
    public boolean mIsSplashActivity = false;

    // 标题栏
    public HeadTitleView mHeadTitleView;
    // 进度条
    public WebProgressBar mProgressBar;

    private String mTitle;
    private String mUrl;


    public DWebView mWebView;

    @Override
    public void initWidget() {
        super.initWidget();
        mHeadTitleView = bindView(R.id.layout_head);
        mProgressBar = bindView(R.id.progressbar);
        mWebView = bindView(R.id.webview);

        mUrl = (String) getActivity().getParam(PARAM_URL);

        // Boolean.TRUE.equals turns a missing or non-Boolean param into false instead of failing
        // on unboxing.
        mIsSplashActivity = Boolean.TRUE.equals(getActivity().getParam(PARAM_IS_SPLASH_ACTIVITY));

        String msgId = (String) getActivity().getParam(PARAM_MSG_ID);

        if (!TextUtils.isEmpty(mTitle)) {
            mHeadTitleView.setHeadTitle(mTitle);
        } else {
            mHeadTitleView.setHeadTitle(Res.getString(R.string.loading));
        }

        initWebView();
        mProgressBar.setColor(Res.getColor(R.color.color_ff9500));

        // Colour 0 is fully transparent, so whatever is behind the WebView shows until the page
        // draws.
        mWebView.setBackgroundColor(0);

        mProgressBar.setProgressListener(this);

        mHeadTitleView.setOnHeadClickListener(new HeadTitleView.OnHeadClickListener() {

            @Override
            public void onHeadTitleClick(View view) {

            }

            @Override
            public void onHeadBtnSearchClick(View view) {
            }

            @Override
            public void onHeadBtnRightClick(View view) {
            }

            @Override
            public void onHeadBtnLeftClick(View view) {
                // The title bar's back button steps through web history first and calls the
                // activity's back handling only when there is none left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        // Paired with unregister in destroy; WebPageRefreshEvent reaches this delegate only
        // between the two.
        EventBus.getDefault().register(this);

        // The url wins over the message id; with neither, nothing is loaded and the title keeps
        // the loading text.
        if (NullUtils.isNotEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        } else if (NullUtils.isNotEmpty(msgId)) {
            loadHtmlStr(msgId);
        }
    }

    private void loadHtmlStr(String msgId) {
        APIManager.get().getJPushMsgHtml(msgId, new OnLoadDataListener<String>() {

            @Override
            public void onSuccess(String html) {
                // The fetched fragment is wrapped in a minimal HTML document with UTF-8 meta tags
                // and loaded with a null base URL as text/html.
                mWebView.loadDataWithBaseURL(null,
                        "<HTML><head>\n<meta name=\"content-type\" content=\"text/html; charset=utf-8\">\n<meta http-equlv=\"Content-Type\" content=\"text/html;charset=utf-8\">\n" +
                                "</head><body>" + html + "</body></HTML>", "text/html", "utf-8", null);
            }

            @Override
            public void onFailure(String code) {
                L.e(" 消息加载失败 code=" + code);
                // No page loads after a failure, so the progress bar is hidden here and the title
                // shows the failure text.
                mProgressBar.setVisibility(View.GONE);
                mHeadTitleView.setHeadTitle("加载失败");
            }
        });
    }

    @Subscribe
    public void loginBack(WebPageRefreshEvent event) {
        L.e(" 刷新界面 <==");
        // Reloads whatever the WebView is currently showing.
        mWebView.reload();
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    private void initWebView() {
        //设置js和应用交互
        mWebView.addJavascriptObject(new JsApi(getActivity()), "");
        //处理下载
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null) {
                    // The download is not handled inside the app: the URL goes out in a VIEW
                    // intent, and a null URL is skipped.
                    getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
            }
        });
        //webViewClient用于处理一些状态比如加载时的状态
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself.
                return false;
            }
        });
        //界面加载的观察类，比如下载进度，以及js中的prompt弹出框等
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //当前加载的进度条
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Message pages are loaded without a url, so they get a fixed message-detail title
                // instead of the document title.
                if (TextUtils.isEmpty(mUrl)){
                    mHeadTitleView.setHeadTitle("消息详情");
                }else{
                    // A page whose trimmed title equals the user privacy agreement text is shown
                    // under the privacy policy title; any other title is shown trimmed.
                    mHeadTitleView.setHeadTitle("用户隐私协议".equalsIgnoreCase(title.trim()) ? "隐私政策" : title.trim());
                }
            }
        });
    }

    /**
     * 监视 进度
     */
    @Override
    public void onProgress(int progress) {
        // Called through the listener registered in initWidget; the bar is hidden once progress
        // reaches 100.
        if (progress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 处理返回键
     *
     * @return true 返回
     */
    public boolean onBackPressed() {
        // Returns false after going back so the caller keeps the screen open; true means there is
        // no history and the activity may close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }

        return true;
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_webpage;
    }
}
