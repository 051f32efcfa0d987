// Stand-in for AMap navigation's next-turn icon (com.amap.api.navi.view.NextTurnTipView): a plain
// image view; the vendor's turn pictures aren't here, so the icon type changes nothing.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconType(int iconType) {
    }
}
