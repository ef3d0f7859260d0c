/*
 * Presenter for the note contract with no state: init and start do nothing, and getContext returns
 * null.
 */
package com.torridex.projectx.vp.inote;

import android.content.Context;

import javax.inject.Inject;

public class NoteActivityPresenter implements INoteContact.INotePresenter {

	@Inject
	public NoteActivityPresenter() {

	}

	public void init() {

	}

	@Override
	public void start() {

	}

	@Override
	public Context getContext() {
		return null;
	}
}
