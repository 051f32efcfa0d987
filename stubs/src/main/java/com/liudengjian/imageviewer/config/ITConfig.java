// Stand-in for ITConfig of the image viewer (com.liudengjian.imageviewer, not on Maven Central):
// how the viewer shows its images.
package com.liudengjian.imageviewer.config;

public class ITConfig {

    private boolean readMode = true;

    /** True: each image fills the width and scrolls down (for long images); false: it fits the screen. */
    public ITConfig enableReadMode(boolean readMode) {
        this.readMode = readMode;
        return this;
    }

    public boolean isReadMode() {
        return readMode;
    }
}
