/*
 * Exposes ExecutorModule.provideInteractorExecutor to Dagger as a Factory<InteractorExecutor>.
 * get() calls provideInteractorExecutor(), which asks the module for a new executor and throws
 * NullPointerException if it is null. DaggerAppComponent wraps the result of create() in a
 * ScopedProvider, so the module runs once.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import com.torridex.projectx.executor.InteractorExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModule_ProvideExecutorFactory implements
		Factory<InteractorExecutor> {
	private final ExecutorModule module;

	public ExecutorModule_ProvideExecutorFactory(ExecutorModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public InteractorExecutor get() {
		return provideInteractorExecutor();
	}

	public InteractorExecutor provideInteractorExecutor() {
		return Preconditions.checkNotNull(module.provideInteractorExecutor(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<InteractorExecutor> create(
			ExecutorModule ExecutorModule) {
		return new ExecutorModule_ProvideExecutorFactory(ExecutorModule);
	}
}
