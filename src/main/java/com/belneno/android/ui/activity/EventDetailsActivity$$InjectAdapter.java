package com.belneno.android.ui.activity;

import com.squareup.picasso.Picasso;
import com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable;
import com.belneno.android.rx.refreshables.EventRefreshable;
import com.belneno.android.rx.refreshables.GroupsCachedRefreshable;
import com.belneno.android.ui.activity.base.ProgressBarActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link com.belneno.android.ui.activity.EventDetailsActivity} injection
 */
public final class EventDetailsActivity$$InjectAdapter extends Binding<EventDetailsActivity>
                                                       implements Provider<EventDetailsActivity>, MembersInjector<EventDetailsActivity> {
  private Binding<Picasso> mPicasso;
  private Binding<CurrentUserCachedRefreshable> mUserCachedRefreshable;
  private Binding<GroupsCachedRefreshable> mGroupsCachedRefreshable;
  private Binding<EventRefreshable> mEventRefreshable;
  /**
   * Covers ProgressBarActivity's own members, so base-class fields are injected too.
   */
  private Binding<ProgressBarActivity> supertype;

  public EventDetailsActivity$$InjectAdapter() {
    // The false marks this binding as not a singleton. The second key is the members-only key,
    // used when something else constructs the instance and only its fields need filling.
    super("com.belneno.android.ui.activity.EventDetailsActivity", "members/com.belneno.android.ui.activity.EventDetailsActivity", false, EventDetailsActivity.class);
  }

  /**
   * Notifies the Linker to create Bindings.
   * @param linker the linker created Bindings are installed in.
   */
  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", EventDetailsActivity.class, getClass().getClassLoader());
    mUserCachedRefreshable = (Binding<CurrentUserCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.CurrentUserCachedRefreshable", EventDetailsActivity.class, getClass().getClassLoader());
    mGroupsCachedRefreshable = (Binding<GroupsCachedRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.GroupsCachedRefreshable", EventDetailsActivity.class, getClass().getClassLoader());
    mEventRefreshable = (Binding<EventRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.EventRefreshable", EventDetailsActivity.class, getClass().getClassLoader());
    // The trailing false and true request a members-only binding that need not have @Inject
    // members and is treated as library code. The base class is only injected into, never
    // constructed.
    supertype = (Binding<ProgressBarActivity>) linker.requestBinding("members/com.belneno.android.ui.activity.base.ProgressBarActivity", EventDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this Binding to {@code getBindings} and {@code injectMembersBindings}.
   * @param getBindings a {@link Set} to which {@code @Inject}-annotated constructor dependencies
   *     are added.
   * @param injectMembersBindings a {@link Set} to which injected members dependencies are added.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies go into the members set. The activity has no @Inject constructor, so
    // getBindings stays empty.
    injectMembersBindings.add(mPicasso);
    injectMembersBindings.add(mUserCachedRefreshable);
    injectMembersBindings.add(mGroupsCachedRefreshable);
    injectMembersBindings.add(mEventRefreshable);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of T.
   * @return a fully-injected instance of T.
   */
  @Override
  public EventDetailsActivity get() {
    // Uses the no-argument constructor, then fills fields exactly as for a platform-created
    // instance.
    EventDetailsActivity result = new EventDetailsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject}-annotated fields in the given instance.
   * @param object to inject members into.
   */
  @Override
  public void injectMembers(EventDetailsActivity object) {
    // Assigns fields directly, so they must stay non-private and visible from this package.
    // Superclass members are filled last.
    object.mPicasso = mPicasso.get();
    object.mUserCachedRefreshable = mUserCachedRefreshable.get();
    object.mGroupsCachedRefreshable = mGroupsCachedRefreshable.get();
    object.mEventRefreshable = mEventRefreshable.get();
    supertype.injectMembers(object);
  }
}
