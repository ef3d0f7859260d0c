/*
 * Adapts AppModule.provideApplication to Dagger's Factory interface. get() delegates to
 * provideContext(), which calls the module and throws NullPointerException with the given message
 * if it returns null, for example when the module was built with a null Application.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Application> {
	private final AppModule module;

	public AppModule_ProvideContextFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Application get() {
		return provideContext();
	}

	public Application provideContext() {
		return Preconditions.checkNotNull(module.provideApplication(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Application> create(AppModule module) {
		return new AppModule_ProvideContextFactory(module);
	}
}
