/*
 * Shows photo entries in a RecyclerView, one PhotoFeedCardView per row, and reports taps on a card
 * to an OptionsClickListener as delete requests. setPhotos either appends to or clears the backing
 * list, and removePhoto drops one entry by equality and animates its removal. Each bind captures
 * its own entry, so a tap reports that entry rather than a position.
 */
package com.belneno.android.ui.adapter.challeges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Photo;
import com.belneno.android.ui.widget.challenge.PhotoFeedCardView;
import com.belneno.android.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoFeedAdapter extends RecyclerView.Adapter<PhotoFeedAdapter.PhotoFeedViewHolder> {

    /**
     * Backing list; setPhotos appends to it, so passing the same list twice shows each entry
     * twice.
     */
    private List<Photo.Entry> mPhotos = new ArrayList<>();
    private OptionsClickListener listener;

    @Override
    public PhotoFeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.view_holder_challenge_photo_feed, parent, false);
        return new PhotoFeedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoFeedViewHolder holder, int position) {
        final Photo.Entry entry = getPhotoEntry(position);
        holder.cardView.setPhotoEntry(entry);
        // A new listener replaces the previous one on every bind; if no OptionsClickListener is
        // set at tap time, the tap is ignored.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhotoFeedAdapter.this.listener != null) {
                    PhotoFeedAdapter.this.listener.onDeletePhoto(entry);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    public Photo.Entry getPhotoEntry(int position) {
        return mPhotos.get(position);
    }

    /**
     * Updates the collection of {@link com.belneno.android.model.Photo.Entry}s this
     * adapter displays on screen.
     *
     * @param photos list of {@link com.belneno.android.model.Photo.Entry}s
     *               or null if you intend to clear the current list.
     */
    public void setPhotos(List<Photo.Entry> photos) {
        // Null clears; a non-null list is appended rather than swapped in, so replacing the
        // content takes a null call first, then the new list.
        if (photos == null) {
            mPhotos.clear();
        } else {
            mPhotos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    /**
     * Remove the photo from the adapter and notifies the change.
     */
    public void removePhoto(final Photo.Entry photoEntry) {
        if (photoEntry != null && ListUtil.isNotEmpty(mPhotos)) {
            // indexOf matches by equals; an entry not in the list gives -1 and nothing changes.
            int position = mPhotos.indexOf(photoEntry);
            if (position < 0) {
                return;
            }
            mPhotos.remove(position);
            notifyItemRemoved(position);
            // Passes the new size as the count, e.g. removing index 2 from 5 entries calls
            // notifyItemRangeChanged(2, 4).
            notifyItemRangeChanged(position, mPhotos.size());
        }
    }

    public void setListener(OptionsClickListener listener) {
        this.listener = listener;
    }

    public static class PhotoFeedViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.photo_feed_card_view)
        PhotoFeedCardView cardView;

        public PhotoFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public interface OptionsClickListener {
        void onDeletePhoto(Photo.Entry photoEntry);
    }
}
