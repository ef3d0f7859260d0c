/*
 * Factory held as a single enum constant; each get call builds a new NoteActivityPresenter through
 * its injectable constructor.
 */
package com.torridex.projectx.vp.inote;

import dagger.internal.Factory;

public enum NoteActivityPresenter_Factory implements Factory<NoteActivityPresenter> {
  INSTANCE;

  @Override
  public NoteActivityPresenter get() {  
    return new NoteActivityPresenter();
  }

  public static Factory<NoteActivityPresenter> create() {
    return INSTANCE;
  }
}
