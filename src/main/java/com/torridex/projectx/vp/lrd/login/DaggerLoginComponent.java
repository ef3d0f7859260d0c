/*
 * Dagger component implementation that builds LoginPresenter from the UserDSRepository supplied by
 * a UserDSComponent and the view held by LoginPresenterModule, then injects it into LRDActivity.
 * Builder requires both the module and the component before build. initialize chains the
 * providers: the repository and view providers feed the presenter factory, which in turn feeds the
 * activity's members injector. None of these providers is wrapped in a caching provider here.
 */
package com.torridex.projectx.vp.lrd.login;

import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.repository.user.UserDSRepository;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.lrd.LRDActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<UserDSRepository> userDSRepositoryProvider;

  private Provider<LoginContract.View> loginContractViewProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LRDActivity> lRDActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The presenter members injector covers LoginPresenter's @Inject method attachPresenter, which
    // runs after construction.
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create();
    // Asks the dependency component for the repository on each get and throws if it returns null.
    this.userDSRepositoryProvider = new Factory<UserDSRepository>() {
      private final UserDSComponent userDSComponent = builder.userDSComponent;

      @Override
      public UserDSRepository get() {  
        return Preconditions.checkNotNull(
            userDSComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.loginContractViewProvider =
        LoginPresenterModule_ProvideTasksContractViewFactory.create(builder.loginPresenterModule);
    // Order matters: this provider needs the three values above already assigned, and the activity
    // injector below needs this one.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            loginPresenterMembersInjector, userDSRepositoryProvider, loginContractViewProvider);
    this.lRDActivityMembersInjector = LRDActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LRDActivity activity) {  
    lRDActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private UserDSComponent userDSComponent;

    private Builder() {  
    }

    public LoginComponent build() {  
      // Both checks run at build, so a missing dependency fails here with IllegalStateException
      // rather than later at inject.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (userDSComponent == null) {
        throw new IllegalStateException(UserDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {  
      // A null argument is rejected at once by checkNotNull.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder userDSComponent(UserDSComponent userDSComponent) {  
      this.userDSComponent = Preconditions.checkNotNull(userDSComponent);
      return this;
    }
  }
}
