/*
 * Wires CommentActivity's view fields to the views in its layout, and routes the send button's
 * clicks to the activity's onClick. bind looks up each id as a required view, casts it to the
 * field's type and stores it on the target. The send button view is also kept on the unbinder, so
 * its listener can be detached later. The returned unbinder may be used once, after bind, and
 * nulls every bound field.
 */
package com.torridex.projectx.vp.main.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so the send button view can be recorded on it while binding.
        CommentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // binding stops at the first missing id.
        view = finder.findRequiredView(source, R.id.pull_comment_rfresh, "field 'mPullRefresh'");
        target.mPullRefresh = finder.castView(view, R.id.pull_comment_rfresh, "field 'mPullRefresh'");
        view = finder.findRequiredView(source, R.id.rv_comment_list, "field 'mCommentList'");
        target.mCommentList = finder.castView(view, R.id.rv_comment_list, "field 'mCommentList'");
        view = finder.findRequiredView(source, R.id.et_item_comment_bottom_input, "field 'mReplyContent'");
        target.mReplyContent = finder.castView(view, R.id.et_item_comment_bottom_input, "field 'mReplyContent'");
        // One lookup serves both the mSend field and the click binding, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.bt_item_comment_bottom_send, "field 'mSend' and method 'onClick'");
        target.mSend = finder.castView(view, R.id.bt_item_comment_bottom_send, "field 'mSend'");
        unbinder.sendButton = view;
        // DebouncingOnClickListener ignores further clicks until the main loop has run again, so
        // rapid taps on send reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.et_comment_reply, "field 'mRlReply'");
        target.mRlReply = finder.castView(view, R.id.et_comment_reply, "field 'mRlReply'");
        view = finder.findRequiredView(source, R.id.vs_comment_load_error, "field 'mLoadFailed'");
        target.mLoadFailed = finder.castView(view, R.id.vs_comment_load_error, "field 'mLoadFailed'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass of this binder can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
        private T target;

        /**
         * Kept so releaseViews can detach the click listener that bind set on this view.
         */
        View sendButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first one nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Dropping the reference marks the bindings as cleared, which the check above relies
            // on.
            target = null;
        }

        protected void releaseViews(T target) {
            target.mPullRefresh = null;
            target.mCommentList = null;
            target.mReplyContent = null;
            // Detaching the listener stops the anonymous listener from keeping the target
            // reachable after unbinding.
            sendButton.setOnClickListener(null);
            target.mSend = null;
            target.mRlReply = null;
            target.mLoadFailed = null;
        }
    }
}
