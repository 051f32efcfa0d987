/*
 * Base view layer. create finds the host BaseActivity from the inflater's context, inflates
 * getRootLayoutID() without attaching to container, and binds ButterKnife fields. destroy closes
 * the loading dialog and unbinds. rootView stays null until create runs, so bindView and
 * setResources depend on create having run first. showDialog creates one LoadingDialog on first
 * use and reuses it.
 */
package com.tallavia.android.base.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.widget.lib.activity.BaseActivity;
import com.widget.lib.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * 视图层基类：create 时加载 getRootLayoutID() 的布局并绑定 ButterKnife，destroy 时解绑
 */
public abstract class ViewDelegate implements IDelegate {

    protected View rootView;
    private BaseActivity mActivity;
    private LoadingDialog loadingDialog;

    public ViewDelegate() {
    }

    public abstract int getRootLayoutID();

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = findActivity(inflater.getContext());
        rootView = inflater.inflate(getRootLayoutID(), container, false);
        ButterKnife.bind(this, rootView);
    }

    private static BaseActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper, until a BaseActivity is
        // reached.
        while (context instanceof ContextWrapper && !(context instanceof BaseActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A chain that ends in a non-wrapper that is not a BaseActivity makes this cast throw
        // ClassCastException. A null context is returned as null.
        return (BaseActivity) context;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void onNotNetRefresh() {
    }

    /**
     * 宿主页面
     */
    public BaseActivity getActivity() {
        return mActivity;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T bindView(int id) {
        // Unchecked cast to the caller's expected type; a mismatch shows up as a
        // ClassCastException at the assignment.
        return (T) rootView.findViewById(id);
    }

    /**
     * Only returns the string for strRes from rootView's resources; nothing is set.
     */
    public String setResources(int strRes) {
        return rootView.getResources().getString(strRes);
    }

    public void showDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // Updates the text even when the dialog is already showing, so repeated calls change the
        // message without reopening it.
        loadingDialog.setMsgText(msg);
        if (!loadingDialog.isShowing()) {
            // Not cancelable, so back cannot dismiss it; cancelDialog closes it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void cancelDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void destroy() {
        cancelDialog();
        ButterKnife.unbind(this);
    }
}
