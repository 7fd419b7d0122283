/*
 * Binds the challenge details fragment's views and click handlers from a layout source, then
 * clears them again. inject lets the parent injector bind its own fields first, then looks up each
 * view by id through the Finder, casts it into the matching field, and for the leave, cancel and
 * edit buttons attaches a listener that calls back into the fragment. reset undoes the field
 * assignments in the same order.
 */
package com.belneno.android.ui.fragment.home.challenge.steps;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;
import com.belneno.android.ui.widget.challenge.ChallengeMessagesRecyclerView;
import com.belneno.android.ui.widget.challenge.DetailsScoreboardView;
import com.belneno.android.ui.widget.event.EventButton;

/**
 * Injector for com.belneno.android.ui.fragment.home.challenge.steps.ChallengeDetailsFragment. Can be used just like ButterKnife.
 */
public class ChallengeDetailsFragment$$ViewInjector<T extends ChallengeDetailsFragment> extends SmoothProgressBarFragment$$ViewInjector<T> {
  /**
   * Finds and injects views annotated with {@code ButterKnife}.
   *
   * @param finder Finder/view lookup class that contains the hooks to look up views based on their container.
   * @param target Class into which the views will be injected.
   * @param source Source in which to search for views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so the base fragment's views are bound before this class's
    // own fields.
    super.inject(finder, target, source);
    View view;
    // A single local view is reused for each id; it carries the found view into the cast and
    // listener steps for that id. The description string names the field, and the method where
    // there is one, in the error ButterKnife raises when a required view is missing.
    view = finder.findRequiredView(source, R.id.detail_scoreboard_view, "field 'detailsScoreboardView'");
    target.detailsScoreboardView = finder.castView(view, R.id.detail_scoreboard_view, "field 'detailsScoreboardView'");
    // This one view backs both a field and a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.challenge_leave_button, "field 'leaveChallengeButton' and method 'onClickLeaveChallenge'");
    target.leaveChallengeButton = finder.castView(view, R.id.challenge_leave_button, "field 'leaveChallengeButton'");
    // ButterKnife's debouncing listener ignores a repeated tap that arrives before the first one
    // has been handled, so a double tap does not open the confirmation dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can reach the fragment; the clicked view p0
          // is ignored.
          target.onClickLeaveChallenge();
        }
      });
    view = finder.findRequiredView(source, R.id.challenge_cancel_button, "field 'cancelChallengeButton' and method 'onClickCancelChallenge'");
    target.cancelChallengeButton = finder.castView(view, R.id.challenge_cancel_button, "field 'cancelChallengeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCancelChallenge();
        }
      });
    // The edit button is bound to its field and gets its own click listener.
    view = finder.findRequiredView(source, R.id.challenge_edit_button, "field 'editChallengeButton' and method 'onClickEditChallenge'");
    target.editChallengeButton = finder.castView(view, R.id.challenge_edit_button, "field 'editChallengeButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEditChallenge();
        }
      });
    // The remaining views are plain field bindings with no listeners.
    view = finder.findRequiredView(source, R.id.steps_challenge_calendar_label, "field 'calendarLabel'");
    target.calendarLabel = finder.castView(view, R.id.steps_challenge_calendar_label, "field 'calendarLabel'");
    view = finder.findRequiredView(source, R.id.steps_challenge_description_text, "field 'challengeDescriptionTextView'");
    target.challengeDescriptionTextView = finder.castView(view, R.id.steps_challenge_description_text, "field 'challengeDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.step_challenge_messages_recycler_view, "field 'mMessagesRecyclerView'");
    target.mMessagesRecyclerView = finder.castView(view, R.id.step_challenge_messages_recycler_view, "field 'mMessagesRecyclerView'");
  }

  /** Resets fields annotated with {@code ButterKnife}. */
  @Override public void reset(T target) {
    // Nulls every field set in inject so the fragment keeps no references to a torn-down view
    // hierarchy; the click listeners stay on the views themselves.
    super.reset(target);
    target.detailsScoreboardView = null;
    target.leaveChallengeButton = null;
    target.cancelChallengeButton = null;
    target.editChallengeButton = null;
    target.calendarLabel = null;
    target.challengeDescriptionTextView = null;
    target.mMessagesRecyclerView = null;
  }
}
