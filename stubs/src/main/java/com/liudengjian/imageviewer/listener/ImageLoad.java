// Stand-in for the loader interface of the image viewer (com.liudengjian.imageviewer, not on
// Maven Central): puts the image at a url or path into the viewer's ImageView.
package com.liudengjian.imageviewer.listener;

import android.widget.ImageView;

public interface ImageLoad {
    void loadImage(String url, ImageView imageView);
}
