/*
 * Wraps the module's local data source method as a Factory. get delegates to provide, which calls
 * the module each time and throws a NullPointerException with a message if the module returns
 * null. Caching comes from the component's ScopedProvider.
 */
package com.torridex.projectx.repository.mall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MallDSModule_ProvideMallLocalDataSourceFactory implements Factory {
    private final MallDSModule module;

    @Override
    public Object get() {
        return provide();
    }

    public MallDSModule_ProvideMallLocalDataSourceFactory(MallDSModule module) {
        assert module != null;
        this.module = module;
    }

    public IMallDataSource provide() {
        return Preconditions.checkNotNull(module.provideLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IMallDataSource>create(MallDSModule module) {
        return new MallDSModule_ProvideMallLocalDataSourceFactory(module);
    }
}
