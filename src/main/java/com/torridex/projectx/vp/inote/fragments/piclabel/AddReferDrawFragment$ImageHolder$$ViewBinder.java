/*
 * Binds the ImageView of a photo grid cell in AddReferDrawFragment to its holder's mImgRef field,
 * and nulls it again on unbind. A second unbind throws.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class AddReferDrawFragment$ImageHolder$$ViewBinder<T extends AddReferDrawFragment.ImageHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Binding fails immediately if the item layout lacks this id.
        target.mImgRef = (ImageView) finder.castView(view = finder.findRequiredView(source, R.id.iv_picref, "field 'mImgRef'"), R.id.iv_picref, "field 'mImgRef'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddReferDrawFragment.ImageHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mImgRef = null;

        }
    }
}
