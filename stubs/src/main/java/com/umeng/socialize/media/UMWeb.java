// Stand-in for the Umeng share SDK's web-link content (com.umeng.socialize.media.UMWeb). Nothing is
// shared here, so it holds nothing.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
