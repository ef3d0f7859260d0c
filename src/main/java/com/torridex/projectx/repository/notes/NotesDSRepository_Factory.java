/*
 * Dagger factory that builds a NotesDSRepository around the data source provider. Each get() makes
 * a new repository; DaggerNotesDSComponent wraps this factory in a ScopedProvider so one
 * repository serves the whole component.
 */
package com.torridex.projectx.repository.notes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesDSRepository_Factory implements Factory<NotesDSRepository> {
  private final Provider<INotesEntityDataSource> dataSourceProvider;

  /**
   * Creates a new instance.
   */
  public NotesDSRepository_Factory(Provider<INotesEntityDataSource> dataSourceProvider) {
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public NotesDSRepository get() {
    // The provider is asked on every call. Being scoped by the component, it returns the same data
    // source each time.
    return new NotesDSRepository(dataSourceProvider.get());
  }

  /**
   * Creates a new instance of a {@code NotesDSRepository_Factory}.
   */
  public static Factory<NotesDSRepository> create(
      Provider<INotesEntityDataSource> dataSourceProvider) {
    return new NotesDSRepository_Factory(dataSourceProvider);
  }
}
