/*
 * Creates ChallengeCreateFragment instances and fills their injected fields for a Dagger object
 * graph. attach looks up the needed bindings by key through the Linker, and getDependencies
 * reports them to the graph. injectMembers uses those bindings to fill the fragment's two fields
 * and then hands the object to the CreationBaseFragment members binding. attach must run before
 * get or injectMembers, because the binding fields stay null until then.
 */
package com.belneno.android.ui.fragment.home.challenge.create;

import com.belneno.android.module.cloudinary.CloudinaryUploader;
import com.belneno.android.rx.refreshables.ChallengesRefreshable;
import com.belneno.android.ui.fragment.home.base.CreationBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@code ChallengeCreateFragment}.
 */
public final class ChallengeCreateFragment$$InjectAdapter extends Binding<ChallengeCreateFragment>
    implements Provider<ChallengeCreateFragment>, MembersInjector<ChallengeCreateFragment> {
  private Binding<ChallengesRefreshable> mChallengesRefreshable;
  private Binding<CloudinaryUploader> mCloudinaryUploader;
  private Binding<CreationBaseFragment> supertype;

  public ChallengeCreateFragment$$InjectAdapter() {
    // The first key serves requests for the fragment itself, and the "members/" key serves field
    // injection of an existing instance; false marks the binding as not a singleton, so each get
    // builds a new fragment.
    super("com.belneno.android.ui.fragment.home.challenge.create.ChallengeCreateFragment", "members/com.belneno.android.ui.fragment.home.challenge.create.ChallengeCreateFragment", false, ChallengeCreateFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mChallengesRefreshable = (Binding<ChallengesRefreshable>) linker.requestBinding("com.belneno.android.rx.refreshables.ChallengesRefreshable", ChallengeCreateFragment.class, getClass().getClassLoader());
    mCloudinaryUploader = (Binding<CloudinaryUploader>) linker.requestBinding("com.belneno.android.module.cloudinary.CloudinaryUploader", ChallengeCreateFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider of
    // CreationBaseFragment, so inherited @Inject fields are filled as well.
    supertype = (Binding<CreationBaseFragment>) linker.requestBinding("members/com.belneno.android.ui.fragment.home.base.CreationBaseFragment", ChallengeCreateFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies of the injected bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are registered as members-injection dependencies, since they are only used while
    // filling fields, never to construct anything.
    injectMembersBindings.add(mChallengesRefreshable);
    injectMembersBindings.add(mCloudinaryUploader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChallengeCreateFragment get() {
    ChallengeCreateFragment result = new ChallengeCreateFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengeCreateFragment object) {
    object.mChallengesRefreshable = mChallengesRefreshable.get();
    object.mCloudinaryUploader = mCloudinaryUploader.get();
    // Superclass fields are filled after this class's own fields, through the linked members
    // binding.
    supertype.injectMembers(object);
  }

}
