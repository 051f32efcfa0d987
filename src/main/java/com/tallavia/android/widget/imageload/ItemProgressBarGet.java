/*
 * Supplies the image viewer library with a wrap_content loading spinner that is already started
 * when created. It then maps reported progress onto that spinner: 100 or 1 stops it, -1 stops and
 * hides it, and any other value starts it again.
 */
package com.tallavia.android.widget.imageload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.liudengjian.imageviewer.listener.ProgressViewGet;
import com.liudengjian.imageviewer.net.widget.CustomLoadingView;

public class ItemProgressBarGet implements ProgressViewGet<CustomLoadingView> {


    @Override
    public CustomLoadingView getProgress(Context context) {
        CustomLoadingView customLoadingView = new CustomLoadingView(context);
        customLoadingView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        customLoadingView.start();
        return customLoadingView;
    }

    @Override
    public void onProgressChange(CustomLoadingView view, float isComplete) {
        // Both 100 and 1f stop the spinner, so the end value of either a percentage or a
        // fractional scale counts as complete.
        if (isComplete == 100 || isComplete == 1f) {
            view.stop();
        } else if (isComplete == -1f) {
            view.stop();
            view.setVisibility(View.GONE);
        } else {
            view.start();
        }
    }
}
