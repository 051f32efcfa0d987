// Stand-in for AMap navigation's traffic layer button (com.amap.api.navi.view.TrafficButtonView): a plain view the
// layout places and the navigation view is lent; the app only shows and hides it.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TrafficButtonView extends ImageView {

    public TrafficButtonView(Context context) {
        super(context);
    }

    public TrafficButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
