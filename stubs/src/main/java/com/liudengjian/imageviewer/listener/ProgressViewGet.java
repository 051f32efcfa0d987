// Stand-in for the progress-view interface of the image viewer (com.liudengjian.imageviewer, not
// on Maven Central): the view shown while an image loads, and its update with the progress.
package com.liudengjian.imageviewer.listener;

import android.content.Context;
import android.view.View;

public interface ProgressViewGet<T extends View> {
    T getProgress(Context context);

    void onProgressChange(T view, float progress);
}
