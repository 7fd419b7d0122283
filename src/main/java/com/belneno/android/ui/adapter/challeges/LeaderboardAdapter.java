package com.belneno.android.ui.adapter.challeges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Leaderboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the leaderboard rows of a steps challenge. Every row is rendered with the current user id
 * as well, so the user's own row can stand out.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardViewHolder> {

    private List<Leaderboard> mItems = new ArrayList<>();
    private long mCurrentUserId;

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false);

        return new LeaderboardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {
        holder.renderItem(mCurrentUserId, getItem(position));
    }

    private Leaderboard getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The leaderboard arrives page by page from an endless scroll, so each page is appended to the
     * rows already held. A null page adds nothing.
     */
    public void setItems(List<Leaderboard> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds the rows, since the user id can arrive after them.
     */
    public void setCurrentUserId(long currentUserId) {
        mCurrentUserId = currentUserId;
        notifyDataSetChanged();
    }
}
