/*
 * A Glide bitmap transformation that center-crops the source into a bitmap of the output size
 * taken from the pool, then clips the chosen corners to a fixed radius. The radius and corner
 * flags form a key string used for equals, hashCode and the disk cache key. Two instances with the
 * same settings therefore share cached results, and changing any setting gives a new cache entry.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：按目标尺寸居中裁剪，再把选定的角（左上、右上、左下、右下）切成半径为 radius 像素的圆角。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.tallavia.android.widget.RoundedCornersTransform";

    private final float radius;
    /**
     * All four corners are rounded unless setNeedCorner changes them. Call it before Glide uses
     * the transform, since the cache key is built from these fields.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    /**
     * The radius is in pixels as given; the context is not used.
     */
    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    /** 选择哪几个角切圆角 */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        // 居中裁剪：按较大的缩放比铺满目标尺寸
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        // Example: a 200x100 source drawn into 100x100 gives scale max(0.5, 1) = 1 and an x offset
        // of (100-200)/2 = -50, trimming 50px off each side.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2f,
                (outHeight - toTransform.getHeight() * scale) / 2f);
        // CLAMP only affects the edges; after the center-crop, the scaled image covers the whole
        // output.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        // The radii array takes x,y pairs clockwise from the top-left: top-left, top-right,
        // bottom-right, bottom-left.
        float lt = leftTop ? radius : 0, rt = rightTop ? radius : 0;
        float lb = leftBottom ? radius : 0, rb = rightBottom ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, outWidth, outHeight),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
