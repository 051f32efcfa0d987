// Stand-in for AMap navigation's next-turn icon (com.amap.api.navi.view.NextTurnTipView): a plain
// image view that keeps the icon type it is given (the vendor's turn pictures aren't here).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {
    private int iconType;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
