// Stand-in for the Umeng share SDK's image content (com.umeng.socialize.media.UMImage): an image
// from the app's resources. Nothing is shared here, so it holds nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
