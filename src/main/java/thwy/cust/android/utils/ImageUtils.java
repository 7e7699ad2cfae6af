/*
 * Saves a bitmap to a path as JPEG at quality 90 of 100.
 */
package thwy.cust.android.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** Writes the bitmap as a JPEG file; false when there is no bitmap or the file can't be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream after compress, and a failure opening or closing
        // the file lands in the catch.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
