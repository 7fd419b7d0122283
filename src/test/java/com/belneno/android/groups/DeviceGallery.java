package com.belneno.android.groups;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The phone's media store as the app reads it (path, id, type, date taken), holding one picture
 * taken with the camera: a small PNG file on disk.
 */
final class DeviceGallery extends ContentProvider {

    private final File mPicture;

    private DeviceGallery(File picture) {
        mPicture = picture;
    }

    /** Puts a picture in the gallery and returns its file. */
    static File withPicture(File dir, Color color) {
        try {
            File picture = new File(dir, "IMG_0001.png");
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(color);
            graphics.fillRect(0, 0, 64, 64);
            graphics.dispose();
            ImageIO.write(image, "png", picture);
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceGallery(picture));
            return picture;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        MatrixCursor.RowBuilder row = cursor.newRow();
        for (String column : projection) {
            switch (column) {
                case MediaStore.Images.Media.DATA:
                    row.add(mPicture.getAbsolutePath());
                    break;
                case MediaStore.Images.Media._ID:
                    row.add(1L);
                    break;
                case MediaStore.Images.Media.MIME_TYPE:
                    row.add("image/png");
                    break;
                default:
                    row.add(mPicture.lastModified());
                    break;
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
