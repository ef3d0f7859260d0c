/*
 * Binds a NodePicSelectedFragment to its layout. bind finds five required views by id in source,
 * casts each to its field's type and assigns it to the target. It then puts a debounced click
 * listener on the photo button that calls actionTakePhoto. The returned InnerUnbinder keeps the
 * target and that button, so unbind can later null the five fields and remove the listener. A
 * second call to unbind throws.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.RequestDIsallowRecycleView;
import com.torridex.projectx.widget.swiplayout.SwipeLayout;

public class NodePicSelectedFragment$$ViewBinder<T extends NodePicSelectedFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so the button found below can be stored on it and cleared in
        // unbindFields.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView looks the view up by id and castView converts it to the field type; the
        // quoted text names the field in any error for a missing or mistyped view.
        target.mDragView = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_sendnote_picselect_dragger, "field 'mDragView'"), R.id.ll_sendnote_picselect_dragger, "field 'mDragView'");
        target.mRyDisplayImg = (RequestDIsallowRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.ry_display_picselect, "field 'mRyDisplayImg'"), R.id.ry_display_picselect, "field 'mRyDisplayImg'");
        target.mSwipLayout = (SwipeLayout) finder.castView((View) finder.findRequiredView(source, R.id.sl_sendnote_selectpic_content, "field 'mSwipLayout'"), R.id.sl_sendnote_selectpic_content, "field 'mSwipLayout'");
        target.mIvSlectImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notesendpic, "field 'mIvSlectImg'"), R.id.iv_notesendpic, "field 'mIvSlectImg'");
        target.mView = (View) finder.findRequiredView(source, R.id.view_topedage, "field 'mView'");

        View view = (View) finder.findRequiredView(source, R.id.bt_sendnote_picselect_photo, "method 'actionTakePhoto'");
        // Kept so unbindFields can detach the listener without looking the view up again.
        unbinder.button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.actionTakePhoto(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends NodePicSelectedFragment> implements Unbinder {
        private T target;
        View button;

        protected InnerUnbinder(T target) {
            this.target = target;

        }

        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeated call throws instead of
            // touching the fragment again.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(target);
                this.target = null;
            }
        }

        protected void unbindFields(T target) {

            target.mDragView = null;
            target.mRyDisplayImg = null;
            target.mSwipLayout = null;
            target.mIvSlectImg = null;
            target.mView = null;

            this.button.setOnClickListener((View.OnClickListener)null);

        }
    }
}
