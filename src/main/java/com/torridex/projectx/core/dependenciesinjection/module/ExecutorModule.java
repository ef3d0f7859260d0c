/*
 * Dagger module that supplies the two executors: a ThreadExecutor as InteractorExecutor and a
 * MainThreadExecutorImp as MainThreadExecutor. Each call creates a new object; single instances
 * come from the component's scoped providers.
 */
package com.torridex.projectx.core.dependenciesinjection.module;

import com.torridex.projectx.executor.InteractorExecutor;
import com.torridex.projectx.executor.MainThreadExecutor;
import com.torridex.projectx.executor.MainThreadExecutorImp;
import com.torridex.projectx.executor.ThreadExecutor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ExecutorModule {
	@Singleton
	@Provides
	public InteractorExecutor provideInteractorExecutor(){
		return new ThreadExecutor();
	}

	@Singleton
	@Provides
	public MainThreadExecutor provideMainThreadExecutor(){
		return new MainThreadExecutorImp();
	}
}
