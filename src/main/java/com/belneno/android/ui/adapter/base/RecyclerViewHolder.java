package com.belneno.android.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that reports taps and long presses on its whole item view, with the adapter
 * position, to the listener RecyclerViewAdapter sets on every bind.
 */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Replaces the item view's click and long-click listeners. The position is read at tap time,
     * so it stays right after items move.
     */
    public void setOnItemViewHolderClickListener(final OnItemViewHolderClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongItemClick(v, getAdapterPosition());
                return true;
            }
        });
    }

    public interface OnItemViewHolderClickListener {

        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }
}
