/*
 * Binds DetailsScoreboardView's layout to its fields. inject looks up each required view in source
 * by id, casts it to the field's type and assigns it to target, then hooks the join and invite
 * buttons to target's click handlers. reset clears the same fields to null. The target fields are
 * package-private, so this binder relies on sharing the package with the view.
 */
package com.belneno.android.ui.widget.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventButton;

public class DetailsScoreboardView$$ViewInjector<T extends com.belneno.android.ui.widget.challenge.DetailsScoreboardView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is assigned before the next lookup
        // overwrites it.
        View view;
        // findRequiredView throws if the id is missing from source. The quoted text names the
        // field in that error, and castView uses it again if the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.left_score_view, "field 'leftContainer'");
        target.leftContainer = (LinearLayout) finder.castView(view, R.id.left_score_view, "field 'leftContainer'");
        view = (View) finder.findRequiredView(source, R.id.left_label, "field 'leftLabel'");
        target.leftLabel = (TextView) finder.castView(view, R.id.left_label, "field 'leftLabel'");
        view = (View) finder.findRequiredView(source, R.id.left_count, "field 'leftCount'");
        target.leftCount = (TextView) finder.castView(view, R.id.left_count, "field 'leftCount'");
        view = (View) finder.findRequiredView(source, R.id.center_score_view, "field 'centerContainer'");
        target.centerContainer = (LinearLayout) finder.castView(view, R.id.center_score_view, "field 'centerContainer'");
        view = (View) finder.findRequiredView(source, R.id.center_label, "field 'centerLabel'");
        target.centerLabel = (TextView) finder.castView(view, R.id.center_label, "field 'centerLabel'");
        view = (View) finder.findRequiredView(source, R.id.center_count, "field 'centerCount'");
        target.centerCount = (TextView) finder.castView(view, R.id.center_count, "field 'centerCount'");
        view = (View) finder.findRequiredView(source, R.id.right_score_view, "field 'rightContainer'");
        target.rightContainer = (LinearLayout) finder.castView(view, R.id.right_score_view, "field 'rightContainer'");
        view = (View) finder.findRequiredView(source, R.id.right_in_label, "field 'rightLabel'");
        target.rightLabel = (TextView) finder.castView(view, R.id.right_in_label, "field 'rightLabel'");
        view = (View) finder.findRequiredView(source, R.id.right_in_count, "field 'rightCount'");
        target.rightCount = (TextView) finder.castView(view, R.id.right_in_count, "field 'rightCount'");
        // divider and buttonsContainer are plain View fields, so they are stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        // This view feeds both a field and a click method, so the error text names both.
        view = (View) finder.findRequiredView(source, R.id.challenge_details_join_button, "field 'joinButton' and method 'changeChallengeState'");
        target.joinButton = (EventButton) finder.castView(view, R.id.challenge_details_join_button, "field 'joinButton'");
        // The listener goes on the found view. DebouncingOnClickListener drops repeat clicks that
        // arrive before the next frame, so a double tap calls changeChallengeState once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.changeChallengeState();
                    }
                });
        // Same pattern as the join button, with clicks routed to onInviteClick.
        view = (View) finder.findRequiredView(source, R.id.challenge_details_invite_button, "field 'inviteButton' and method 'onInviteClick'");
        target.inviteButton = (Button) finder.castView(view, R.id.challenge_details_invite_button, "field 'inviteButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onInviteClick();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
        target.buttonsContainer = view;
    }

    @Override
    public void reset(T target) {
        target.leftContainer = null;
        target.leftLabel = null;
        target.leftCount = null;
        target.centerContainer = null;
        target.centerLabel = null;
        target.centerCount = null;
        target.rightContainer = null;
        target.rightLabel = null;
        target.rightCount = null;
        target.divider = null;
        target.joinButton = null;
        target.inviteButton = null;
        target.buttonsContainer = null;
    }
}
