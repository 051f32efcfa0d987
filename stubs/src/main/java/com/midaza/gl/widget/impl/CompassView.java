// Stand-in for the map engine's compass widget (com.midaza.gl): a white disc with a red needle
// pointing north as the attached map is turned.
package com.midaza.gl.widget.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.midaza.gl.view.MapView;
import com.midaza.gl.widget.ICompassView;

public class CompassView extends View implements ICompassView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapView mapView;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void setEnable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        canvas.save();
        canvas.rotate(mapView == null ? 0 : -mapView.getRotate(), getWidth() / 2f, getHeight() / 2f);
        Path needle = new Path();
        needle.moveTo(getWidth() / 2f, getHeight() / 2f - r * 0.8f);
        needle.lineTo(getWidth() / 2f - r * 0.3f, getHeight() / 2f);
        needle.lineTo(getWidth() / 2f + r * 0.3f, getHeight() / 2f);
        needle.close();
        paint.setColor(Color.RED);
        canvas.drawPath(needle, paint);
        canvas.restore();
    }
}
