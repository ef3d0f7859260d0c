/*
 * Single-constant enum factory; each get call builds a fresh NotePresenter instance.
 */
package com.torridex.projectx.vp.inote;

import dagger.internal.Factory;

public enum NotePresenter_Factory implements Factory<NotePresenter> {
  INSTANCE;

  @Override
  public NotePresenter get() {  
    return new NotePresenter();
  }

  public static Factory<NotePresenter> create() {
    return INSTANCE;
  }
}
