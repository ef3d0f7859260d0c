/*
 * Fragment with a constructor that takes a note but keeps nothing, a content layout id of 0, and
 * empty bodies for every lifecycle hook and click handler.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.annotation.SuppressLint;
import android.view.View;

import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.apientity.HNoteEntity;

/**
 * Suppressed because the class declares only a constructor that takes a note.
 */
@SuppressLint("ValidFragment")
public class TextLabelFragment extends TitleBaseFragment {

    public TextLabelFragment(HNoteEntity note) {

    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
