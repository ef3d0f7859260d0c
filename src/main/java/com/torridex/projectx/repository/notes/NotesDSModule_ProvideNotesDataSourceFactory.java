/*
 * Adapts NotesDSModule.provideNotesDataSource to Dagger's Factory interface. Each get() here calls
 * the module again and yields a new NotesEntityDataSource. DaggerNotesDSComponent wraps this
 * factory in a ScopedProvider, so the component keeps only the first instance.
 */
package com.torridex.projectx.repository.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotesDSModule_ProvideNotesDataSourceFactory
    implements Factory<INotesEntityDataSource> {
  private final NotesDSModule module;

  /**
   * Creates a new instance.
   */
  public NotesDSModule_ProvideNotesDataSourceFactory(NotesDSModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public INotesEntityDataSource get() {
    // If the module returns null, this fails at once with a NullPointerException carrying this
    // message, rather than later in the repository.
    return Preconditions.checkNotNull(
        module.provideNotesDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new instance for provider method {@linkplain
   * NotesDSModule#provideNotesDataSource()}.
   */
  public static Factory<INotesEntityDataSource> create(NotesDSModule module) {
    return new NotesDSModule_ProvideNotesDataSourceFactory(module);
  }
}
