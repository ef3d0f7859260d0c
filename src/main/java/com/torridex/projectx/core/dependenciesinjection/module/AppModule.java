/*
 * Dagger module that hands out the Application passed to its constructor, returning that same
 * object on every call.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class AppModule {

	private final Application application;

	public AppModule(Application application){
		this.application = application;
	}
	
	@Provides
	@Singleton
	Application provideApplication(){
		return application;
	}
	
}
