/*
 * Supplies the two user data sources, marked with Remote and Local qualifiers so the repository
 * can tell them apart. Each is singleton-scoped within its component.
 */
package com.torridex.projectx.repository.user;

import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class UserDSModule {

  @Remote
  @Provides
  @Singleton
  IUserEntityDataSource provideRemoteDataSource() {
    return new UserRemoteSource();
  }

  @Local
  @Provides
  @Singleton
  IUserEntityDataSource provideLocalDataSource(){
    return new UserLocalSource();
  }
}
