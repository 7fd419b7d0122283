/*
 * Shows a clickable list of image sources, such as camera or gallery, in a RecyclerView. setItems
 * copies the chosen source types into the adapter's own list and refreshes the view. Each bind
 * hands the holder the current click listener and the type to draw, and a tap on a row passes that
 * row's type back through the listener.
 */
package com.belneno.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSourceAdapter extends RecyclerView.Adapter<ImageSourceAdapter.ImageSourceViewHolder> {

    /**
     * Owned by the adapter; only setItems replaces its contents.
     */
    private List<ImageSourceType> mItems = new ArrayList<>();

    public static enum ImageSourceType {
        Camera(R.string.image_source_camera, R.string.svg_icon_photoalt),
        Gallery(R.string.image_source_gallery, R.string.svg_icon_gallery),
        Healthy(R.string.image_source_healthy, R.string.svg_icon_nutrition),
        UnHealthy(R.string.image_source_unhealthy, R.string.svg_icon_fast_food);
        
        int titleId;
        int iconId;
        
        /**
         * Returns Camera and Gallery only, in a new mutable list.
         */
        public static List<ImageSourceType> getEventImageSources() {
            List<ImageSourceType> result = new ArrayList<>();
            result.add(Camera);
            result.add(Gallery);
            return result;
        }
        
        /**
         * Returns all four types in declaration order; the list from Arrays.asList is fixed in
         * size, so adding to it or removing from it throws.
         */
        public static List<ImageSourceType> getMealImageSources() {
            return Arrays.asList(values());
        }
        
        private ImageSourceType(int title, int icon) {
           this.titleId = title;
           this.iconId = icon;
        }
    }

    OnImageSourceClickListener listener;

    @Override
    public ImageSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_source, parent, false);
        return new ImageSourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageSourceViewHolder holder, int position) {
        // The listener is set on every bind rather than when the holder is created, so a listener
        // registered after holders exist still reaches them on their next bind.
        holder.setListener(listener);
        ImageSourceType item = getItem(position);
        holder.renderItem(item);
    }

    private ImageSourceType getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The list is copied rather than kept, so later changes to the caller's list do not show until
     * setItems is called again; a null list makes addAll throw.
     */
    public void setItems(List<ImageSourceType> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnImageSourceClickListener(OnImageSourceClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageSourceClickListener {
        void onImageSourceClick(ImageSourceType item);
    }

    public static class ImageSourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.title)
        TypefaceTextView title;
        @InjectView(R.id.icon)
        TypefaceTextView icon;

        public static final int VIEW_LAYOUT = R.layout.item_image_source;
        private ImageSourceType item;
        private OnImageSourceClickListener mListener;

        public ImageSourceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Stores the item so that onClick reports the type last rendered in this holder; an iconId
         * of -1 leaves the icon text as it was.
         */
        public void renderItem(ImageSourceType item) {
            this.item = item;
            title.setText(item.titleId);
            if (item.iconId != -1) {
                icon.setText(item.iconId);
            }
        }

        public void setListener(OnImageSourceClickListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // Taps made before any listener is set are ignored.
            if (mListener != null) {
                mListener.onImageSourceClick(item);
            }
        }
    }
}
