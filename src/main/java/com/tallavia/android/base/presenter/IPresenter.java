/*
 * Base class for page logic. The three-argument onCreate must run first: it stores the host
 * activity as context and keeps the view delegate. It then calls the subclass onCreate, so both
 * fields are set before any subclass lifecycle code runs. The other hooks are abstract or have
 * empty defaults.
 */
package com.tallavia.android.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallavia.android.base.view.IDelegate;

/**
 * 页面的逻辑层：PresenterBaseActivity 按生命周期调用它；delegate 是页面的视图层，context 是宿主页面
 */
public abstract class IPresenter<T extends IDelegate> {

    protected T delegate;
    protected Context context;

    @SuppressWarnings("unchecked")
    public void onCreate(Activity activity, Bundle savedInstanceState, IDelegate delegate) {
        this.context = activity;
        // Unchecked cast: a delegate of the wrong type is not caught here but fails later, where a
        // subclass uses it as T.
        this.delegate = (T) delegate;
        onCreate(savedInstanceState);
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 返回 true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
