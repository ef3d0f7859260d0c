/*
 * Binds the refund form: each view is looked up in source through the Finder, cast to the field's
 * type and stored on the fragment. Three views also get DebouncingOnClickListener wrappers that
 * call submit, showStatus and showReason on the target. bind returns an InnerUnbinder holding
 * those three views. unbind must be called only once: it nulls the fields and detaches the
 * listeners, and a second call throws.
 */
package com.torridex.projectx.vp.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

/**
 * Binds the refund application form's fields and its three clicks (goods status, reason, submit).
 * Each view is looked up as required, so a layout missing any of these ids fails at bind time.
 */
public class RefundApplyFragment$$ViewBinder<T extends RefundApplyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each clickable view can be stored on it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Reused for the three clickable views, which need the raw View both for the listener and
        // for the unbinder.
        View view;
        // The description string only shows up in the exception thrown when the id is missing or
        // the view has the wrong type.
        target.mRadioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_refund_apply, "field 'mRadioGroup'"), R.id.rg_refund_apply, "field 'mRadioGroup'");
        target.mRBMAG = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_refund_mag, "field 'mRBMAG'"), R.id.rb_refund_mag, "field 'mRBMAG'");
        target.mRBG = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_refund_g, "field 'mRBG'"), R.id.rb_refund_g, "field 'mRBG'");
        target.mRBM = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_refund_m, "field 'mRBM'"), R.id.rb_refund_m, "field 'mRBM'");
        // The submit button is both a field and a click target, so it is looked up once and then
        // cast separately.
        view = (View) finder.findRequiredView(source, R.id.bt_refund_sendapply, "field 'mCommit' and method 'submit'");
        target.mCommit = (Button) finder.castView(view, R.id.bt_refund_sendapply, "field 'mCommit'");
        // Kept so unbindFields can remove this listener later.
        unbinder.submitView = view;
        // DebouncingOnClickListener ignores clicks that come before it re-enables itself, so a
        // fast double tap runs submit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, passed straight to the fragment's method.
                target.submit(p0);
            }
        });
        target.mThyy = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_refund_thyy, "field 'mThyy'"), R.id.et_refund_thyy, "field 'mThyy'");
        target.mGoodsStatus = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_refund_good_status, "field 'mGoodsStatus'"), R.id.et_refund_good_status, "field 'mGoodsStatus'");
        target.mRefundeAmount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_refund_money, "field 'mRefundeAmount'"), R.id.et_refund_money, "field 'mRefundeAmount'");
        target.mRefundeRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_refund_bcsm, "field 'mRefundeRemark'"), R.id.et_refund_bcsm, "field 'mRefundeRemark'");
        target.mRefundMoneyContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_refund_money, "field 'mRefundMoneyContainer'"), R.id.rl_refund_money, "field 'mRefundMoneyContainer'");
        target.mRefundGoodsStatusContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_refund_goods_status_container, "field 'mRefundGoodsStatusContainer'"), R.id.rl_refund_goods_status_container, "field 'mRefundGoodsStatusContainer'");
        target.mGridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.mgv_refund_gridView, "field 'mGridView'"), R.id.mgv_refund_gridView, "field 'mGridView'");
        target.mTKYY = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_hintthyy, "field 'mTKYY'"), R.id.tv_refund_hintthyy, "field 'mTKYY'");
        target.mItemMentionLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_item_mention, "field 'mItemMentionLeft'"), R.id.tv_refund_item_mention, "field 'mItemMentionLeft'");
        target.mItemMentionMiddle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_item_mention2, "field 'mItemMentionMiddle'"), R.id.tv_refund_item_mention2, "field 'mItemMentionMiddle'");
        target.mItemMentionRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_item_mention3, "field 'mItemMentionRight'"), R.id.tv_refund_item_mention3, "field 'mItemMentionRight'");
        target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_refund_appply, "field 'mScrollView'"), R.id.sv_refund_appply, "field 'mScrollView'");
        target.mMoneyMention = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_money_mention, "field 'mMoneyMention'"), R.id.tv_refund_money_mention, "field 'mMoneyMention'");
        // These two rows are click targets only, with no field on the fragment, so only their
        // views are kept on the unbinder.
        view = (View) finder.findRequiredView(source, R.id.rl_refund_apply_good_status, "method 'showStatus'");
        unbinder.statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStatus(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_refund_apply_gettype, "method 'showReason'");
        unbinder.reasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReason(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can return its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target until unbind; the three views are set during bind and must all be non-null
     * by the time unbind runs.
     */
    protected static class InnerUnbinder<T extends RefundApplyFragment> implements Unbinder {
        private T target;
        View statusView;
        View reasonView;
        View submitView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses change what is released through unbindFields but keep the one-shot
         * check.
         */
        @Override
        public final void unbind() {
            // target becomes null after the first unbind, so a second call fails here instead of
            // touching cleared fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindFields(target);
            target = null;
        }

        /**
         * Clears exactly the fields bind assigned, so the fragment holds no views after unbind.
         */
        protected void unbindFields(T target) {
            target.mRadioGroup = null;
            target.mRBMAG = null;
            target.mRBG = null;
            target.mRBM = null;
            target.mCommit = null;
            target.mThyy = null;
            target.mGoodsStatus = null;
            target.mRefundeAmount = null;
            target.mRefundeRemark = null;
            target.mRefundMoneyContainer = null;
            target.mRefundGoodsStatusContainer = null;
            target.mGridView = null;
            target.mTKYY = null;
            target.mItemMentionLeft = null;
            target.mItemMentionMiddle = null;
            target.mItemMentionRight = null;
            target.mScrollView = null;
            target.mMoneyMention = null;
            // Removing the listeners detaches the anonymous classes, which reference target, from
            // the views.
            statusView.setOnClickListener(null);
            reasonView.setOnClickListener(null);
            submitView.setOnClickListener(null);
        }
    }
}
