/*
 * Wires the personal-info screen. Builder collects a PIPresenterModule and a UserDSComponent, and
 * build refuses to continue unless both are set. The constructor then runs initialize, which
 * chains providers so that presenterProvider builds a PersonalInfoPresenter from the repository,
 * the module's view and the presenter's members injector. Each inject method passes an activity or
 * a PersonalModifyFragment to a members injector, and that injector writes the result of
 * presenterProvider into the target's presenter field.
 */
package com.torridex.projectx.vp.setting.personal;

import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.repository.user.UserDSRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonalInfoComponent implements PersonalInfoComponent {
    private Provider<UserDSRepository> userDSRepositoryProvider;
    private Provider<PersonalInfoContract.View> viewProvider;
    private Provider<PersonalInfoPresenter> presenterProvider;
    private MembersInjector<PersonalInfoPresenter> presenterMembersInjector;
    private MembersInjector<PersonalInfoActivity> activityMembersInjector;
    private MembersInjector<PersonalModifyFragment> personalModifyFragmentMembersInjector;

    private DaggerPersonalInfoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters here: each provider is built from the ones assigned above it. The members
     * injector, the repository provider and the view provider must exist before presenterProvider,
     * and presenterProvider must exist before the two members injectors.
     */
    private void initialize(final Builder builder) {
        this.presenterMembersInjector = PersonalInfoPresenter_MembersInjector.create();
        // Captures the dependency component once, when the component is built. Every get asks it
        // again for the repository and throws a NullPointerException carrying the message if
        // getRepository returns null.
        this.userDSRepositoryProvider = new Factory<UserDSRepository>() {
            private final UserDSComponent userDSComponent = builder.userDSComponent;

            @Override
            public UserDSRepository get() {
                return Preconditions.checkNotNull(
                        userDSComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The view comes from the module passed to the builder, so every presenter built here
        // talks to that one view.
        this.viewProvider = PIPresenterModule_ProvideViewFactory.create(builder.piPresenterModule);
        this.presenterProvider =
                PersonalInfoPresenter_Factory.create(
                        presenterMembersInjector, userDSRepositoryProvider, viewProvider);
        this.activityMembersInjector =
                PersonalInfoActivity_MembersInjector.create(presenterProvider);
        this.personalModifyFragmentMembersInjector =
                PersonalModifyFragment_MembersInjector.create(presenterProvider);
    }


    /**
     * Both inject methods only delegate, so any instance passed in gets a presenter from
     * presenterProvider at the moment of the call.
     */
    @Override
    public void inject(PersonalInfoActivity personalInfoActivity) {
        activityMembersInjector.injectMembers(personalInfoActivity);
    }

    @Override
    public void inject(PersonalModifyFragment personalModifyFragment) {
        personalModifyFragmentMembersInjector.injectMembers(personalModifyFragment);
    }

    public static final class Builder {
        private PIPresenterModule piPresenterModule;
        UserDSComponent userDSComponent;

        private Builder() {
        }

        /**
         * Both fields start null. build checks the module first and then the dependency component,
         * and throws an IllegalStateException naming the first one still missing.
         */
        public PersonalInfoComponent build() {
            if (piPresenterModule == null) {
                throw new IllegalStateException(PIPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (userDSComponent == null) {
                throw new IllegalStateException(UserDSComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonalInfoComponent(this);
        }

        /**
         * The setters reject null at once through checkNotNull and return the builder, so the
         * calls can be chained in any order before build.
         */
        public Builder presenterModule(PIPresenterModule module) {
            this.piPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userDSComponent(UserDSComponent component) {
            this.userDSComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
