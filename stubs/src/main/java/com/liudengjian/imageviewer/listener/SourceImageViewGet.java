// Stand-in for the source-view interface of the image viewer (com.liudengjian.imageviewer, not on
// Maven Central): the ImageView on the screen below that shows the image of a page; the viewer
// shows its picture until its own load is done.
package com.liudengjian.imageviewer.listener;

import android.widget.ImageView;

public interface SourceImageViewGet {
    ImageView getImageView(int position);
}
