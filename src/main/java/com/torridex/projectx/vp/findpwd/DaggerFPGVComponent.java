/*
 * Wires the forgotten-password code check for FindPwdActivity with Dagger. The Builder collects
 * the view module and the user repository component, initialize chains providers for the
 * repository, view and presenter, and inject hands the activity its presenter through the
 * activity's members injector. build throws unless both dependencies are set, and all providers
 * exist only after build has run initialize.
 */
package com.torridex.projectx.vp.findpwd;

import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds FPGVPresenter from the view in FPGVPresenterModule and the repository from
 * UserDSComponent, then injects it into FindPwdActivity.
 */
public final class DaggerFPGVComponent implements FPGVComponent {
  private MembersInjector<FPGVPresenter> fPGVPresenterMembersInjector;

  private Provider<UserDSRepository> getRepositoryProvider;

  private Provider<FindPwdContract.GetValidateView> provideViewProvider;

  private Provider<FPGVPresenter> fPGVPresenterProvider;

  private MembersInjector<FindPwdActivity> findPwdActivityMembersInjector;

  /**
   * Private, so the Builder is the only way in, and build has already rejected a missing
   * dependency.
   */
  private DaggerFPGVComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because each provider is built from the ones above it. The presenter needs the
   * members injector, repository and view, and the activity injector needs the presenter provider.
   */
  private void initialize(final Builder builder) {  
    this.fPGVPresenterMembersInjector = FPGVPresenter_MembersInjector.create();
    // Asks the user component for its repository on every get, so each presenter receives whatever
    // that component returns at that moment; a null return becomes a NullPointerException.
    this.getRepositoryProvider = new Factory<UserDSRepository>() {
      // Captured once when the factory is made, so later changes to the Builder don't reach it.
      private final UserDSComponent userDSComponent = builder.userDSComponent;

      @Override
      public UserDSRepository get() {  
        return Preconditions.checkNotNull(
            userDSComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideViewProvider =
        FPGVPresenterModule_ProvideFindPwdContractViewFactory.create(builder.fPGVPresenterModule);
    this.fPGVPresenterProvider =
        FPGVPresenter_Factory.create(
            fPGVPresenterMembersInjector, getRepositoryProvider, provideViewProvider);
    this.findPwdActivityMembersInjector = FindPwdActivity_MembersInjector.create(fPGVPresenterProvider);
  }

  @Override
  public void inject(FindPwdActivity activity) {  
    findPwdActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FPGVPresenterModule fPGVPresenterModule;

    private UserDSComponent userDSComponent;

    private Builder() {  
    }

    /**
     * Checks the two dependencies in order, so a Builder missing both reports the module first.
     */
    public FPGVComponent build() {  
      if (fPGVPresenterModule == null) {
        throw new IllegalStateException(FPGVPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (userDSComponent == null) {
        throw new IllegalStateException(UserDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFPGVComponent(this);
    }

    public Builder fPGVPresenterModule(FPGVPresenterModule fPGVPresenterModule) {  
      // Rejects null at once with a NullPointerException, so build's check only catches a setter
      // that was never called.
      this.fPGVPresenterModule = Preconditions.checkNotNull(fPGVPresenterModule);
      return this;
    }

    public Builder userDSComponent(UserDSComponent userDSComponent) {  
      this.userDSComponent = Preconditions.checkNotNull(userDSComponent);
      return this;
    }
  }
}
