/*
 * Builds rectangle drawables with a 1px stroke, optionally rounded, and loads image files
 * downsampled and rotated. getExifOrientation gives the degree that decodeSampledBitmap takes.
 */
package com.widget.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * A filled rectangle with a 1px stroke and round corners of radius px.
     */
    public static Drawable getRoundDrawable(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = getRectDrawable(fillColor, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * radii: 8 values, x and y of top-left, top-right, bottom-right, bottom-left.
     */
    public static Drawable getRoundDrawable(int fillColor, int strokeColor, float[] radii) {
        GradientDrawable drawable = getRectDrawable(fillColor, strokeColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public static GradientDrawable getRectDrawable(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // The stroke width is in pixels, so the border stays 1px whatever the screen density.
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    /**
     * The rotation the image's EXIF asks for: 0, 90, 180 or 270.
     */
    public static int getExifOrientation(String path) {
        try {
            // A file without this tag reads as ORIENTATION_NORMAL and so gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also land here and give 0, as does an
                // unreadable file in the catch below.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Decodes path scaled down by a power of two to about reqWidth x reqHeight (RGB_565 when
     * lowQuality), then rotates it by degree.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, boolean lowQuality, int degree) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more still keeps both sides at or above the
        // request, so the result is never smaller than asked. For example, 4000x3000 with a
        // request of 1000x750 goes 1, 2, 4 and stops, because 4000/8 is 500.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // RGB_565 takes 2 bytes a pixel against 4 and has no alpha channel.
        options.inPreferredConfig = lowQuality ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode gives null, which is passed straight back.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or 270 swaps width and height. Filter true smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
