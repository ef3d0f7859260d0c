/*
 * Dagger module marked with @Module that declares no provider methods.
 */
package com.torridex.projectx.vp.inote;

import dagger.Module;

@Module
public class NoteModule {
}
