// Stand-in for the map engine's density helper (com.midaza.gl). base64ToBitmap decodes nothing: it
// gives a small solid placeholder in a colour of the text's own, so two images stay apart.
package com.midaza.gl.util;

import android.content.Context;
import android.graphics.Bitmap;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | (base64.hashCode() & 0x7F7F7F));
        return bitmap;
    }
}
