/*
 * Wires the four views of one goods row into a GoodsAdapter.GoodsHolder and clears them again.
 * bind looks each view up by id in the source, casts it to the field's type and stores it in the
 * holder. It returns an Unbinder that keeps the holder until unbind nulls those same four fields.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class GoodsAdapter$GoodsHolder$$ViewBinder<T extends GoodsAdapter.GoodsHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is set and holds the target from here on.
        // createUnbinder is protected so a subclass can return an InnerUnbinder with its own
        // clearFields.
        GoodsAdapter$GoodsHolder$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails with the quoted field name when the id is absent from the row
        // layout, and castView does the same when the view is not an ImageView.
        target.mImgGoodPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_goodbuyedpic, "field 'mImgGoodPic'"), R.id.iv_item_goodbuyedpic, "field 'mImgGoodPic'");
        target.mTvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_goodsbuyed_name, "field 'mTvGoodsName'"), R.id.tv_item_goodsbuyed_name, "field 'mTvGoodsName'");
        target.mTvGoodsPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_goodsbuyed_price, "field 'mTvGoodsPrice'"), R.id.tv_item_goodsbuyed_price, "field 'mTvGoodsPrice'");
        target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_itembuyed_select, "field 'mCheckBox'"), R.id.cb_itembuyed_select, "field 'mCheckBox'");
        return unbinder;
    }

    protected GoodsAdapter$GoodsHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new GoodsAdapter$GoodsHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GoodsAdapter.GoodsHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of clearing the fields
            // twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.mImgGoodPic = null;
            target.mTvGoodsName = null;
            target.mTvGoodsPrice = null;
            target.mCheckBox = null;
        }
    }
}
