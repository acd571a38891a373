/*
 * Loads an image file at no more than a given size in three steps: decoding the bounds alone,
 * decoding a subsampled bitmap, then scaling that bitmap to the exact target.
 */
package com.zalvania.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Decodes the image file scaled down to fit within width by height; null when the file is not
     * an image.
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;
        float scale = Math.min((float) width / outWidth, (float) height / outHeight);
        opts.inJustDecodeBounds = false;
        // inSampleSize only shrinks by a whole factor, so the result is rescaled afterwards; a
        // 1000 by 800 file fitted into 300 by 300 has scale 0.3, factor 3, and ends at 1000*0.3 by
        // 800*0.3, that is 300 by 240.
        opts.inSampleSize = Math.max(1, (int) (1 / scale));
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null || scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (outWidth * scale)),
                Math.max(1, (int) (outHeight * scale)), true);
    }
}
