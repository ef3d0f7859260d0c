package com.torridex.projectx.vp.lrd.register;

import com.torridex.projectx.repository.register.RegisterDSComponent;
import com.torridex.projectx.repository.register.RegisterDSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the data-source component to a provider. The component is read from the builder once, at
 * construction.
 */
class DaggerRegisterComponent$1 implements Factory<RegisterDSRepository> { private final RegisterDSComponent dsComponent;

  final DaggerRegisterComponent component;
  final DaggerRegisterComponent.Builder builder;

  DaggerRegisterComponent$1(DaggerRegisterComponent component, DaggerRegisterComponent.Builder builder)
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
      // A null repository from the component throws here instead of reaching the presenter.
      return Preconditions.checkNotNull(this.dsComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
  }
}
