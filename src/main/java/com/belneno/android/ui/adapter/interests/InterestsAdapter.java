/*
 * Feeds a RecyclerView with interest entries, one InterestCardView per row. setEntries replaces
 * the adapter's own list and refreshes every row, and onBindViewHolder hands the entry at each
 * position to its card. When a card's checked state changes, its holder looks up the entry at the
 * row's current adapter position. It forwards the view, position, entry and new state to the
 * OnItemClickListener and returns that listener's answer to the card.
 */
package com.belneno.android.ui.adapter.interests;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Interest;
import com.belneno.android.ui.widget.InterestCardView;

import java.util.ArrayList;
import java.util.List;

public class InterestsAdapter extends RecyclerView.Adapter {

  /**
   * Copied into each holder when it is created, so setOnItemClickListener reaches only holders
   * created after the call; set it before the list is first laid out.
   */
  private OnItemClickListener onItemClickListener;

  List<Interest.Entry> entryList = new ArrayList<>();

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.interest_list_carditem, parent, false);
    ItemViewHolder holder = new ItemViewHolder(v);
    holder.setOnItemViewHolderClickListener(onItemClickListener);
    return holder;
  }

  @Override
  public int getItemCount() {
    return entryList.size();
  }

  /**
   * Throws for a position outside 0..size-1, as List.get does.
   */
  public Interest.Entry getItem(int position) {
    return entryList.get(position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ItemViewHolder holder = (ItemViewHolder) viewHolder;
    Interest.Entry entry = entryList.get(position);
    holder.interestCardView.setData(entry);
  }

  /**
   * Copies the given entries into the adapter's own list, so later changes to the caller's list
   * are not shown until setEntries is called again.
   */
  public void setEntries(List<Interest.Entry> entries) {
    entryList.clear();
    entryList.addAll(entries);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.interest_carview) public InterestCardView interestCardView;
    private OnItemClickListener onItemViewHolderClickListener;

    /**
     * The card listener is attached once here but reads the holder's listener field on every
     * change, so setOnItemViewHolderClickListener may be called after construction.
     */
    ItemViewHolder(final View convertView) {
      super(convertView);
      ButterKnife.inject(this, convertView);
      interestCardView.setListener(new InterestCardView.OnInterestCheckStateChangeListener() {
        @Override
        public boolean stateChanged(View view, boolean checked) {
          // Returns false when no listener is set or the row has no position. The position is read
          // when the card is tapped, not when it was bound, so the entry matches the row's current
          // place.
          return null != onItemViewHolderClickListener
              && getAdapterPosition() != RecyclerView.NO_POSITION && onItemViewHolderClickListener
              .onItemClick(convertView, getAdapterPosition(), getItem(getAdapterPosition()),
                  checked);
        }
      });
    }

    public void setOnItemViewHolderClickListener(
        OnItemClickListener onItemClickListener) {
      this.onItemViewHolderClickListener = onItemClickListener;
    }
  }

  public interface OnItemClickListener {
    boolean onItemClick(View view, int position, Interest.Entry data, boolean checked);
  }

  public interface OnItemViewHolderClickListener {
    void onItemClick(View itemView, int viewType, Interest.Entry data);
  }
}
