/*
 * Dagger component that exposes the singleton NotesDSRepository, built from NotesDSModule's
 * binding.
 */
package com.torridex.projectx.repository.notes;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = NotesDSModule.class
)
public interface NotesDSComponent {
    NotesDSRepository getNotesDSRepository();

}
