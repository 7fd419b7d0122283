package com.belneno.android.ui.adapter.camera;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.belneno.android.R;
import com.belneno.android.model.GalleryPhoto;
import com.belneno.android.module.base.DaggerActivity;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.base.RecyclerViewHolder;
import com.belneno.android.ui.widget.image.MealImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Adapter to display GalleryPhotos in RecyclerView.
 */
public class PhotoLibraryAdapter extends RecyclerViewAdapter<PhotoLibraryAdapter.PhotoViewHolder> {

    /**
     * If no item is checked then {@link #mCheckedPosition} equals -1
     * If it's needed to set checked item then method {@link #setCheckedItem(int)} can be used
     */
    private int mCheckedPosition = -1;
    @NonNull
    private Type mType;
    @NonNull
    private List<GalleryPhoto> mPhotos;

    public PhotoLibraryAdapter(@NonNull Type type) {
        mType = type;
        mPhotos = new ArrayList<>();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout comes from Type, so the grid and the horizontal list share this adapter.
        // attachToRoot is false because RecyclerView adds the view itself.
        @SuppressWarnings("all")
        View view = LayoutInflater.from(parent.getContext()).inflate(mType.getItemViewLayoutRes(), parent, false);
        return new PhotoViewHolder(view, mType);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // The super call installs click routing, which is how taps reach onViewClick below.
        super.onBindViewHolder(holder, position);

        GalleryPhoto photo = getItem(position);
        holder.setGalleryPhoto(photo);
        // Only the holder at mCheckedPosition shows as checked; the value -1 matches no row.
        holder.imageView.setChecked(mCheckedPosition == position);
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    @Override
    public void onViewClick(PhotoViewHolder holder, View view, int position) {
        // A tap makes that item the single checked one and moves the check away from any earlier
        // item.
        setCheckedItem(position);
    }

    /**
     * Set checked item and refresh the list
     *
     * @param checkedPosition position to check item
     */
    public void setCheckedItem(int checkedPosition) {
        mCheckedPosition = checkedPosition;
        // A full refresh is used so the previously checked row is redrawn unchecked as well.
        notifyDataSetChanged();
    }

    public GalleryPhoto getItem(int position) {
        // Positions outside 0 to size-1 throw IndexOutOfBoundsException.
        return mPhotos.get(position);
    }

    /**
     * Set a data to the adapter
     *
     * @param photos of {@link GalleryPhoto}
     */
    public void setData(@Nullable List<GalleryPhoto> photos) {
        // The list is cleared first, so a null argument empties the adapter. mCheckedPosition is
        // left as it was.
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a single item to the adapter and notifies the layout manager a new item has been inserted. This item will
     * be inserted in the first position.
     *
     * @param photo the item to add
     */
    public void addItem(GalleryPhoto photo) {
        // Null photos are ignored and trigger no refresh.
        if (photo != null) {
            // New photos appear first; every existing photo moves down one position.
            mPhotos.add(0, photo);
            if (mCheckedPosition != -1) {
                mCheckedPosition++;
            }
            notifyItemInserted(0);
            notifyDataSetChanged();
        }
    }

    /**
     * Enum to hold dimension values, layout type
     */
    public static enum Type {
        /**
         * Width and height are dimension resource ids, turned into pixels only when a Context is
         * supplied.
         */
        VERTICAL_GRID(
                R.layout.item_adapter_card_meal_in_vertical_grid,
                R.dimen.grid_column_width,
                R.dimen.grid_column_height
        ),
        HORIZONTAL_SCROLL(
                R.layout.item_adapter_card_meal_in_horizontal_scroll,
                R.dimen.b_size,
                R.dimen.b_size);

        private int mItemViewLayoutRes;
        private int mItemViewWidth;
        private int mItemViewHeight;

        public int getItemViewLayoutRes() {
            return mItemViewLayoutRes;
        }

        Type(@LayoutRes int itemViewLayoutRes, @DimenRes int itemViewWidth, @DimenRes int itemViewHeight) {
            mItemViewLayoutRes = itemViewLayoutRes;
            mItemViewWidth = itemViewWidth;
            mItemViewHeight = itemViewHeight;
        }

        public int getItemViewWidth(Context context) {
            // getDimensionPixelOffset truncates to whole pixels.
            return context.getResources().getDimensionPixelOffset(mItemViewWidth);
        }

        public int getItemViewHeight(Context context) {
            return context.getResources().getDimensionPixelOffset(mItemViewHeight);
        }
    }

    /**
     * The holder gets Picasso from its view's context, which must be a DaggerActivity or the cast in
     * the constructor fails.
     */
    public static class PhotoViewHolder extends RecyclerViewHolder {

        @InjectView(R.id.meal_image_view)
        public MealImageView imageView;
        @Inject
        Picasso mPicasso;

        @NonNull
        private Type mType;

        public PhotoViewHolder(View view, @NonNull Type type) {
            super(view);
            mType = type;

            // Both imageView and mPicasso must be set here before setGalleryPhoto can run.
            ButterKnife.inject(this, view);
            ((DaggerActivity) view.getContext()).inject(this);
        }

        private void setGalleryPhoto(GalleryPhoto photo) {
            // A null photo leaves the view untouched.
            if (photo != null) {
                Context context = itemView.getContext();

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The photo is decoded at the Type's cell size in pixels. onlyScaleDown keeps
                // images smaller than the cell at their own size.
                mPicasso.load(photo.getFile())
                        .resize(mType.getItemViewWidth(context), mType.getItemViewHeight(context))
                        .onlyScaleDown()
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

}
