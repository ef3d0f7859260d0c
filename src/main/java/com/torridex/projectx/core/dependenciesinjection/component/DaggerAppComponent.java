/*
 * Implements AppComponent by wiring module factories together. The Builder collects AppModule,
 * CacheModule and an optional ExecutorModule, and build() checks them. The constructor then
 * creates one scoped provider per binding. Each getter calls its provider's get(), so the module
 * method runs on the first call and later calls return that same object for the life of this
 * component.
 */
package com.torridex.projectx.core.dependenciesinjection.component;

import android.app.Application;

import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.projectx.core.dependenciesinjection.module.AppModule;
import com.torridex.projectx.core.dependenciesinjection.module.AppModule_ProvideContextFactory;
import com.torridex.projectx.core.dependenciesinjection.module.CacheModule;
import com.torridex.projectx.core.dependenciesinjection.module.CacheModule_ProvideCacheFactory;
import com.torridex.projectx.core.dependenciesinjection.module.ExecutorModule;
import com.torridex.projectx.core.dependenciesinjection.module.ExecutorModule_ProvideExecutorFactory;
import com.torridex.projectx.core.dependenciesinjection.module.ExecutorModule_ProvideMainThreadExecutorFactory;
import com.torridex.projectx.executor.InteractorExecutor;
import com.torridex.projectx.executor.MainThreadExecutor;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
	private Provider<Application> applicationProvider;
	private Provider<MainThreadExecutor> mainThreadExecutorProvider;
	private Provider<InteractorExecutor> interactorExecutorProvider;
	private Provider<ICache> cacheProvider;

	private DaggerAppComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.applicationProvider = ScopedProvider
				.create(AppModule_ProvideContextFactory.create(builder.appModule));

		this.mainThreadExecutorProvider = ScopedProvider
				.create(ExecutorModule_ProvideMainThreadExecutorFactory
						.create(builder.executorModule));

		// ExecutorModule_ProvideExecutorFactory is the factory that calls
		// provideInteractorExecutor; both executor providers share the same ExecutorModule
		// instance.
		this.interactorExecutorProvider = ScopedProvider
				.create(ExecutorModule_ProvideExecutorFactory
						.create(builder.executorModule));

		this.cacheProvider = ScopedProvider
				.create(CacheModule_ProvideCacheFactory.create(builder.cacheModule));
	}

	@Override
	public Application getApplication() {
		return applicationProvider.get();
	}

	@Override
	public MainThreadExecutor getMainThreadExecutor() {
		return mainThreadExecutorProvider.get();
	}

	@Override
	public InteractorExecutor getInteractorExecutor() {
		return interactorExecutorProvider.get();
	}

	@Override
	public ICache getCache() {
		return cacheProvider.get();
	}

	public static final class Builder {
		private AppModule appModule;
		private ExecutorModule executorModule;
		private CacheModule cacheModule;

		private Builder() {
		}

		/**
		 * AppModule and CacheModule must have been set, or an IllegalStateException naming the
		 * missing class is thrown; ExecutorModule is optional.
		 */
		public AppComponent build() {
			if (appModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName()
						+ " must be set");
			}
			// ExecutorModule has a no-argument constructor, so a default one is created when none
			// was set.
			if (executorModule == null) {
				this.executorModule = new ExecutorModule();
			}
			if (cacheModule == null){
				throw new IllegalStateException(CacheModule.class.getCanonicalName()
						+ " must be set");
			}
			return new DaggerAppComponent(this);
		}

		/**
		 * Each setter rejects null at once through Preconditions.checkNotNull, which throws
		 * NullPointerException, and returns the builder for chaining.
		 */
		public Builder setAppModule(AppModule module) {
			this.appModule = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder setExecutorModule(ExecutorModule module) {
			this.executorModule = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder setCacheModule(CacheModule module) {
			this.cacheModule = Preconditions.checkNotNull(module);
			return this;
		}

	}
}
