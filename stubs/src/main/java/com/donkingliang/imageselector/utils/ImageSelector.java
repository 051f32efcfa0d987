// Stand-in for the ImageSelector gallery picker (com.donkingliang.imageselector.utils.ImageSelector).
// The real one shows the phone's album and camera; here the picked images come from a feed that a
// run or a test fills (ImageSelector.feed). start() opens ImageSelectorActivity, which answers the
// request with the next fed pick under "select_result", or cancels when the feed is empty.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;

public class ImageSelector {

    /** Result extra: the picked image paths (ArrayList of String). */
    public static final String SELECT_RESULT = "select_result";

    private static final Queue<ArrayList<String>> FEED = new ArrayDeque<>();

    /** Feed: the image file paths the next pick returns. */
    public static synchronized void feed(String... paths) {
        FEED.add(new ArrayList<>(Arrays.asList(paths)));
    }

    /** The next fed pick, or null when none is left (the user cancels). */
    public static synchronized ArrayList<String> nextPick() {
        return FEED.poll();
    }

    /** The real one loads the album in advance; there is no album here. */
    public static void preload(Context context) {
    }

    /** The real one deletes its cropped copies; nothing is copied here. */
    public static void clearCache(Context context) {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean single;

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setCrop(boolean crop) {
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float ratio) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
