/*
 * Puts a FrameLayout in the content view's place in its parent, at the same index and with the
 * same layout params, with the content view inside it. Callback pages are stacked in the same
 * frame. show makes one child visible and hides the rest. callbackView builds a page by reflection
 * the first time its class is asked for and caches it per class.
 */
package com.widget.lib.widget.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.widget.lib.widget.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The wrapper LoadSir puts around a content view: it shows either the content or one callback's
 * page. Each callback page is made once, on first use.
 */
public class LoadService {

    private final FrameLayout mLoadLayout;
    private final View mSuccessView;
    private final Map<Class<? extends Callback>, View> mCallbackViews = new HashMap<>();

    LoadService(Object target) {
        // For an Activity, the wrapped view is the first child of android.R.id.content, so its
        // content view must already be set when it registers.
        mSuccessView = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0)
                : (View) target;
        mLoadLayout = new FrameLayout(mSuccessView.getContext());
        ViewGroup parent = (ViewGroup) mSuccessView.getParent();
        ViewGroup.LayoutParams params = mSuccessView.getLayoutParams();
        // The content view leaves its parent before the frame takes its index and params, because
        // the final addView into the frame throws if it still has a parent; a detached view that
        // has params just passes them on to the frame.
        if (parent != null) {
            int index = parent.indexOfChild(mSuccessView);
            parent.removeView(mSuccessView);
            parent.addView(mLoadLayout, index, params);
        } else if (params != null) {
            mLoadLayout.setLayoutParams(params);
        }
        mLoadLayout.addView(mSuccessView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getLoadLayout() {
        return mLoadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(callbackView(callback));
    }

    public void showSuccess() {
        show(mSuccessView);
    }

    /**
     * Runs transport on the callback's page now, e.g. to change its views.
     */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        // The page is created here if needed, so it can be set up before it is ever shown.
        transport.order(mLoadLayout.getContext(), callbackView(callback));
        return this;
    }

    private void show(View view) {
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    private View callbackView(Class<? extends Callback> callback) {
        View view = mCallbackViews.get(callback);
        if (view == null) {
            Context context = mLoadLayout.getContext();
            try {
                view = callback.newInstance().getRootView(context);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("no public no-arg constructor: " + callback, e);
            }
            // A new page starts hidden, so adding it does not cover the content until show picks
            // it.
            view.setVisibility(View.GONE);
            mLoadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCallbackViews.put(callback, view);
        }
        return view;
    }
}
