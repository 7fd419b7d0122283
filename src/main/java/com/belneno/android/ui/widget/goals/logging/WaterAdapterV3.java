/*
 * Shows three water gallon sizes in a RecyclerView as a single-choice picker. A row click goes
 * from the holder, with its last bound position, to the adapter's onItemClick. onItemClick tells
 * an optional outer listener, sets the clicked gallon's state to 1 and all the others to 0, then
 * redraws every row. The state stored on each WaterGallonV3 decides whether its row shows the
 * selected or the unselected image and title colour, and both come from the gallon's type.
 */
package com.belneno.android.ui.widget.goals.logging;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.WaterGallonTypeV3;
import com.belneno.android.model.WaterGallonV3;
import com.belneno.android.ui.adapter.goal.OnItemClickListener;
import com.belneno.android.ui.widget.typeface.TypefaceTextView;
import com.belneno.android.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterAdapterV3 extends RecyclerView.Adapter implements OnItemClickListener {

    /**
     * Built in the constructor with the three gallon types in order, so positions 0, 1 and 2 hold
     * types 1, 2 and 3.
     */
    List<WaterGallonV3> gallonList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public WaterAdapterV3() {
        gallonList.add(new WaterGallonV3(WaterGallonTypeV3.WATER_GALLON_TYPE_1));
        gallonList.add(new WaterGallonV3(WaterGallonTypeV3.WATER_GALLON_TYPE_2));
        gallonList.add(new WaterGallonV3(WaterGallonTypeV3.WATER_GALLON_TYPE_3));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_water_gallon_item_v3, parent, false);

        return new GallonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GallonViewHolder) {
            GallonViewHolder viewHolder = (GallonViewHolder) holder;
            // Set again on every bind, so a recycled holder reports to this adapter.
            viewHolder.setOnGallonClickListener(this);
            viewHolder.renderView((WaterGallonV3) getItem(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return gallonList.size();
    }

    public Object getItem(int position) {
        return gallonList.get(position);
    }


    @Override
    public void onItemClick(int position) {

        // Runs before the states change, so the outer listener still sees the old selection
        // through getSelectedGallon.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }

        // only one gallon can be selected at a time
        for (WaterGallonV3 gallon : gallonList) {
            gallon.setState(0);
        }

        ((WaterGallonV3) getItem(position)).setState(1);

        // Redraws the previously selected row as unselected together with the new one. For
        // example, clicking position 2 after position 0 rebinds both rows, and every other row as
        // well.
        notifyDataSetChanged();

    }


    /**
     * Returns the first gallon with state 1, or null when none is selected, for example before any
     * click or after unSelectAll.
     */
    public WaterGallonV3 getSelectedGallon() {

        for (WaterGallonV3 gallon : gallonList) {
            if (gallon.getState() == 1) {
                return gallon;
            }
        }

        return null;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Unlike onItemClick, this does not call the outer listener.
     */
    public void unSelectAll() {

        for (WaterGallonV3 gallon :
                gallonList) {
            gallon.setState(0);
        }

        notifyDataSetChanged();
    }


    public static class GallonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @InjectView(R.id.gallon_icon)
        ImageView mIcon;

        @InjectView(R.id.gallon_title)
        TypefaceTextView mGallonTitle;

        private OnItemClickListener onWaterGallonClickListener;
        /**
         * Set by renderView. It stays current because every change of selection rebinds all rows.
         */
        private int position;


        public GallonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void renderView(WaterGallonV3 item, int position) {
            this.position = position;
            mGallonTitle.setText(item.getType().getTitleId());
            // Both branches set the title colour and the icon, so a recycled holder never keeps
            // the look of its previous gallon.
            if (item.getState() == 0) {
                mGallonTitle.setTextColor(ColorUtils.getColor(item.getType().getTitleUnSelectedColor()));
                mIcon.setImageResource(item.getType().getUnSelectedImageID());
            } else {
                mGallonTitle.setTextColor(ColorUtils.getColor(item.getType().getTitleSelectedColor()));
                mIcon.setImageResource(item.getType().getSelectedImageID());
            }
        }

        public void setOnGallonClickListener(WaterAdapterV3 onWaterGallonClickListener) {
            this.onWaterGallonClickListener = onWaterGallonClickListener;
        }

        @Override
        public void onClick(View v) {
            // Null until the holder is first bound, so clicks before that do nothing.
            if (onWaterGallonClickListener != null) {
                onWaterGallonClickListener.onItemClick(position);
            }
        }
    }

}
