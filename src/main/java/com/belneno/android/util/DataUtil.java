/*
 * Persists objects as encrypted JSON and lists device photos. save serializes an object with Gson,
 * encrypts it using the storage key and writes it to TinyDB; load reverses those steps. The Gson,
 * Encryption and TinyDB instances are created lazily on first use and shared by every call.
 * getDCIMImages wraps a blocking MediaStore query in an Observable that emits one list and then
 * completes.
 */
package com.belneno.android.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.belneno.android.BelnenoApp;
import com.belneno.android.model.GalleryPhoto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import se.simbio.encryption.Encryption;

public class DataUtil {

    private static Gson gson;
    private static Encryption encryption;
    private static TinyDB tinyDB;

    /**
     * The first call reads BelnenoApp.getContext(), so the application context must be available
     * before anything is saved or loaded.
     */
    public static TinyDB getTinyDB() {
        if (tinyDB == null) {
            tinyDB = new TinyDB(BelnenoApp.getContext());
        }

        return tinyDB;
    }

    public static Gson getGSON() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    public static Encryption getEncryption() {
        if (encryption == null) {
            encryption = new Encryption();
        }

        return encryption;
    }

    public static String serialize(Object object) {
        return getGSON().toJson(object);

    }

    /**
     * Any parse exception is printed and swallowed, so callers get null both for bad JSON and for
     * a null input string.
     */
    public static <L> L deserialize(String string, Class<L> tClass) {

        L object = null;

        try {
            object = getGSON().fromJson(string, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * The storage key also serves as the encryption key, so load must be called with the same key.
     * If encryption throws, the stack trace is printed and null is passed to putString.
     */
    public static void save(String key, Object object) {
        String data = serialize(object);
        String encrypted = null;

        try {
            encrypted = getEncryption().encrypt(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTinyDB().putString(key, encrypted);
    }

    /**
     * A decryption failure leaves decrypted null, and deserialize then returns null, so a missing
     * entry and a corrupt entry look the same to the caller.
     */
    public static <L> L load(String key, Class<L> tClass) {
        String data = getTinyDB().getString(key);
        String decrypted = null;

        try {
            decrypted = getEncryption().decrypt(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deserialize(decrypted, tClass);
    }

    public static void remove(String key) {
        getTinyDB().remove(key);
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(BelnenoApp.getContext().getContentResolver(),
                                         Settings.Secure.ANDROID_ID);
    }

    public static Observable<List<GalleryPhoto>> getDCIMImages(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<GalleryPhoto>>() {
            @Override
            public void call(final Subscriber<? super List<GalleryPhoto>> subscriber) {
                try {
                    // Skips the query entirely when the subscriber has already unsubscribed before
                    // the work starts.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(getGalleryImages(context));
                        subscriber.onCompleted();
                    }
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
            }
        });
    }

    @WorkerThread
    private static List<GalleryPhoto> getGalleryImages(final Context context) {
        ArrayList<GalleryPhoto> galleryMedias = new ArrayList<>();

        // A null context yields an empty list rather than an error.
        if (context != null) {
            final String[] columns =
                    {
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.MIME_TYPE,
                            MediaStore.Images.ImageColumns.DATE_TAKEN
                    };
            //set order
            final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            final Cursor imageCursor = context.getContentResolver()
                                              .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                     columns, null, null, orderBy);

            if (imageCursor != null) {
                int image_column_index = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int colIndIdCol = imageCursor.getColumnIndex(MediaStore.Images.Media._ID);
                int colIndIdFormat = imageCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
                int colIndIdData = imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                imageCursor.moveToFirst();
                int count = imageCursor.getCount();
                // Iterates a fixed count taken from getCount instead of checking moveToNext's
                // result, advancing the cursor once per row.
                for (int i = 0; i < count; i++)

                {
                    GalleryPhoto galleryPhoto = GalleryPhoto.builder()
                                                            .id(imageCursor.getLong(colIndIdCol))
                                                            .mediaUri(imageCursor.getString(
                                                                    image_column_index))
                                                            .mimeType(imageCursor.getString(
                                                                    colIndIdFormat))
                                                            .dateTaken(imageCursor.getLong(
                                                                    colIndIdData))
                                                            .build();
                    galleryMedias.add(galleryPhoto);

                    imageCursor.moveToNext();
                }
                imageCursor.close();
            }

        }

        return galleryMedias;
    }

}
