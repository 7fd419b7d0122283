/*
 * Describes one gallery photo by id, media location, MIME type and date taken; instances are
 * created through the Lombok builder because the constructor is package-private.
 */
package com.belneno.android.model;

import java.io.File;

import lombok.Builder;

public class GalleryPhoto {
    public long id;
    private String mediaUri;
    public String mimeType;
    public long dateTaken;

    @Builder
    GalleryPhoto(long id, String mediaUri, String mimeType, long dateTaken) {
        this.id = id;
        this.mediaUri = mediaUri;
        this.mimeType = mimeType;
        this.dateTaken = dateTaken;
    }

    public long getId() {
        return id;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    /**
     * Uses mediaUri as a file path without parsing it; new File throws NullPointerException if
     * mediaUri is null.
     */
    public File getFile() {
        return new File(mediaUri);
    }
}
