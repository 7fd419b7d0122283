package com.belneno.android.goals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * A gallery's photos as the phone offers them: each row names its file (the _data column). By
 * default a file on shared storage that the app may read only with the storage permission; as the
 * phone's media store, the photos in {@link #sPhotos}.
 */
public class GalleryProvider extends ContentProvider {

    static final String AUTHORITY = "com.example.gallery";
    static final String FILE = "/storage/emulated/0/DCIM/Camera/meal.jpg";
    /** The files of the photos, newest first; tests set them before registering the provider. */
    static String[] sPhotos = {FILE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.ImageColumns.DATE_TAKEN});
        for (int i = 0; i < sPhotos.length; i++) {
            cursor.addRow(new Object[] {sPhotos[i], i + 1, "image/jpeg", System.currentTimeMillis() - i});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
