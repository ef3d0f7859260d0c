/*
 * Ties each view of a home list row to the matching HomeHolder field, and later clears those
 * fields. bind looks up every view by its resource id through the Finder, casts it to the field's
 * declared type and stores it on the holder. It returns an InnerUnbinder that keeps the holder.
 * Calling unbind on that object nulls all eighteen fields and drops the holder, so a second unbind
 * throws.
 */
package com.torridex.projectx.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.CommentListView;

/**
 * The bound T lets one binder serve HomeHolder or any subclass, because it only writes fields
 * declared on HomeHolder.
 */
public final class HomeFragmentAdapter$HomeHolder$$ViewBinder<T extends HomeFragmentAdapter.HomeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but the caller only receives it if every lookup
    // below succeeds. findRequiredView throws when a required view is absent, which aborts bind
    // part way.
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    // Each line passes the same id and field description twice, once to find the view and once to
    // cast it, so an error from either step names the field involved.
    target.mIcon = finder.castView(finder.findRequiredView(source, R.id.item_home_user_pic, "field 'mIcon'"), R.id.item_home_user_pic, "field 'mIcon'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.item_home_user_name, "field 'name'"), R.id.item_home_user_name, "field 'name'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.item_home_user_address, "field 'mAddress'"), R.id.item_home_user_address, "field 'mAddress'");
    target.mNoteContent = finder.castView(finder.findRequiredView(source, R.id.tv_item_home_content, "field 'mNoteContent'"), R.id.tv_item_home_content, "field 'mNoteContent'");
    target.mPraiseNum = finder.castView(finder.findRequiredView(source, R.id.tv_item_home_praiseNum, "field 'mPraiseNum'"), R.id.tv_item_home_praiseNum, "field 'mPraiseNum'");
    target.mCollectNum = finder.castView(finder.findRequiredView(source, R.id.tv_item_home_collect_num, "field 'mCollectNum'"), R.id.tv_item_home_collect_num, "field 'mCollectNum'");
    target.mCommentNum = finder.castView(finder.findRequiredView(source, R.id.tv_item_home_comment_num, "field 'mCommentNum'"), R.id.tv_item_home_comment_num, "field 'mCommentNum'");
    target.mMemberInfo = finder.castView(finder.findRequiredView(source, R.id.item_home_header_parent, "field 'mMemberInfo'"), R.id.item_home_header_parent, "field 'mMemberInfo'");
    target.mCbAttention = finder.castView(finder.findRequiredView(source, R.id.cb_item_home_user_attention, "field 'mCbAttention'"), R.id.cb_item_home_user_attention, "field 'mCbAttention'");
    target.mPraise = finder.castView(finder.findRequiredView(source, R.id.item_home_user_press_good, "field 'mPraise'"), R.id.item_home_user_press_good, "field 'mPraise'");
    target.btnCollect = finder.castView(finder.findRequiredView(source, R.id.item_home_user_collect, "field 'btnCollect'"), R.id.item_home_user_collect, "field 'btnCollect'");
    target.mComment = finder.castView(finder.findRequiredView(source, R.id.item_home_user_comments, "field 'mComment'"), R.id.item_home_user_comments, "field 'mComment'");
    target.mShare = finder.castView(finder.findRequiredView(source, R.id.item_home_user_share, "field 'mShare'"), R.id.item_home_user_share, "field 'mShare'");
    target.ivLike = finder.castView(finder.findRequiredView(source, R.id.item_home_user_like_pic_bg, "field 'ivLike'"), R.id.item_home_user_like_pic_bg, "field 'ivLike'");
    target.mNotesPic = finder.castView(finder.findRequiredView(source, R.id.item_home_user_publish_pic, "field 'mNotesPic'"), R.id.item_home_user_publish_pic, "field 'mNotesPic'");
    // castView relies on the declared field type, so the view at this id must be a CommentListView
    // and not just any view.
    target.commentList = finder.castView(finder.findRequiredView(source, R.id.tv_item_home_commentList, "field 'commentList'"), R.id.tv_item_home_commentList, "field 'commentList'");
    target.mMore = finder.castView(finder.findRequiredView(source, R.id.tv_item_home_more, "field 'mMore'"), R.id.tv_item_home_more, "field 'mMore'");
    target.mLabelOverlay = finder.castView(finder.findRequiredView(source, R.id.rl_item_home_labeloverlay, "field 'mLabelOverlay'"), R.id.rl_item_home_labeloverlay, "field 'mLabelOverlay'");
    return unbinder;
  }

  /**
   * Holds the single holder passed to bind; the reference is dropped on unbind so the holder and
   * its views are no longer reachable from here.
   */
  protected static final class InnerUnbinder<T extends HomeFragmentAdapter.HomeHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so unbind may run only once per
      // bind call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mIcon = null;
      target.name = null;
      target.mAddress = null;
      target.mNoteContent = null;
      target.mPraiseNum = null;
      target.mCollectNum = null;
      target.mCommentNum = null;
      target.mMemberInfo = null;
      target.mCbAttention = null;
      target.mPraise = null;
      target.btnCollect = null;
      target.mComment = null;
      target.mShare = null;
      target.ivLike = null;
      target.mNotesPic = null;
      target.commentList = null;
      target.mMore = null;
      target.mLabelOverlay = null;
      // Clearing target last is what arms the check above for any later call.
      target = null;
    }
  }
}
