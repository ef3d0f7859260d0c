/*
 * Dagger module supplying the ICache binding. provideCache looks up the ACache for the application
 * context of the Application given at construction.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import android.app.Application;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.cache.ICache;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class CacheModule {
	private final Application application;

	public CacheModule(Application application){
		this.application = application;
	}

	@Provides
	@Singleton
	ICache provideCache(){
		return ACache.get(application.getApplicationContext());
	}
}
