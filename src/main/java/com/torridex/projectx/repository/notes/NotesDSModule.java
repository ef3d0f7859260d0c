/*
 * Dagger module that binds INotesEntityDataSource to a new NotesEntityDataSource, cached once per
 * component.
 */
package com.torridex.projectx.repository.notes;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NotesDSModule {

    @Provides
    @Singleton
    INotesEntityDataSource provideNotesDataSource(){
        return new NotesEntityDataSource();
    }

}
