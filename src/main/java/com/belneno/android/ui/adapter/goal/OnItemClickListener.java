/*
 * Callback reporting the adapter position of a tapped row.
 */
package com.belneno.android.ui.adapter.goal;

public interface OnItemClickListener {
    void onItemClick(int position);
}
