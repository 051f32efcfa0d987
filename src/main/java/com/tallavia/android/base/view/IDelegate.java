/*
 * View-layer contract for a page: create builds the view tree, getRootView returns it, initWidget
 * sets up widgets, and destroy releases them.
 */
package com.tallavia.android.base.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面的视图层：PresenterBaseActivity 创建它，用它的根视图做内容，并把生命周期交给它
 */
public interface IDelegate {

    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getRootView();

    void initWidget();

    /**
     * 网络恢复后刷新
     */
    void onNotNetRefresh();

    void destroy();
}
