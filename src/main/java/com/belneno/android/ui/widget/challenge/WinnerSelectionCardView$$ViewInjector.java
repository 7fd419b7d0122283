/*
 * Binds the eleven child views of WinnerSelectionCardView to its fields and wires the generate,
 * deny and confirm buttons to their click handlers; inject runs from ButterKnife.inject(this) in
 * the view's init, after the card layout is inflated. Each lookup fails with its quoted
 * description if the id is missing or the view has another type. reset nulls every bound field but
 * leaves the click listeners set on the views.
 */
package com.belneno.android.ui.widget.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.widget.event.EventButton;
import com.belneno.android.ui.widget.typeface.TypefaceCompatButton;

public class WinnerSelectionCardView$$ViewInjector<T extends com.belneno.android.ui.widget.challenge.WinnerSelectionCardView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Views are looked up in declaration order, so the first missing id stops binding and
        // leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.winner_selection_title, "field 'labelTextView'");
        target.labelTextView = (TextView) finder.castView(view, R.id.winner_selection_title, "field 'labelTextView'");
        view = finder.findRequiredView(source, R.id.winner_selection_points_label, "field 'pointsTextView'");
        target.pointsTextView = (TextView) finder.castView(view, R.id.winner_selection_points_label, "field 'pointsTextView'");
        view = finder.findRequiredView(source, R.id.winner_selection_avatar, "field 'avatarImageView'");
        target.avatarImageView = (ImageView) finder.castView(view, R.id.winner_selection_avatar, "field 'avatarImageView'");
        view = finder.findRequiredView(source, R.id.winner_selection_photo, "field 'photoImageView'");
        target.photoImageView = (ImageView) finder.castView(view, R.id.winner_selection_photo, "field 'photoImageView'");
        view = finder.findRequiredView(source, R.id.winner_place_text_view, "field 'winnerTrophyTextView'");
        target.winnerTrophyTextView = (TextView) finder.castView(view, R.id.winner_place_text_view, "field 'winnerTrophyTextView'");
        view = finder.findRequiredView(source, R.id.winner_selection_details_label, "field 'detailsTextView'");
        target.detailsTextView = (TextView) finder.castView(view, R.id.winner_selection_details_label, "field 'detailsTextView'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        // The description names both the field and the handler because this view serves both, so a
        // missing id reports which binding failed.
        view = finder.findRequiredView(source, R.id.winner_generate_button, "field 'generateButton' and method 'onClickGenerateWinner'");
        target.generateButton = (EventButton) finder.castView(view, R.id.winner_generate_button, "field 'generateButton'");
        // DebouncingOnClickListener drops repeated clicks that arrive before it re-arms, so a fast
        // double tap starts one request rather than two; the listener captures target, which is
        // why that parameter is final.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClickGenerateWinner();
            }
          });
        view = finder.findRequiredView(source, R.id.confirmation_layout, "field 'confirmationLayout'");
        // The layout is kept as a plain View, so no cast is needed.
        target.confirmationLayout = view;
        view = finder.findRequiredView(source, R.id.winner_deny_button, "field 'denyButton' and method 'onClickDeny'");
        target.denyButton = (TypefaceCompatButton) finder.castView(view, R.id.winner_deny_button, "field 'denyButton'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClickDeny();
            }
          });
        view = finder.findRequiredView(source, R.id.winner_confirm_button, "field 'confirmButton' and method 'onClickConfirm'");
        target.confirmButton = (TypefaceCompatButton) finder.castView(view, R.id.winner_confirm_button, "field 'confirmButton'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClickConfirm();
            }
          });
    }

    @Override
    public void reset(T target) {

        target.labelTextView = null;
        target.pointsTextView = null;
        target.avatarImageView = null;
        target.photoImageView = null;
        target.winnerTrophyTextView = null;
        target.detailsTextView = null;
        target.progressBar = null;
        target.generateButton = null;
        target.confirmationLayout = null;
        target.denyButton = null;
        target.confirmButton = null;
    }
}
