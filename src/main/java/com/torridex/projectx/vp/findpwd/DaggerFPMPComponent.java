/*
 * Wires the password-change screen, FPModifyPwdFragment, with Dagger in the same shape as the
 * code-check component. The Builder takes FPMPPresenterModule and UserDSComponent, initialize
 * links the repository, view and presenter providers into the fragment's members injector, and
 * inject fills the fragment. build throws IllegalStateException unless both dependencies have been
 * set.
 */
package com.torridex.projectx.vp.findpwd;

import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds FPMPPresenter from the view in FPMPPresenterModule and the repository from
 * UserDSComponent, then injects it into FPModifyPwdFragment.
 */
public final class DaggerFPMPComponent implements FPMPComponent {
  private MembersInjector<FPMPPresenter> fPMPPresenterMembersInjector;

  private Provider<UserDSRepository> getRepositoryProvider;

  private Provider<FindPwdContract.FPModifyPwdView> provideViewProvider;

  private Provider<FPMPPresenter> fPMPPresenterProvider;

  private MembersInjector<FPModifyPwdFragment> fPModifyPwdFragmentMembersInjector;

  /**
   * The assert only runs with assertions enabled; build never passes null here.
   */
  private DaggerFPMPComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because each provider is built from the ones above it. The presenter needs the
   * members injector, repository and view, and the fragment injector needs the presenter provider.
   */
  private void initialize(final Builder builder) {  
    this.fPMPPresenterMembersInjector = FPMPPresenter_MembersInjector.create();
    // Fetches the repository from UserDSComponent on each get and throws NullPointerException if
    // it returns null, so the presenter never receives a null repository.
    this.getRepositoryProvider = new Factory<UserDSRepository>() {
      private final UserDSComponent userDSComponent = builder.userDSComponent;

      @Override
      public UserDSRepository get() {  
        return Preconditions.checkNotNull(
            userDSComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideViewProvider =
        FPMPPresenterModule_ProvideFindPwdContractViewFactory.create(builder.fPMPPresenterModule);
    this.fPMPPresenterProvider =
        FPMPPresenter_Factory.create(
            fPMPPresenterMembersInjector, getRepositoryProvider, provideViewProvider);
    this.fPModifyPwdFragmentMembersInjector = FPModifyPwdFragment_MembersInjector.create(fPMPPresenterProvider);
  }

  @Override
  public void inject(FPModifyPwdFragment fragment) {  
    // Each call sets the fragment's injected members from the presenter provider; call it once the
    // fragment exists and before its presenter is used.
    fPModifyPwdFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FPMPPresenterModule fPMPPresenterModule;

    private UserDSComponent userDSComponent;

    private Builder() {  
    }

    /**
     * Returns the interface type, so callers only see inject.
     */
    public FPMPComponent build() {  
      if (fPMPPresenterModule == null) {
        throw new IllegalStateException(FPMPPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (userDSComponent == null) {
        throw new IllegalStateException(UserDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFPMPComponent(this);
    }

    public Builder fPMPPresenterModule(FPMPPresenterModule fPMPPresenterModule) {  
      this.fPMPPresenterModule = Preconditions.checkNotNull(fPMPPresenterModule);
      return this;
    }

    public Builder userDSComponent(UserDSComponent userDSComponent) {  
      this.userDSComponent = Preconditions.checkNotNull(userDSComponent);
      return this;
    }
  }
}
