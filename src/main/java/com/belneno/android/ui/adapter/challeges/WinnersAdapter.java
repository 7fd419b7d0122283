/*
 * Lists challenge awards as leaderboard rows, reusing LeaderboardViewHolder with the
 * item_leaderboard layout. setItems stores the current user's id together with the awards and
 * refreshes everything, and each bind passes that id with the award to renderItem.
 */
package com.belneno.android.ui.adapter.challeges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class WinnersAdapter extends RecyclerView.Adapter<LeaderboardViewHolder> {

    private List<Award> mAwards = new ArrayList<>();
    /**
     * Zero until setItems is first called; passed to every row at bind time.
     */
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

    private Award getItem(int position) {
        return mAwards.get(position);
    }

    @Override
    public int getItemCount() {
        return mAwards.size();
    }

    public void setItems(long currentUserId, List<Award> awards) {
        mCurrentUserId = currentUserId;
        // Replaces rather than appends; an empty input gives a fresh list, so the count drops to
        // 0.
        mAwards = ListUtil.isEmpty(awards) ? (new ArrayList<Award>()) : awards;
        notifyDataSetChanged();
    }
}
