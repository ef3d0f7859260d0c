/*
 * Builds a new repository on each get by pulling one source from each provider. The component
 * wraps this factory in a ScopedProvider, so only the first instance is kept.
 */
package com.torridex.projectx.repository.mall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallDSRepository_Factory implements Factory {
    private final Provider<IMallDataSource> remoteSourceProvider;
    private final Provider<IMallDataSource> localSourceProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public MallDSRepository_Factory(Provider<IMallDataSource> remoteSourceProvider, Provider<IMallDataSource> localSourceProvider) {
        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
        assert localSourceProvider != null;
        this.localSourceProvider = localSourceProvider;
    }

    public MallDSRepository newInstance() {
        // The remote provider is read first to match the constructor's parameter order; swapping
        // the two would inject the local source as the remote one.
        return new MallDSRepository(remoteSourceProvider.get(), localSourceProvider.get());
    }

    public static Factory<MallDSRepository>create(Provider<IMallDataSource> remoteSourceProvider, Provider<IMallDataSource> localSourceProvider) {
        return new MallDSRepository_Factory(remoteSourceProvider, localSourceProvider);
    }
}
