/*
 * Exposes ExecutorModule.provideMainThreadExecutor to Dagger as a Factory<MainThreadExecutor>.
 * get() calls provideMainThreadExecutor(), which asks the module for a new executor and throws
 * NullPointerException if it is null. DaggerAppComponent wraps the result of create() in a
 * ScopedProvider, so only one instance is made.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import com.torridex.projectx.executor.MainThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModule_ProvideMainThreadExecutorFactory implements
		Factory<MainThreadExecutor> {
	private final ExecutorModule module;

	public ExecutorModule_ProvideMainThreadExecutorFactory(
			ExecutorModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public MainThreadExecutor get() {
		return provideMainThreadExecutor();
	}

	public MainThreadExecutor provideMainThreadExecutor() {
		return Preconditions.checkNotNull(module.provideMainThreadExecutor(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<MainThreadExecutor> create(ExecutorModule module) {
		return new ExecutorModule_ProvideMainThreadExecutorFactory(module);
	}
}
