// Stand-in for TImage of TakePhoto (com.jph.takephoto, not on Maven Central): one image a photo
// pick returned, with the path of its compressed copy.
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
