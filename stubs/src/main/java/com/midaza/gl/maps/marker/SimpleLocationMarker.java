// Stand-in for the map engine's location marker (com.midaza.gl): a blue dot that jumps to a point
// (update) or slides there (animTo), telling its listener each frame.
package com.midaza.gl.maps.marker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.midaza.gl.geometry.Coordinate;
import com.midaza.gl.overlay.Overlay;
import com.midaza.gl.util.DensityUtil;

public class SimpleLocationMarker extends Overlay {
    private OnLocationMarkAnimListener animListener;
    private ValueAnimator animator;

    public interface OnLocationMarkAnimListener {
        void onAnimFrame(Coordinate coordinate);
    }

    public SimpleLocationMarker(Context context) {
        super(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFF1E88E5);
        dot.setStroke(DensityUtil.dp2px(context, 2), Color.WHITE);
        int size = DensityUtil.dp2px(context, 20);
        dot.setSize(size, size);
        setImageDrawable(dot);
    }

    public void setOnLocationMarkAnimListener(OnLocationMarkAnimListener listener) {
        animListener = listener;
    }

    public void update(String floorId, Coordinate coordinate) {
        if (animator != null) {
            animator.cancel();
        }
        this.floorId = floorId;
        this.coordinate = coordinate;
    }

    public void animTo(final Coordinate to, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        final Coordinate from = coordinate == null ? to : coordinate;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            coordinate = new Coordinate(from.x + (to.x - from.x) * f, from.y + (to.y - from.y) * f);
            if (animListener != null) {
                animListener.onAnimFrame(coordinate);
            }
        });
        animator.start();
    }
}
