package com.belneno.android.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base adapter that sends each item click first to the onViewClick/onViewLongClick hooks, then to
 * the optional external listener.
 */
public abstract class RecyclerViewAdapter <T extends RecyclerViewHolder> extends RecyclerView.Adapter<T> {

    protected OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Subclasses must call super.onBindViewHolder, or their holders get no click routing. A
        // fresh listener is set on every bind.
        addOnClickActions(holder);
    }

    protected void addOnClickActions(final T viewHolder) {
        /**
         * If view holder has provided {@link com.belneno.android.ui.adapter.base.RecyclerViewHolder#setOnItemViewHolderClickListener(com.belneno.android.ui.adapter.base.RecyclerViewHolder.OnItemViewHolderClickListener)}
         * then it go upper to {@link RecyclerViewAdapter#onViewClick(RecyclerViewHolder, android.view.View, int)} with cast to required type view holder {@link T}
         */
        viewHolder.setOnItemViewHolderClickListener(new RecyclerViewHolder.OnItemViewHolderClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter hook runs before the external listener, so subclass state such as
                // selection is updated before outside code reacts.
                onViewClick(viewHolder, view, position);
                // The external listener is optional; with none set, only the hooks run.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
                onViewLongClick(viewHolder, view, position);
                if (onItemClickListener != null) {
                    onItemClickListener.onLongItemClick(view, position);
                }
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to react to taps.
     */
    public void onViewClick(T viewHolder, View view, int position) {

    }

    public void onViewLongClick(T viewHolder, View view, int position) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {

        void onItemClick(View itemView, int position);

        void onLongItemClick(View itemView, int position);
    }
}
