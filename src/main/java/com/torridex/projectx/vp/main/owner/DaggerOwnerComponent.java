/*
 * Wires the owner screen's objects together by hand. The Builder collects a view module and a user
 * repository, and initialize chains them into providers, so that injectFragment and injectActivity
 * each give their target an OwnerPresenter. The view comes from OwnerViewModule, the repository is
 * passed through unchanged by an InstanceFactory, and the presenter factory combines both with the
 * presenter's own member injector. Nothing here caches the presenter, so every inject call asks
 * the factory for a fresh one.
 */
package com.torridex.projectx.vp.main.owner;

import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOwnerComponent implements OwnerComponent {
  private Provider<OwnerContract.View> viewProvider;

  private Provider<UserDSRepository> userRepositoryProvider;

  private MembersInjector<OwnerPresenter> presenterMembersInjector;

  private Provider<OwnerPresenter> presenterProvider;

  private MembersInjector<OwnerFragment> fragmentMembersInjector;

  private MembersInjector<ZoneActivity> activityMembersInjector;

  private DaggerOwnerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here. presenterProvider reads presenterMembersInjector, userRepositoryProvider
    // and viewProvider when it is created, and the fragment and activity injectors read
    // presenterProvider. Each one must be assigned before the line that uses it.
    this.presenterMembersInjector = OwnerPresenter_MembersInjector.create();

    this.userRepositoryProvider = InstanceFactory.create(builder.repository);

    this.viewProvider = OwnerViewModule_ProvideShoppingMallViewFactory.create(builder.viewModule);

    this.presenterProvider =
        OwnerPresenter_Factory.create(
            presenterMembersInjector, userRepositoryProvider, viewProvider);

    this.fragmentMembersInjector = OwnerFragment_MembersInjector.create(presenterProvider);

    this.activityMembersInjector = ZoneActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectFragment(OwnerFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectActivity(ZoneActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OwnerViewModule viewModule;

    private UserDSRepository repository;

    private Builder() {}

    public OwnerComponent build() {
      // Both parts are required. A missing one fails here with an IllegalStateException naming its
      // class, before any provider is built.
      if (viewModule == null) {
        throw new IllegalStateException(OwnerViewModule.class.getCanonicalName() + " must be set");
      }
      if (repository == null) {
        throw new IllegalStateException(UserDSRepository.class.getCanonicalName() + " must be set");
      }
      return new DaggerOwnerComponent(this);
    }

    public Builder setViewModule(OwnerViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder setRepository(UserDSRepository repository) {
      this.repository = Preconditions.checkNotNull(repository);
      return this;
    }
  }
}
