// Stand-in for TResult of TakePhoto (com.jph.takephoto, not on Maven Central): the result of a
// photo pick.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
