/*
 * Wires a toolbar SearchView to a debounced search callback. setup finds the action_search menu
 * item, tints its underline white and pushes every query change or submit into a PublishSubject;
 * performSearch feeds the same subject. The constructor subscribes to that subject with a
 * one-second debounce on the main thread and registers the subscription through the fragment, so
 * bursts of input reach OnSearchListener as a single latest query.
 */
package com.belneno.android.ui.fragment.home.models;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belneno.android.R;
import com.belneno.android.ui.fragment.base.RxActions;
import com.belneno.android.ui.fragment.base.RxFragment;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class SearchViewPresenter implements RxActions {
  private RxActions mRxActionsDelegate;

  /**
   * The single entry point for search text; both the SearchView listener and performSearch emit
   * here.
   */
  private PublishSubject<String> searchPublishSubject = PublishSubject.create();
  private OnSearchListener onSearchListener;
  /**
   * onError and onCompleted do nothing, so only onNext has an effect; with no listener set,
   * debounced queries are dropped.
   */
  private Observer<String> searchObserver = new Observer<String>() {
    @Override public void onCompleted() {
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onNext(String newText) {
      if (onSearchListener != null) {
        onSearchListener.onPerformSearch(newText);
      }
    }
  };

  public SearchViewPresenter(RxFragment fragment) {
    mRxActionsDelegate = fragment;
    // Typing "a", "ab" and "abc" less than a second apart delivers only "abc", one second after
    // the last keystroke; onBackpressureLatest keeps only the newest value if the observer falls
    // behind.
    addSubscription(searchPublishSubject.asObservable()
      .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .onBackpressureLatest().subscribe(searchObserver));
  }

  public void setOnSearchListener(OnSearchListener onSearchListener) {
    this.onSearchListener = onSearchListener;
  }

  public void setup(Menu menu) {
    final MenuItem searchItem = menu.findItem(R.id.action_search);
    // A menu without action_search leaves the presenter inert apart from performSearch.
    if (searchItem != null) {
      final SearchView searchView = (SearchView) searchItem.getActionView();
      setWhiteColorToUnderLine(searchView);
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override public boolean onQueryTextSubmit(String query) {
          searchPublishSubject.onNext(query);
          // Returning false lets the SearchView also run its default submit handling; the
          // submitted text still goes through the debounce.
          return false;
        }

        @Override public boolean onQueryTextChange(String newText) {
          searchPublishSubject.onNext(newText);
          return true;
        }
      });
    }
  }

  private void setWhiteColorToUnderLine(SearchView searchView) {
    View view = searchView.findViewById(R.id.search_plate);
    // mutate() gives this view its own drawable state, so the white filter does not tint other
    // views sharing the same background drawable.
    view.getBackground().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
  }

  public void performSearch(String text) {
    if (searchPublishSubject != null) {
      searchPublishSubject.onNext(text);
    }
  }

  @Override public Subscription addSubscription(Subscription subscription) {
    return mRxActionsDelegate.addSubscription(subscription);
  }

  public interface OnSearchListener {
    void onPerformSearch(String query);
  }
}
