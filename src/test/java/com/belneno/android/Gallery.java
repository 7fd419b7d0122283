package com.belneno.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The phone's gallery as the app queries it: the media store (MediaStore.AUTHORITY) or another
 * app's provider, listing the pictures put there, a row each, in the columns asked for (path, id,
 * type, date taken).
 */
public class Gallery extends ContentProvider {

    /** The paths of the pictures, in the order they were put there. */
    private static final List<String> sPictures = new ArrayList<>();

    /** An empty gallery that the queries to the authority reach. */
    public static void install(String authority) {
        sPictures.clear();
        Robolectric.buildContentProvider(Gallery.class).create(authority);
    }

    /** Lists a picture at the path, whether or not a file is there. */
    public static void add(String path) {
        sPictures.add(path);
    }

    /**
     * A picture of one colour taken into the phone's camera folder (a PNG or a JPEG, as its name
     * says) and listed; returns its file.
     */
    public static File take(String name, int rgb, int width, int height) {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            Files.write(file.toPath(), picture(name.endsWith(".png") ? "png" : "jpg", width, height, rgb));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        add(file.getPath());
        return file;
    }

    /** An image of one colour, encoded in the format (png, jpg), as a camera or a gallery gives it. */
    public static byte[] picture(String format, int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < sPictures.size(); i++) {
            String path = sPictures.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = columns[c].equals(MediaStore.Images.Media.DATA) ? path
                        : columns[c].equals(MediaStore.Images.Media.MIME_TYPE) ? (path.endsWith(".png") ? "image/png" : "image/jpeg")
                        : columns[c].equals(MediaStore.Images.Media._ID) ? (Object) (long) (i + 1)
                        : (Object) new File(path).lastModified();
            }
            cursor.addRow(row);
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
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
