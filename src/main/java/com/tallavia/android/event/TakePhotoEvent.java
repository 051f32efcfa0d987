/*
 * Built from either a photo result or a list of paths. getPath reads the result, so it throws
 * NullPointerException on an instance built from the list.
 */
package com.tallavia.android.event;

import com.jph.takephoto.model.TResult;

import java.util.ArrayList;

public class TakePhotoEvent {
    private TResult result;

    public String getPath() {
        return result.getImage().getCompressPath();
    }
    private ArrayList<String> images;

    public ArrayList<String> getImages() {
        return images;
    }

    public TakePhotoEvent(TResult result) {
        this.result=result;
    }

    public TakePhotoEvent(ArrayList<String> images) {
        this.images=images;
    }
}
