/*
 * Dagger module that supplies two IMessageDataSource bindings of the same type, told apart only by
 * the @Local and @Remote qualifiers. Each method builds a new object per call; @Singleton makes
 * the component cache one of each.
 */
package com.torridex.projectx.repository.message;

import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class MessageModule {

    @Provides
    @Local
    @Singleton
    IMessageDataSource provideLocalDataSource() {
        return new MessageLocalSource();
    }

    @Provides
    @Remote
    @Singleton
    IMessageDataSource provideRemoteDataSource() {
        return new MessageRemoteSource();
    }
}
