/*
 * Component implementation that hands out a ValidateRepository; builder() and create() both yield
 * an instance, and the deprecated module setter only null-checks its argument and stores nothing.
 */
package com.torridex.projectx.widget.validateview;

import dagger.internal.Preconditions;

public final class DaggerValidateDSComponent implements ValidateDSComponent {



  private DaggerValidateDSComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ValidateDSComponent create() {
    return builder().build();
  }

  @Override
  public ValidateRepository getValidateRepository() {
    // Each call returns a new repository from the factory enum, so two callers never receive the
    // same object.
    return (ValidateRepository) ValidateRepository_Factory.create().get();
  }

  public static final class Builder {

    private Builder() {}

    public ValidateDSComponent build() {
      return new DaggerValidateDSComponent(this);
    }
    @Deprecated
    public Builder module(ValidateDSModule validateDSModule) {
      Preconditions.checkNotNull(validateDSModule);
      return this;
    }
  }
}
