/*
 * Lists challenges in a RecyclerView using item_layout_challenge rows. Binding gives each
 * ChallengeItemView its challenge and position and hands the holder the adapter's listener. A tap
 * then reports the challenge and position that the row view holds. Challenges can be appended in
 * bulk, cleared, or swapped one at a time with replaceChallenge, which redraws only that row.
 */
package com.belneno.android.ui.adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belneno.android.R;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.adapter.callbacks.OnChallengeListItemClickListener;
import com.belneno.android.ui.widget.ChallengeItemView;
import com.belneno.android.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChallengesAdapter extends RecyclerView.Adapter {

    private List<Challenge> mChallenges;
    private OnChallengeListItemClickListener onListItemClickListener;

    public GroupChallengesAdapter() {
        mChallenges = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_challenge, parent, false);
        return new ChallengeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Reads through getChallenges, the same list the mutators change, so the count and the
        // items stay in step.
        return getChallenges().size();
    }

    public Challenge getItem(int position) {
        return getChallenges().get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChallengeViewHolder holder = (ChallengeViewHolder) viewHolder;
        final Challenge challenge = getItem(position);

        // The position goes to the row so that a click can report it without asking the adapter.
        holder.challengeItemView.setChallengeEntry(challenge, position);
        holder.setOnItemClickListener(onListItemClickListener);
    }

    public void setOnChallengeListItemClickListener(OnChallengeListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    public void replaceChallenge(int position, Challenge challenge) {
        // An empty list or a position at or past the end is ignored. With 3 challenges, position 3
        // does nothing, while position 1 is removed and the new challenge is inserted at 1,
        // leaving the others in place; then only row 1 is redrawn.
        if (ListUtil.isNotEmpty(getChallenges())) {
            int size = getChallenges().size();
            if (position < size) {
                getChallenges().remove(position);
                getChallenges().add(position, challenge);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * A null list is ignored; otherwise the challenges go after any already held, followed by a
     * full redraw.
     */
    public void addChallenges(List<Challenge> challenges) {
        if (challenges != null) {
            mChallenges.addAll(challenges);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mChallenges.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes a caller makes through it are not announced to
     * the RecyclerView.
     */
    public List<Challenge> getChallenges() {
        return mChallenges;
    }

    public static class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.challenge_item_view)
        public ChallengeItemView challengeItemView;

        private OnChallengeListItemClickListener onItemClickListener;

        ChallengeViewHolder(View convertView) {
            super(convertView);
            ButterKnife.inject(this, convertView);
            // The whole row is the click target.
            convertView.setOnClickListener(this);
        }

        public void setOnItemClickListener(OnChallengeListItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are dropped.
            if (onItemClickListener != null) {
                onItemClickListener.onChallengeClick(challengeItemView.getChallenge(), challengeItemView.getPosition());
            }
        }
    }
}
