/*
 * Carries one GalleryPhoto, set at construction and read only through getPhoto.
 */
package com.belneno.android.event;

import com.belneno.android.model.GalleryPhoto;

public class AddGalleryPhotoEvent {

    private GalleryPhoto photo;

    public AddGalleryPhotoEvent(final GalleryPhoto photo) {
        this.photo = photo;
    }

    public GalleryPhoto getPhoto() {
        return photo;
    }
}
