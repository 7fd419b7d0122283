/*
 * Binds the photo card's five child views into PhotoFeedCardView's fields by resource id, and
 * clears them again on reset. inject looks up each id in source, casts the found view to the
 * field's declared type and assigns it. findRequiredView fails when the layout lacks an id, and
 * its message names the quoted field. reset must null exactly the fields inject sets, so a reset
 * card keeps no references to its views.
 */
package com.belneno.android.ui.widget.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belneno.android.R;

/**
 * Photo feed card view
 */
public class PhotoFeedCardView$$ViewInjector<T extends PhotoFeedCardView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, so each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.photo_feed_image_view, "field 'photoImageView'");
        // The cast target comes from the field's declared type, so the view at this id must be an
        // ImageView.
        target.photoImageView = finder.castView(view, R.id.photo_feed_image_view, "field 'photoImageView'");

        view = finder
                .findRequiredView(source, R.id.photo_feed_profile_image, "field 'usersAvatarImageView'");
        target.usersAvatarImageView = finder.castView(view, R.id.photo_feed_profile_image,
                "field 'usersAvatarImageView'");

        view = finder
                .findRequiredView(source, R.id.photo_feed_users_name_text_view, "field 'usersNameTextView'");
        target.usersNameTextView = finder.castView(view, R.id.photo_feed_users_name_text_view,
                "field 'usersNameTextView'");

        view = finder.findRequiredView(source, R.id.photo_feed_date_text_view, "field 'dateTextView'");
        target.dateTextView = finder.castView(view, R.id.photo_feed_date_text_view, "field 'dateTextView'");

        view = finder.findRequiredView(source, R.id.photo_feed_options, "field 'optionsTextView'");
        target.optionsTextView = finder.castView(view, R.id.photo_feed_options, "field 'optionsTextView'");
    }

    /**
     * Any field added to inject has to be nulled here as well, or the card keeps the old view
     * referenced after reset.
     */
    @Override
    public void reset(T target) {
        target.photoImageView = null;
        target.usersAvatarImageView = null;
        target.usersNameTextView = null;
        target.dateTextView = null;
        target.optionsTextView = null;
    }
}
