/*
 * Connects each widget that ZoneActivity's fields expect to the view with the matching id in
 * source, casts it to the field's type and stores it on the target. Seven of those views also get
 * a debouncing click listener that forwards to target.onClick, and each of those views is kept in
 * the unbinder. Calling unbind on the returned unbinder removes those listeners and nulls every
 * bound field. A second unbind call on the same unbinder throws.
 */
package com.torridex.projectx.vp.main.owner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.UpDownDoubleTextView;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

public class ZoneActivity$$ViewBinder<T extends ZoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as it is found; createUnbinder is protected so a subclass can supply its own
        // unbinder type.
        ZoneActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView reports a missing id as an error. The quoted description names the
        // field, so that error shows which binding failed.
        view = finder.findRequiredView(source, R.id.refresh_layout_zone, "field 'ptrClassicFrameLayout'");
        target.ptrClassicFrameLayout = finder.castView(view, R.id.refresh_layout_zone, "field 'ptrClassicFrameLayout'");
        view = finder.findRequiredView(source, R.id.rv_zone, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_zone, "field 'recyclerView'");
        // The portrait is both a bound field and a click source. The same View reference is also
        // stored in the unbinder so its listener can still be removed after the target field has
        // been nulled.
        view = finder.findRequiredView(source, R.id.iv_owner_portrait, "field 'mPortrait' and method 'onClick'");
        target.mPortrait = finder.castView(view, R.id.iv_owner_portrait, "field 'mPortrait'");
        unbinder.portraitView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled. All seven listeners call the single target.onClick, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_header_v, "field 'mHeaderV'");
        target.mHeaderV = finder.castView(view, R.id.iv_header_v, "field 'mHeaderV'");
        view = finder.findRequiredView(source, R.id.tv_owner_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_owner_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.fl_zone_back, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.fl_zone_back, "field 'mBack'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_zone_share, "field 'mShare' and method 'onClick'");
        target.mShare = finder.castView(view, R.id.rl_zone_share, "field 'mShare'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_item_other_focus, "field 'mFocus' and method 'onClick'");
        target.mFocus = finder.castView(view, R.id.personal_item_other_focus, "field 'mFocus'");
        unbinder.focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_item_other_fans, "field 'mFans' and method 'onClick'");
        target.mFans = finder.castView(view, R.id.personal_item_other_fans, "field 'mFans'");
        unbinder.fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_item_other_write, "field 'mNotes' and method 'onClick'");
        target.mNotes = finder.castView(view, R.id.personal_item_other_write, "field 'mNotes'");
        unbinder.notesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_zone_attention, "field 'mAttention' and method 'onClick'");
        target.mAttention = finder.castView(view, R.id.cb_zone_attention, "field 'mAttention'");
        unbinder.attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // At this point every field has a value, because any missing required view has already
        // failed above.
        return unbinder;
    }

    protected ZoneActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until the first unbind, plus the seven clickable views that bind fills in
     * directly through these package-visible fields.
     */
    protected static class InnerUnbinder<T extends ZoneActivity> implements Unbinder {
        private T target;

        View portraitView;
        View backView;
        View shareView;
        View focusView;
        View fansView;
        View notesView;
        View attentionView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first successful unbind, so repeated calls fail here
            // instead of clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindFields(target);
            this.target = null;
        }

        /**
         * Listeners are detached through the unbinder's own view references rather than the
         * target's fields, because those fields are being set to null in the same pass. It is
         * protected so a subclass can override it and clear more bindings.
         */
        protected void unbindFields(T target) {
            target.ptrClassicFrameLayout = null;
            target.recyclerView = null;

            portraitView.setOnClickListener(null);
            target.mPortrait = null;
            target.mHeaderV = null;
            target.mName = null;
            backView.setOnClickListener(null);
            target.mBack = null;
            shareView.setOnClickListener(null);
            target.mShare = null;
            focusView.setOnClickListener(null);
            target.mFocus = null;
            fansView.setOnClickListener(null);
            target.mFans = null;
            notesView.setOnClickListener(null);
            target.mNotes = null;
            attentionView.setOnClickListener(null);
            target.mAttention = null;

        }
    }
}
