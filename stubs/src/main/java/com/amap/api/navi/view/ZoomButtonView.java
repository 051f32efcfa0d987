// Stand-in for AMap navigation's zoom buttons (com.amap.api.navi.view.ZoomButtonView): a plain view the
// layout places and the navigation view is lent; the app only shows and hides it.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ZoomButtonView extends LinearLayout {

    public ZoomButtonView(Context context) {
        super(context);
    }

    public ZoomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
