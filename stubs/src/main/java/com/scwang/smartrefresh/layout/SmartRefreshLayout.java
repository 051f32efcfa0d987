// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central). The code
// only places it in layouts around its list and shows or hides it, so it is a plain container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
