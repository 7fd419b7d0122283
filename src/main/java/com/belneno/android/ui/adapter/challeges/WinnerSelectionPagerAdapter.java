/*
 * Pages through a challenge's awards, inflating one view_winner_selection layout per award and
 * filling its WinnerSelectionCardView with the shared challenge and that award. The inflated
 * layout itself is the page key returned by instantiateItem, which is why isViewFromObject
 * compares by identity and destroyItem removes that same object from the container.
 */
package com.belneno.android.ui.adapter.challeges;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belneno.android.R;
import com.belneno.android.model.Award;
import com.belneno.android.model.Challenge;
import com.belneno.android.ui.widget.challenge.WinnerSelectionCardView;
import com.belneno.android.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class WinnerSelectionPagerAdapter extends PagerAdapter {

    @NonNull
    private Challenge mChallenge;

    private List<Award> mAwards = new ArrayList<>();

    public WinnerSelectionPagerAdapter(List<Award> awards, @NonNull Challenge challenge) {
        // A list ListUtil reports as empty is replaced with a new ArrayList; otherwise the
        // caller's list is kept as the backing list.
        mAwards = ListUtil.isEmpty(awards) ? (new ArrayList<Award>()) : awards;
        mChallenge = challenge;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        Award award = mAwards.get(position);

        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        // attachToRoot is false so the layout is attached only by the explicit addView below.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_winner_selection, collection, false);

        WinnerSelectionCardView cardView = (WinnerSelectionCardView)
                layout.findViewById(R.id.winner_selection_card_view);

        cardView.setChallenge(mChallenge);
        cardView.setAward(award);

        collection.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return mAwards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
