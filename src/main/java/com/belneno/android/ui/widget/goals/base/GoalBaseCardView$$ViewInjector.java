/*
 * Binds the three sub-cards of a GoalBaseCardView by resource id. inject finds each required view
 * under source and casts it to its concrete card type before storing it in target. reset nulls the
 * same three fields, after which the card's delegating methods would fail until it is injected
 * again.
 */
package com.belneno.android.ui.widget.goals.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belneno.android.R;
import com.belneno.android.ui.widget.goals.base.log.LogCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingCardView;
import com.belneno.android.ui.widget.goals.base.logging.LoggingSleepCardView;

public class GoalBaseCardView$$ViewInjector<T extends GoalBaseCardView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.log_card_view, "field 'mLogCardView'");
    target.mLogCardView = (LogCardView) finder.castView(view, R.id.log_card_view, "field 'mLogCardView'");
    view = finder.findRequiredView(source, R.id.logging_card_view, "field 'mLoggingCardView'");
    target.mLoggingCardView = (LoggingCardView) finder.castView(view, R.id.logging_card_view, "field 'mLoggingCardView'");
    view = finder.findRequiredView(source, R.id.logging_sleep_card_view, "field 'mLoggingSleepCardView'");
    target.mLoggingSleepCardView = (LoggingSleepCardView) finder.castView(view, R.id.logging_sleep_card_view, "field 'mLoggingSleepCardView'");
  }

  @Override public void reset(T target) {
    target.mLogCardView = null;
    target.mLoggingCardView = null;
    target.mLoggingSleepCardView = null;
  }
}
