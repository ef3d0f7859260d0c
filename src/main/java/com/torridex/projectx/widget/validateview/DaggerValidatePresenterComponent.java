/*
 * Wires the presenter graph for a GetValidate view. initialize chains a repository provider backed
 * by the ValidateDSComponent, a view provider from ValidatePresenterModule, and a presenter
 * factory that also runs the presenter's member injection, then wraps that factory in a members
 * injector for GetValidate. The builder needs both the module and the DS component before build,
 * which otherwise throws IllegalStateException. Each injectGetValidate call asks the factory for a
 * new presenter and stores it in the view's presenter field.
 */
package com.torridex.projectx.widget.validateview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerValidatePresenterComponent implements ValidatePresenterComponent {

    private Provider<ValidateRepository> validateRepositoryProvider;

    private Provider<IValidateContract.IValidateView> viewProvider;

    private Provider<ValidatePresenter> presenterProvider;

    private MembersInjector<GetValidate> getValidateMembersInjector;

    private DaggerValidatePresenterComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() { return new Builder(); }

    private void initialize(final Builder builder) {

        // membersInjector must be assigned before presenterProvider below, because the factory
        // keeps the value this field holds at the moment it is created.
        this.membersInjector = ValidatePresenter_MembersInjector.create();

        /*从依赖的 ValidateDSComponent 获取仓库*/
        this.validateRepositoryProvider =
                new Factory<ValidateRepository>(){
                    // The DS component is captured once; each get delegates to it and turns a null
                    // repository into a NullPointerException.
                    private final ValidateDSComponent dsComponent = builder.dsComponent;
                    @Override
                    public ValidateRepository get() {
                        return Preconditions.checkNotNull(
                                dsComponent.getValidateRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.viewProvider =
                ValidatePresenterModule_ProvideTasksContractViewFactory.create(builder.presenterModule);

        //添加成员注入，构造的方法
        this.presenterProvider =
                ValidatePresenter_Factory.create(
                        membersInjector, validateRepositoryProvider, viewProvider
                );

        this.getValidateMembersInjector =
                GetValidate_MembersInjector.create(presenterProvider);
    }

    private MembersInjector<ValidatePresenter> membersInjector;

    /**
     * GetValidate 调用 该接口 注入 所有的依赖
     */
    @Override
    public void injectGetValidate(GetValidate getValidate) {
        // Sets getValidate.presenter to a freshly built presenter whose attachView has already
        // run.
        getValidateMembersInjector.injectMembers(getValidate);
    }

    public static final class Builder {
        private ValidatePresenterModule presenterModule;
        ValidateDSComponent dsComponent;

        private Builder() {
        }

        public ValidatePresenterComponent build() {
            if (presenterModule == null) {
                throw new IllegalStateException(ValidatePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (dsComponent == null) {
                throw new IllegalStateException(ValidateDSComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerValidatePresenterComponent(this);
        }

        public Builder presenterModule(ValidatePresenterModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder dsComponent(ValidateDSComponent dsComponent) {
            this.dsComponent = Preconditions.checkNotNull(dsComponent);
            return this;
        }
    }
}
