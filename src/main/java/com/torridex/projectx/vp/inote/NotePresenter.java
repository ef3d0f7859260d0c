/*
 * Presenter for the note contract with no state: start does nothing and getContext returns null.
 */
package com.torridex.projectx.vp.inote;

import android.content.Context;

import javax.inject.Inject;

public class NotePresenter implements INoteContact.INotePresenter {
    @Inject
    public NotePresenter() {

    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
