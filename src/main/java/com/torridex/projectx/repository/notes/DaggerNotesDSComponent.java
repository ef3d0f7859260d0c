/*
 * Wires the notes layer for Dagger: initialize wraps the module's data source factory and the
 * repository factory in ScopedProviders, and getNotesDSRepository returns the repository held by
 * this component instance. Builder supplies a default NotesDSModule when none is set, and each
 * create() call builds a separate graph.
 */
package com.torridex.projectx.repository.notes;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerNotesDSComponent implements NotesDSComponent {
  private Provider<NotesDSRepository> repositoryProvider;
  private Provider<INotesEntityDataSource> notesDataSourceProvider;

  private DaggerNotesDSComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static NotesDSComponent create() {
    return newBuilder().build();
  }

  private void initialize(final Builder builder) {

    // Must be assigned before the repository provider, which keeps this provider object; in the
    // reverse order the repository factory would receive null.
    this.notesDataSourceProvider =
        ScopedProvider.create(NotesDSModule_ProvideNotesDataSourceFactory.create(builder.module));
    this.repositoryProvider =
        ScopedProvider.create(NotesDSRepository_Factory.create(notesDataSourceProvider));
  }

  @Override
  public NotesDSRepository getNotesDSRepository() {
    // The first call builds the repository and its data source; later calls return the same cached
    // object.
    return repositoryProvider.get();
  }

  public static final class Builder {
    private NotesDSModule module;

    private Builder() {}

    public NotesDSComponent build() {
      // An unset module falls back to a fresh NotesDSModule, which is why create() needs no setup.
      if (module == null) {
        this.module = new NotesDSModule();
      }
      return new DaggerNotesDSComponent(this);
    }

    /**
     * Sets the module for NotesDSComponent.
     */
    public Builder setModule(NotesDSModule module) {
      // A null module is rejected here with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
