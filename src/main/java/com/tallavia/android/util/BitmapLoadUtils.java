/*
 * Decodes a drawable resource in two passes. The first reads only the bounds, to pick a
 * power-of-two sample size; the second decodes the pixels as a mutable bitmap. When reuse is asked
 * for, the first live, mutable bitmap in the cache large enough for the sampled image is taken out
 * of the set and decoded into. If that decode throws, it decodes again without a reused bitmap.
 */
package com.tallavia.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;
import java.util.Iterator;

/**
 * 按目标尺寸缩小采样解码资源图片，可复用 ImageCache 中的位图内存
 */
public class BitmapLoadUtils {

    /**
     * @param reuse 为 true 时，从 cache 中取一张足够大的可变位图作为 inBitmap
     */
    public static BitmapDrawable decodeSampledBitmapFromRes(Resources res, int resId, int reqWidth, int reqHeight,
                                                            ImageCache cache, boolean reuse) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // Mutability lets this bitmap later serve as an inBitmap, because getBitmapFromReusableSet
        // skips immutable ones.
        options.inMutable = true;
        if (reuse && cache != null) {
            Bitmap inBitmap = getBitmapFromReusableSet(options, cache);
            if (inBitmap != null) {
                options.inBitmap = inBitmap;
            }
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(res, resId, options);
        } catch (IllegalArgumentException e) {
            // 复用的位图不合适时不复用，重新解码
            options.inBitmap = null;
            bitmap = BitmapFactory.decodeResource(res, resId, options);
        }
        // A failed decode returns null rather than a drawable.
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A zero or negative target keeps the full size, with a sample of 1.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // The sample doubles while both halves, divided by it, still reach the target. For a
        // 1000x800 image and a 200x200 target, the halves are 500 and 400: at 1 both pass, giving
        // 2; at 2, 250 and 200 pass, giving 4; at 4, 100 fails. The result is 4, for a decode of
        // about 250x200.
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap getBitmapFromReusableSet(BitmapFactory.Options options, ImageCache cache) {
        // Holds the synchronized set's own lock for the whole walk, as iterating a
        // Collections.synchronizedSet requires.
        synchronized (cache.mReusableBitmaps) {
            Iterator<SoftReference<Bitmap>> iterator = cache.mReusableBitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap item = iterator.next().get();
                if (item != null && item.isMutable()) {
                    if (canUseForInBitmap(item, options)) {
                        iterator.remove();
                        return item;
                    }
                } else {
                    // Cleared references and immutable bitmaps are removed from the set as they
                    // are passed.
                    iterator.remove();
                }
            }
        }
        return null;
    }

    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options options) {
        int width = options.outWidth / options.inSampleSize;
        int height = options.outHeight / options.inSampleSize;
        // Needs sampled width × height × bytes per pixel to fit in the candidate's allocation,
        // counting 2 bytes for RGB_565 and 4 for any other config. At 250x200 with 4 bytes, that
        // is 200000 bytes.
        int bytesPerPixel = candidate.getConfig() == Bitmap.Config.RGB_565 ? 2 : 4;
        return width * height * bytesPerPixel <= candidate.getAllocationByteCount();
    }
}
