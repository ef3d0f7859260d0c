/*
 * Fills the five view fields of a CommentAdapter.CommentHolder by finding each view id in the
 * given source and casting it to the field's type. It returns an unbinder that holds the same
 * holder and later sets those fields back to null. bind has to run before the holder's fields are
 * read, and each unbinder can clear its bindings only once.
 */
package com.torridex.projectx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public final class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookups and keeps a reference to the holder, so unbind
        // can clear these same fields later.
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        View view;
        // Each lookup passes the quoted field name so that a failed find or cast can report which
        // field it was for.
        view = finder.findRequiredView(source, R.id.tv_item_home_comment_name, "field 'mCommentName'");
        target.mCommentName = finder.castView(view, R.id.tv_item_home_comment_name, "field 'mCommentName'");
        view = finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.tv_item_comment_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.iv_item_comment_pic, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.iv_item_comment_pic, "field 'mUserIcon'");
        view = finder.findRequiredView(source, R.id.rl_item_comment_parent, "field 'mRoot'");
        target.mRoot = finder.castView(view, R.id.rl_item_comment_parent, "field 'mRoot'");
        view = finder.findRequiredView(source, R.id.tv_item_comment_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.tv_item_comment_time, "field 'mTime'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends CommentAdapter.CommentHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mCommentName = null;
            target.mContent = null;
            target.mUserIcon = null;
            target.mRoot = null;
            target.mTime = null;
            // Dropping the holder marks these bindings as released.
            target = null;
        }
    }
}
