/*
 * Exposes CacheModule.provideCache through Dagger's Factory interface. get() calls provideCache(),
 * which runs the module method on every call and throws NullPointerException if it yields null.
 * Caching happens only in the ScopedProvider that wraps this factory.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import com.torridex.commonlibrary.utils.cache.ICache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideCacheFactory implements
		Factory<ICache> {
	private final CacheModule module;

	public CacheModule_ProvideCacheFactory(CacheModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public ICache get() {
		return provideCache();
	}

	public ICache provideCache() {
		return Preconditions.checkNotNull(module.provideCache(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<ICache> create(CacheModule module) {
		return new CacheModule_ProvideCacheFactory(module);
	}
}
