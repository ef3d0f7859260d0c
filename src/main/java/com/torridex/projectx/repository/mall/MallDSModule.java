/*
 * Binds the remote and local mall data sources to the Remote and Local qualifiers, each as a
 * singleton within the component.
 */
package com.torridex.projectx.repository.mall;

import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class MallDSModule {

    @Remote
    @Singleton
    @Provides
    IMallDataSource provideRemoteDataSource(){
        return new MallDataRemoteSource();
    }

    @Local
    @Singleton
    @Provides
    IMallDataSource provideLocalDataSource(){
        return new MallDataLocalSource();
    }
}
