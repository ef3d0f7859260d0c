/*
 * Binds the note detail screen's views and click handlers onto a NoteDetailActivity, and undoes
 * those bindings later. bind looks up each required view in the source by resource id, casts it to
 * the type of the matching activity field and assigns it. Seven clickable views are also kept on
 * the returned InnerUnbinder, and each gets a click listener that forwards to the activity's
 * single onClick, which switches on the view id. Calling unbind on that object detaches those
 * listeners and nulls every field, so it must come after bind and may run only once.
 */
package com.torridex.projectx.vp.inote.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.CommentListView;

/**
 * Takes source as Object so the same Finder calls can look views up in whatever container the
 * caller passes, such as the activity itself.
 */
public class NoteDetailActivity$$ViewBinder<T extends NoteDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string when the id is absent from the layout,
    // and castView fails with the same text if the view is not of the field's type, so a layout
    // mismatch surfaces at bind time rather than as a later null.
    target.mUserpic = finder.castView((View) finder.findRequiredView(source, R.id.iv_note_detail_user_pic, "field 'mUserpic'"), R.id.iv_note_detail_user_pic, "field 'mUserpic'");
    target.mUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_user_name, "field 'mUserName'"), R.id.tv_note_detail_user_name, "field 'mUserName'");
    target.mUserAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_user_address, "field 'mUserAddress'"), R.id.tv_note_detail_user_address, "field 'mUserAddress'");
    // Clickable views go through the shared local so the same instance can be assigned to the
    // field, stored on the unbinder and given a listener.
    view = (View) finder.findRequiredView(source, R.id.iv_note_detail_pic, "field 'mNotePic' and method 'onClick'");
    target.mNotePic = finder.castView(view, R.id.iv_note_detail_pic, "field 'mNotePic'");
    // Kept on the unbinder because clearFields detaches the listener from this stored reference
    // after the activity's own field has been nulled.
    viewBinding.picView = view;
    // The debouncing listener collapses rapid repeated clicks before calling doClick, which passes
    // the view to target.onClick, so one handler serves all seven clickable ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPraiseNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_praiseNum, "field 'mPraiseNum'"), R.id.tv_note_detail_praiseNum, "field 'mPraiseNum'");
    target.mCollectNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_collect_num, "field 'mCollectNum'"), R.id.tv_note_detail_collect_num, "field 'mCollectNum'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_content, "field 'mContent'"), R.id.tv_note_detail_content, "field 'mContent'");
    target.mCommentNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_comment_num, "field 'mCommentNum'"), R.id.tv_note_detail_comment_num, "field 'mCommentNum'");
    target.mCommentList = finder.castView((View) finder.findRequiredView(source, R.id.tv_note_detail_commentList, "field 'mCommentList'"), R.id.tv_note_detail_commentList, "field 'mCommentList'");
    view = (View) finder.findRequiredView(source, R.id.iv_note_detail_praise, "field 'mPraise' and method 'onClick'");
    target.mPraise = finder.castView(view, R.id.iv_note_detail_praise, "field 'mPraise'");
    viewBinding.praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_note_detail_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = finder.castView(view, R.id.iv_note_detail_collect, "field 'mCollect'");
    viewBinding.collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_note_detail_comment, "field 'mGo2Comment' and method 'onClick'");
    target.mGo2Comment = finder.castView(view, R.id.iv_note_detail_comment, "field 'mGo2Comment'");
    viewBinding.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_note_detail_more, "field 'mMore' and method 'onClick'");
    target.mMore = finder.castView(view, R.id.iv_note_detail_more, "field 'mMore'");
    viewBinding.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_note_detail_share, "field 'mShare' and method 'onClick'");
    target.mShare = finder.castView(view, R.id.iv_note_detail_share, "field 'mShare'");
    viewBinding.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLike = finder.castView((View) finder.findRequiredView(source, R.id.note_detail_like_pic_bg, "field 'ivLike'"), R.id.note_detail_like_pic_bg, "field 'ivLike'");
    // The ViewStub itself is bound here; it stays uninflated until the activity inflates it on a
    // load error.
    target.mLoadFailed = finder.castView((View) finder.findRequiredView(source, R.id.vs_notedetail_load_error, "field 'mLoadFailed'"), R.id.vs_notedetail_load_error, "field 'mLoadFailed'");
    target.mLabeloverlay = finder.castView((View) finder.findRequiredView(source, R.id.rl_notedetail_labeloverlay, "field 'mLabeloverlay'"), R.id.rl_notedetail_labeloverlay, "field 'mLabeloverlay'");
    // The whole header row is clickable, not only the avatar and name inside it.
    view = (View) finder.findRequiredView(source, R.id.rl_notedetail_header_parent, "field 'mUserInfoHeader' and method 'onClick'");
    target.mUserInfoHeader = finder.castView(view, R.id.rl_notedetail_header_parent, "field 'mUserInfoHeader'");
    viewBinding.headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_notedetail_empty, "field 'mEmpty'"), R.id.tv_notedetail_empty, "field 'mEmpty'");
    target.mPublishPicPrent = finder.castView((View) finder.findRequiredView(source, R.id.item_home_user_publish_pic_root, "field 'mPublishPicPrent'"), R.id.item_home_user_publish_pic_root, "field 'mPublishPicPrent'");
    // The returned unbinder is the only handle that can later undo this binding.
    return viewBinding;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the seven views that received click listeners, which is all
   * unbind needs.
   */
  protected static class InnerUnbinder<T extends NoteDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and used as the marker that bindings are still in
     * place.
     */
    private T target;

    View picView;

    View praiseView;

    View collectView;

    View commentView;

    View moreView;

    View shareView;

    View headerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind, or one after target has been cleared, throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, because clearFields needs the activity
      // reference.
      clearFields(target);
      target = null;
    }

    /**
     * Detaches each listener on the stored view next to nulling the matching field, so the views
     * no longer call back into the activity after unbind.
     */
    protected void clearFields(T target) {
      target.mUserpic = null;
      target.mUserName = null;
      target.mUserAddress = null;
      picView.setOnClickListener(null);
      target.mNotePic = null;
      target.mPraiseNum = null;
      target.mCollectNum = null;
      target.mContent = null;
      target.mCommentNum = null;
      target.mCommentList = null;
      praiseView.setOnClickListener(null);
      target.mPraise = null;
      collectView.setOnClickListener(null);
      target.mCollect = null;
      commentView.setOnClickListener(null);
      target.mGo2Comment = null;
      moreView.setOnClickListener(null);
      target.mMore = null;
      shareView.setOnClickListener(null);
      target.mShare = null;
      target.ivLike = null;
      target.mLoadFailed = null;
      target.mLabeloverlay = null;
      headerView.setOnClickListener(null);
      target.mUserInfoHeader = null;
      target.mEmpty = null;
      target.mPublishPicPrent = null;
    }
  }
}
