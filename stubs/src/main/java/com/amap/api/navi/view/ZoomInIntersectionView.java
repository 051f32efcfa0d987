// Stand-in for AMap navigation's intersection close-up (com.amap.api.navi.view.ZoomInIntersectionView):
// a plain image view; no intersection pictures exist here.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomInIntersectionView extends ImageView {

    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets go of the picture shown. */
    public void recycleResource() {
        setImageDrawable(null);
    }
}
