/*
 * Builds the mall dependency graph. The builder supplies a module, or a new one when none is set.
 * initialize wraps the module's two data source factories and the repository factory in scoped
 * providers, and getRepository reads the repository provider. Each component instance therefore
 * yields one repository, wired to one remote and one local source.
 */
package com.torridex.projectx.repository.mall;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMallDSComponent implements MallDSComponent {

    private Provider<IMallDataSource> remoteDataSource;
    private Provider<IMallDataSource> localDataSource;
    private Provider<MallDSRepository> repository;

    private DaggerMallDSComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static MallDSComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {

        // The data sources are set up before the repository provider because the repository
        // factory takes them as inputs. ScopedProvider keeps the first instance built.
        this.remoteDataSource =
        ScopedProvider.create(MallDSModule_ProvideMallRemoteDataSourceFactory.create(builder.module));

        this.localDataSource =
        ScopedProvider.create(MallDSModule_ProvideMallLocalDataSourceFactory.create(builder.module));

        this.repository =
        ScopedProvider.create(MallDSRepository_Factory.create(remoteDataSource, localDataSource));
    }

    @Override
    public MallDSRepository getRepository() {
        return repository.get();
    }

    public static final class Builder {
        private MallDSModule module;

        private Builder() {}

        public MallDSComponent build() {
            if (module == null) {
                this.module = new MallDSModule();
            }
            return new DaggerMallDSComponent(this);
        }

        public Builder setModule(MallDSModule module) {
            // A null module throws at once instead of reaching build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
