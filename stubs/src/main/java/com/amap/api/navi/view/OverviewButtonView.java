// Stand-in for AMap navigation's whole-route button (com.amap.api.navi.view.OverviewButtonView): a plain view the
// layout places and the navigation view is lent; the app only shows and hides it.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverviewButtonView extends ImageView {

    public OverviewButtonView(Context context) {
        super(context);
    }

    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
