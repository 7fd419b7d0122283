package com.belneno.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PhotoUtility {

    private PhotoUtility() {
    }

    /**
     * Writes the bitmap as a JPEG temporary image and returns its file URI. Null when there is no
     * bitmap or it cannot be written.
     */
    public static Uri savePictureToCache(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(ImageUtil.getTemporaryImagesDir(context), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }
}
