/*
 * Declares the application-wide Dagger component built from AppModule, ExecutorModule and
 * CacheModule. Its four getters expose the Application, the main-thread and interactor executors,
 * and the cache. DaggerAppComponent implements it and returns one cached instance per binding.
 */
package com.torridex.projectx.core.dependenciesinjection.component;

import android.app.Application;

import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.projectx.core.dependenciesinjection.module.AppModule;
import com.torridex.projectx.core.dependenciesinjection.module.CacheModule;
import com.torridex.projectx.core.dependenciesinjection.module.ExecutorModule;
import com.torridex.projectx.core.dependenciesinjection.scope.ApplicationScope;
import com.torridex.projectx.executor.InteractorExecutor;
import com.torridex.projectx.executor.MainThreadExecutor;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@ApplicationScope
@Component(modules = { AppModule.class, ExecutorModule.class, CacheModule.class })
public interface AppComponent {
	Application getApplication();

	MainThreadExecutor getMainThreadExecutor();

	InteractorExecutor getInteractorExecutor();

	ICache getCache();
}
