/*
 * Holds one public set of soft references to bitmaps, so the collector may clear them. Anyone
 * walking the set must hold its lock and drop cleared entries.
 */
package com.tallavia.android.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 帧动画中换下的位图，供解码下一帧时复用(BitmapFactory.Options.inBitmap)
 */
public class ImageCache {

    public Set<SoftReference<Bitmap>> mReusableBitmaps =
            Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
}
