/*
 * Binds the views of the challenge-creation layout to the fragment's fields and attaches its click
 * handlers, after the superclass binder has bound its own views. Each view is looked up by id as
 * required, and castView checks it against the field's type. The description string names the
 * field or method, so a missing view produces an error that says which one. Three ids receive
 * debouncing click listeners that forward to fragment methods. reset clears every field this
 * binder set, then defers to the superclass.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.home.base.SmoothProgressBarFragment$$ViewInjector;

public class ChallengeCreateFragment$$ViewInjector<T extends com.belneno.android.ui.fragment.home.challenge.create.ChallengeCreateFragment>
    extends SmoothProgressBarFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.challenge_type_title, "field 'mTypeTitle'");
    target.mTypeTitle = finder.castView(view, R.id.challenge_type_title, "field 'mTypeTitle'");
    view = finder.findRequiredView(source, R.id.steps_challenge_button, "field 'mStepsChallengeButton'");
    target.mStepsChallengeButton = finder.castView(view, R.id.steps_challenge_button, "field 'mStepsChallengeButton'");
    view = finder.findRequiredView(source, R.id.photo_challenge_button, "field 'mPhotosChallengeButton'");
    target.mPhotosChallengeButton = finder.castView(view, R.id.photo_challenge_button, "field 'mPhotosChallengeButton'");
    view = finder.findRequiredView(source, R.id.challenge_types_group, "field 'mChallengesRadioGroup'");
    target.mChallengesRadioGroup = finder.castView(view, R.id.challenge_types_group, "field 'mChallengesRadioGroup'");
    view = finder.findRequiredView(source, R.id.learn_more_layout, "field 'mLearnMoreLayout'");
    // The field is declared as a plain View, so it is assigned without a castView type check.
    target.mLearnMoreLayout = view;
    view = finder.findRequiredView(source, R.id.photo_challenge_learn_more, "field 'mPhotoChallengeLearnMore' and method 'onPhotoChallengeLearnMore'");
    target.mPhotoChallengeLearnMore = finder.castView(view, R.id.photo_challenge_learn_more, "field 'mPhotoChallengeLearnMore'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled, so a fast double tap opens the learn-more screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPhotoChallengeLearnMore();
        }
      });
    view = finder.findRequiredView(source, R.id.challenge_name_edit_text, "field 'mChallengeNameEditText'");
    target.mChallengeNameEditText = finder.castView(view, R.id.challenge_name_edit_text, "field 'mChallengeNameEditText'");
    view = finder.findRequiredView(source, R.id.description_edit_text, "field 'mDescriptionEditText'");
    target.mDescriptionEditText = finder.castView(view, R.id.description_edit_text, "field 'mDescriptionEditText'");
    view = finder.findRequiredView(source, R.id.challenge_date_selection_view, "field 'dateSelectionView'");
    target.dateSelectionView = finder.castView(view, R.id.challenge_date_selection_view, "field 'dateSelectionView'");
    view = finder.findRequiredView(source, R.id.photo_recycler_view, "field 'mPhotoRecyclerView'");
    target.mPhotoRecyclerView = finder.castView(view, R.id.photo_recycler_view, "field 'mPhotoRecyclerView'");
    view = finder.findRequiredView(source, R.id.create_challenge_button, "field 'mCreateChallengeButton' and method 'onCreateChallengeClick'");
    target.mCreateChallengeButton = finder.castView(view, R.id.create_challenge_button, "field 'mCreateChallengeButton'");
    // Debouncing here keeps a quick double tap on the create button from running
    // onCreateChallengeClick twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCreateChallengeClick();
        }
      });
    // This id gets only a click listener; the fragment keeps no field for the steps learn-more
    // view.
    view = finder.findRequiredView(source, R.id.steps_challenge_learn_more, "method 'onStepsChallengeLearnMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStepsChallengeLearnMore();
        }
      });
  }

  /**
   * Nulling the fields lets the fragment stop holding views from a destroyed layout, and any later
   * access fails fast as a null reference.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mTypeTitle = null;
    target.mStepsChallengeButton = null;
    target.mPhotosChallengeButton = null;
    target.mChallengesRadioGroup = null;
    target.mLearnMoreLayout = null;
    target.mPhotoChallengeLearnMore = null;
    target.mChallengeNameEditText = null;
    target.mDescriptionEditText = null;
    target.dateSelectionView = null;
    target.mPhotoRecyclerView = null;
    target.mCreateChallengeButton = null;
  }
}
