/*
 * Binds the note-editing fragment's views by id into its fields and makes the send button call
 * sendNote through a debounced click listener. bind fills every field and keeps the send button as
 * rootView on the returned unbinder, which later detaches that listener and nulls the fields.
 * unbind may run only once: a second call throws because the target is already cleared.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Takes a finder and source so the same lookups serve whatever view hierarchy the caller supplies;
 * each lookup names its field so a missing id fails with a readable message.
 */
public class ModifyHNoteFragment$$ViewBinder<T extends ModifyHNoteFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
      // The unbinder is made first because its rootView is set partway through binding.
      InnerUnbinder<T> unbinder = createUnbinder(target);
      target.mEditText = finder.castView(finder.findRequiredView(source, R.id.et_sendnote_content, "field 'mEditText'"), R.id.et_sendnote_content, "field 'mEditText'");
      target.mImgNotePic = finder.castView(finder.findRequiredView(source, R.id.iv_modifynote, "field 'mImgNotePic'"), R.id.iv_modifynote, "field 'mImgNotePic'");
      target.mFrameLabelOvlery = finder.castView(finder.findRequiredView(source, R.id.fl_labeloverlay, "field 'mFrameLabelOvlery'"), R.id.fl_labeloverlay, "field 'mFrameLabelOvlery'");
      View view;
      view = finder.findRequiredView(source, R.id.bt_sendnote, "field 'mBtUpload' and method 'sendNote'");
      target.mBtUpload = finder.castView(view, R.id.bt_sendnote, "field 'mBtUpload'");
      // Only the send button is kept, since it is the only view given a listener that releaseViews
      // must remove.
      unbinder.rootView = view;
      // Butterknife's debouncing listener drops further clicks until the current one has finished
      // dispatching, so a fast double tap does not start two sends.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendNote(p0);
        }
      });
      return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ModifyHNoteFragment> implements Unbinder {
      private T target;

      View rootView;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // The target is nulled after release, so this guard is what makes a second unbind fail
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        releaseViews(target);
        target = null;
      }

      protected void releaseViews(T target) {
        target.mEditText = null;
        target.mImgNotePic = null;
        target.mFrameLabelOvlery = null;
        // The listener is removed through rootView rather than through mBtUpload, which is nulled
        // on the next line.
        rootView.setOnClickListener(null);
        target.mBtUpload = null;
      }
    }
  }
