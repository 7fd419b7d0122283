package com.belneno.android.ui.fragment.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.event.AddGalleryPhotoEvent;
import com.belneno.android.model.GalleryPhoto;
import com.belneno.android.ui.adapter.base.RecyclerViewAdapter;
import com.belneno.android.ui.adapter.camera.PhotoLibraryAdapter;
import com.belneno.android.util.DataUtil;
import com.belneno.android.util.ListUtil;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A fragment containing the total photo library.
 */
public class PhotoLibraryFragment extends BasePhotoFragment
        implements RecyclerViewAdapter.OnItemClickListener {
    /**
     * Also reported as the tracked fragment category.
     */
    public static final String TAG = "PhotoLibraryFragment";

    @InjectView(R.id.photo_library_recycler_view)
    RecyclerView photoRecyclerView;

    private PhotoLibraryAdapter adapter;

    public static PhotoLibraryFragment newInstance() {
        return new PhotoLibraryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_library, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new PhotoLibraryAdapter(PhotoLibraryAdapter.Type.VERTICAL_GRID);
        adapter.setOnItemClickListener(this);

        // Three photos per row.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                3));
        photoRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so photos captured while paused are never added to this
        // adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected List<Subscription> createSubscriptions() {
        // The photo load is the only subscription this fragment starts.
        return Collections.singletonList(retrievePhotoSubscription());
    }

    /**
     * Creates a subscription for retrieving all of the device's captured photos.
     * <p/>
     * If there are images captured, it will automatically select the first item to show the preview.
     *
     * @return A non-null subscription to add to the subscriber list.
     */
    private Subscription retrievePhotoSubscription() {
        return createAndAddSubscription(bindOnNextAction(DataUtil.getDCIMImages(getContext()),
                new Action1<List<GalleryPhoto>>() {
                    @Override
                    public void call(List<GalleryPhoto> galleryPhotos) {
                        // Replaces the adapter contents with the full DCIM result.
                        adapter.setData(galleryPhotos);
                        if (ListUtil.isNotEmpty(galleryPhotos)) {
                            // Marks the first photo as checked before showing it, so the selection
                            // and the preview start on the same item.
                            adapter.setCheckedItem(0);
                            // Passing a null view is fine because onItemClick ignores it and reads
                            // only the position.
                            onItemClick(null, 0);
                        }
                    }
                }));

    }

    /**
     * Listen to the {@link AddGalleryPhotoEvent} to monitor when the user captures a photo.
     *
     * @param event The newly captured photo event with a non-null gallery photo.
     * @see EventBus
     */
    @Subscribe
    public void addGalleryPhoto(AddGalleryPhotoEvent event) {
        // Receive a new gallery photo and add it to the adapter.
        adapter.addItem(event.getPhoto());
    }

    @Override
    protected String getTrackedFragmentCategory() {
        return TAG;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must index an existing adapter item.
        GalleryPhoto photo = adapter.getItem(position);
        activity().showPhoto(photo);
    }

    @Override
    public void onLongItemClick(View view, int position) {

    }
}
