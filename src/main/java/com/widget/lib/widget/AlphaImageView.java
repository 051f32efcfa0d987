/*
 * Fades an ImageView according to its state: whenever the drawable state is refreshed, both the
 * background and the image drawable get alpha 0x80 while pressed, 0xff when enabled and idle, and
 * 110 when disabled, whether pressed or not. Each drawable is mutated first, so the alpha change
 * lands on this view's own copy and not on a state shared with other users of the same resource.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {

    public AlphaImageView(Context context) {
        this(context, null);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        final int[] state = getDrawableState();
        boolean press = false;
        boolean enable = false;
        // Scan the merged state set once; pressed and enabled are tracked as separate flags.
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                press = true;
            } else if (s == android.R.attr.state_enabled) {
                enable = true;
            }
        }
        Drawable background = getBackground() == null ? null : getBackground().mutate();
        Drawable backgroundImage = getDrawable() == null ? null : getDrawable().mutate();
        if (enable) {
            if (backgroundImage != null)
                backgroundImage.setAlpha(press ? 0x80 : 0xff);
            if (background != null)
                background.setAlpha(press ? 0x80 : 0xff);
        } else {
            if (backgroundImage != null)
                backgroundImage.setAlpha(110);
            if (background != null)
                background.setAlpha(110);
        }
    }
}
