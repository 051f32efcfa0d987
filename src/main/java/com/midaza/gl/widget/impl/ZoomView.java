/*
 * Builds a vertical map zoom control: a plus button, a thin divider and a minus button stacked
 * over a white rounded panel that onDraw paints itself. Every constructor runs initViews, which
 * sizes the children and wires the two buttons to call zoomIn and zoomOut on the MapView handed in
 * through onAttachMapView; until then taps do nothing. The single Paint is reused by onDraw, which
 * switches its colour between the border and the white fill, and setEnable shows or hides the
 * whole control.
 */
package com.midaza.gl.widget.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midaza.gl.util.DensityUtil;
import com.midaza.gl.view.MapView;
import com.midaza.gl.widget.IZoomView;

public class ZoomView extends LinearLayout implements IZoomView {
    private MapView mMapView;

    /**
     * Created in initPaint before onDraw can run, because every constructor calls initViews first;
     * onDraw only changes its colour.
     */
    private Paint paint = null;

    /**
     * Corner radius in pixels; this default and the storke default below are overwritten in
     * initViews with dp2px results.
     */
    private float corner = 10;

    /**
     * Thickness of the border ring drawn in onDraw, and also how far the white fill is inset from
     * each edge.
     */
    private float storke = 5;

    // fully transparent white until initViews sets the real stroke colour
    private int storkecolor = 0x00FFFFFF;

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // FILL style makes every circle and rectangle in onDraw solid, so the border is built from
        // solid shapes that the white shapes later partly cover.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public ZoomView(Context context) {
        super(context);
        initViews(context);
    }

    public ZoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        initPaint();
        corner = DensityUtil.dp2px(context,3f);
        storke = DensityUtil.dp2px(context,1f);
        storkecolor = Color.parseColor("#55939192");

        // w is the width of the control and the side of each square button, d is the divider
        // length and h its thickness; the divider is narrower than the buttons and is centred by
        // the gravity set below.
        final int w = DensityUtil.dp2px(context,32f);
        final int d = DensityUtil.dp2px(context,24f);
        final int h = DensityUtil.dp2px(context,1f);

        setLayoutParams(new LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Setting a background, even a transparent one, also lets this ViewGroup run onDraw, which
        // a LinearLayout otherwise skips.
        setBackgroundColor(Color.TRANSPARENT);


        ImageView iv_plus = new ImageView(context);
        iv_plus.setLayoutParams(new ViewGroup.LayoutParams(w,w));
        // The icon bitmap comes from the embedded string through DensityUtil.base64ToBitmap and is
        // scaled to fit the w by w ImageView.
        iv_plus.setImageBitmap(DensityUtil.base64ToBitmap("iVBORw0KGgoAAAANSUhEUgAAAJAAAACQCAYAAADnRuK4AAACNklEQVR42u3cTY4SQRiA4VmrJ5qVKxOVFXSTsavoYstJ4AqiF8I1Ri+iO0b7a1hMkGmNDDGR50kqmfQsSBdv+Evqu7kBAAAAAAAAAAAAAAAAAAAAAAAAAAAAeDqj0ejZZJJvq6akWJO7fBvX7Ay/9bKuX4ybsqhT2XTr+2FtxrksXs1mz+0QgybN7E0XzHaa57tu/TisXVyL/9khBtWpXcarzoN4+hXXqtyu7BDDAeXyvovl/kRA99PUru0Qg6a5fDiO50FEH+0QAkJACAgBgYAQEAJCQCAgBISAEBACEhACQkAICAEJCAEhIASEgEBACIhhcR69Sul1nfIyDv3tn+DLrTrNvzwaUJ5/vfjj9wcb22Uco45z+go4Q0zEqGPQQVO23RP77dSJ0f9txT3u77X9HPduKsgZYqxKt4mbo0EH17J2ce+xB0r4SzGb59Sgg2tZce+Td21WgoAE9M/ewlL5dLVvYal7C8vews77EJ1jWlj3gfIaP0RnH6LPFl9l4ytt1bSrKrXr+C3msiu+qj/+Nf7Sjx/3GPca92yknh8SEZCAEBACQkAIyA4hIASEgBAQCAgBISAEBAJCQAgIASEgASEgBISAEJCAEBAXtp/P8+sJ2P5amq/tEMMBpXZ5aqBDXKtyu7JDDOqPUaeyPRrosOvPqt/lt3aIQXEefRxT0VLZxKvOYW3GuSyMnOOPxESMGC0Ts3n61f1tSgYAAAAAAAAAAAAAAAAAAAAAAAAAAADwxH4CRTtxho/C7FAAAAAASUVORK5CYII="));
        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // mMapView is null until onAttachMapView runs, so taps before that are ignored.
              if (mMapView != null) {
                  mMapView.zoomIn();
              }
            }
        });

        // Children are added in the order plus, divider, minus, which is their top-to-bottom order
        // in the vertical layout.
        addView(iv_plus);

        View view_bar =new View(context);
        view_bar.setLayoutParams(new ViewGroup.LayoutParams(d,h));
        view_bar.setBackgroundColor(Color.parseColor("#98c4c6cc"));
        addView(view_bar);

        ImageView iv_minus = new ImageView(context);
        iv_minus.setLayoutParams(new ViewGroup.LayoutParams(w,w));
        iv_minus.setImageBitmap(DensityUtil.base64ToBitmap("iVBORw0KGgoAAAANSUhEUgAAAJAAAACQCAYAAADnRuK4AAABBUlEQVR42u3YTU7DMBAG0B6hHIqy6CYScRa2Ext6pLKDa9HLUIkm/Ih9ukCV35PmAJY+e2a82QAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA3Jiu67YhjTHkchxyeW2p+lRelrPv9/FOElYKOd+HNL2HVD6GXD9bqq8zp+n0GMcHSVgboDjW+TaeWwvPX5Vzn6cnSVhpSPW53fD8vESxHCRBgATof1pYnVtYbbiFVS3sGvMmshtSObU6RAdD9HWWFbaPJX2vtOWtpfpd45evDEkAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAG7NBYcOAjaIqJVMAAAAAElFTkSuQmCC"));
        iv_minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapView != null) {
                    mMapView.zoomOut();
                }
            }
        });

        addView(iv_minus);
    }

    @Override
    public void onAttachMapView(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * Draws a rounded outline in the stroke colour and fills the inside white.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The panel is painted here, before the children are drawn, so the buttons and divider
        // appear on top of it.
        super.onDraw(canvas);
        final int width = getWidth();
        final int high = getHeight();

        // First pass in the border colour: four full circles of radius corner at the corners plus
        // four edge strips storke thick, which together form the rounded outline.
        paint.setColor(storkecolor);

        //左上角
        canvas.drawCircle(corner,corner, corner, paint);

        //右上角
        canvas.drawCircle(width - corner,corner, corner, paint);

        //右下角
        canvas.drawCircle(width - corner,high - corner, corner, paint);

        //左下角
        canvas.drawCircle(corner,high - corner, corner, paint);

        // 上线
        canvas.drawRect(corner,0,width - corner,storke, paint);

        //下线
        canvas.drawRect(corner,high - storke,width - corner,high, paint);

        //左线
        canvas.drawRect(0,corner,storke,high - corner, paint);
        //右线
        canvas.drawRect(width - storke,corner,width,high - corner, paint);

        // Second pass in white covers everything except an outer ring storke wide; for example,
        // with corner 6px and storke 2px the white corner circles have radius 4, leaving a 2px rim
        // of border colour.
        paint.setColor(Color.WHITE);

        canvas.drawCircle(corner,corner, corner - storke, paint);

        canvas.drawCircle(width - corner,corner, corner - storke, paint);

        canvas.drawCircle(width - corner,high - corner, corner - storke, paint);

        canvas.drawCircle(corner , high - corner, corner - storke, paint);

        // This central band, together with the top and bottom bands below, fills the interior
        // between the inner circles; each band stops storke short of the edges so the border
        // strips stay visible.
        canvas.drawRect(storke ,corner, width - storke, high - corner, paint);

        canvas.drawRect(corner,storke ,width - corner, corner, paint);

        canvas.drawRect(corner,high - corner,width - corner,high - storke, paint);



    }

    @Override
    public void setEnable(boolean enable) {
        // GONE rather than INVISIBLE, so a disabled control also gives up its space in the parent
        // layout.
        setVisibility(enable ? VISIBLE : GONE);
    }
}
