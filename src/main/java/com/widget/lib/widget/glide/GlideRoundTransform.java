/*
 * A Glide BitmapTransformation that hands the bitmap and a fixed radius to
 * TransformationUtils.roundedCorners, ignoring the requested output size. Its cache key, equals
 * and hashCode all derive from the class id plus the radius in pixels, so two instances with the
 * same radius count as the same transformation.
 */
package com.widget.lib.widget.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.widget.lib.utils.Res;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds an image's corners by 4dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.widget.lib.widget.glide.GlideRoundTransform";

    private final int mRadius = Res.dp2px(4);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The pixel radius is part of the disk cache key, so images rounded with a different
        // radius are stored apart.
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }
}
