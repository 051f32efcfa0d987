package com.tallavia.android.js;

import android.app.Activity;

/**
 * The object WebPageDelegate hands to its DWebView's JavaScript bridge (default namespace). The
 * pages the app opens call no method of it, so it offers none.
 */
public class JsApi {

    public JsApi(Activity activity) {
    }
}
