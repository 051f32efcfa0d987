/*
 * Forwards the activity's resume and pause to the delegate's WebView and writes the WebView's
 * state into the saved-instance bundle; the other lifecycle hooks do nothing.
 */
package com.tallavia.android.activity.web;

import android.os.Bundle;

import com.tallavia.android.base.presenter.IPresenter;

public class WebPagePresenter extends IPresenter<WebPageDelegate> {


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

        // Resume and pause calls keep the WebView's own running state in step with the screen's
        // visibility.
        delegate.mWebView.onResume();

    }

    @Override
    public void onPause() {

        delegate.mWebView.onPause();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The state goes into the same bundle the activity saves.
        delegate.mWebView.saveState(outState);

    }
}
