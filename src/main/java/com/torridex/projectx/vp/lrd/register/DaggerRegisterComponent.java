/*
 * Wires the register screen's object graph. A builder collects the presenter module and the
 * data-source component. initialize then chains providers, so that injecting a fragment builds a
 * presenter from the repository and the view and calls its init method. Both builder inputs must
 * be set before build; otherwise build throws IllegalStateException naming the missing type. The
 * repository is fetched from the data-source component on every request, and a null from it fails
 * with a NullPointerException instead of reaching the presenter.
 */
package com.torridex.projectx.vp.lrd.register;

import com.torridex.projectx.repository.register.RegisterDSComponent;
import com.torridex.projectx.repository.register.RegisterDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<RegisterDSRepository> repositoryProvider;

  private Provider<RegisterContract.View> viewProvider;

  private Provider<RegisterPresenter> presenterProvider;

  private MembersInjector<RegisterFragment> fragmentInjector;

  private MembersInjector<RegisterPresenter> presenterInjector;

  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. The presenter factory takes the members injector, the repository provider
   * and the view provider, so those are created first, and the fragment injector needs the
   * presenter provider. None of these providers caches its result, so each inject call builds a
   * new presenter.
   */
  private void initialize(final Builder builder) {

    this.presenterInjector = RegisterPresenter_MembersInjector.create();

    // The provider copies dsComponent out of the builder here, so setting the builder's
    // dsComponent again after build does not change which component supplies the repository.
    this.repositoryProvider = new RegisterDSRepositoryProvider(this, builder);

    this.viewProvider =
        RegisterPresenterModule_ProvideTasksContractViewFactory.create(builder.presenterModule);

    this.presenterProvider =
        RegisterPresenter_Factory.create(
            presenterInjector, repositoryProvider, viewProvider);

    this.fragmentInjector =
        RegisterFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RegisterFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RegisterPresenterModule presenterModule;

    RegisterDSComponent dsComponent;

    private Builder() {}

    public RegisterComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            RegisterPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dsComponent == null) {
        throw new IllegalStateException(RegisterDSComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder presenterModule(RegisterPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder dsComponent(RegisterDSComponent dsComponent) {
      this.dsComponent = Preconditions.checkNotNull(dsComponent);
      return this;
    }
  }

  /**
   * Adapts the data-source component's getRepository to a provider. get delegates to repository,
   * which turns a null result into a NullPointerException carrying the message below.
   */
  static class RegisterDSRepositoryProvider implements Factory<RegisterDSRepository> { private final RegisterDSComponent dsComponent;

    final DaggerRegisterComponent component;
    final DaggerRegisterComponent.Builder builder;

    RegisterDSRepositoryProvider(DaggerRegisterComponent component, DaggerRegisterComponent.Builder builder)
    {
      this.component = component;
      this.builder = builder;
      this.dsComponent = builder.dsComponent;
    }

    @Override
    public RegisterDSRepository get()
    {
      return repository();
    }

    public RegisterDSRepository repository()
    {
      return Preconditions.checkNotNull(this.dsComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
