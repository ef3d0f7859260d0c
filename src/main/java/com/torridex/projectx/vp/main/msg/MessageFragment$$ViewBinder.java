/*
 * Connects the message fragment's layout to its fields and click handling. bind looks up each
 * required view by id from source and casts it into the matching fragment field. Four of the five
 * views also get a debouncing click listener that forwards to fragment.onClick. Those four
 * clickable views are kept on the returned InnerUnbinder, which later removes the listeners and
 * nulls the fields, and it allows one unbind per bind.
 */
package com.torridex.projectx.vp.main.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.NavigationCardView;
import com.torridex.projectx.widget.UpDownDoubleTextView;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_msg_newzan, "field 'mllNewZan' and method 'onClick'");
    target.mllNewZan = finder.castView(view, R.id.ll_msg_newzan, "field 'mllNewZan'");
    unbinder.zanView = view;
    view.setOnClickListener(new PraiseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_msg_newcommit, "field 'mllNewCommit' and method 'onClick'");
    target.mllNewCommit = finder.castView(view, R.id.ll_msg_newcommit, "field 'mllNewCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new CommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_msg_newfans, "field 'mllNewFans' and method 'onClick'");
    target.mllNewFans = finder.castView(view, R.id.ll_msg_newfans, "field 'mllNewFans'");
    unbinder.fansView = view;
    view.setOnClickListener(new FansClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_nvcardview_letter, "field 'mCvLetter' and method 'onClick'");
    target.mCvLetter = finder.castView(view, R.id.rl_nvcardview_letter, "field 'mCvLetter'");
    unbinder.letterView = view;
    view.setOnClickListener(new LetterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_nvcardview_custrom, "field 'mCvCustrom'");
    target.mCvCustrom = finder.castView(view, R.id.rl_nvcardview_custrom, "field 'mCvCustrom'");
    return unbinder;
  }

  /** Creates a unbinder for the view bindings of {@code target}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Provides a unbinder for {@code target}. */
  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    /**
     * Non-null until the first unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    View zanView;

    View commitView;

    View fansView;

    View letterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having set all four view references. Each clickable view drops its listener
     * so the view no longer refers to the fragment, and then all five fields are nulled.
     */
    protected void unbind(T target) {
      zanView.setOnClickListener(null);
      target.mllNewZan = null;
      commitView.setOnClickListener(null);
      target.mllNewCommit = null;
      fansView.setOnClickListener(null);
      target.mllNewFans = null;
      letterView.setOnClickListener(null);
      target.mCvLetter = null;
      target.mCvCustrom = null;
    }
  }

  /**
   * The four listener classes differ only by name, and each one calls the same fragment.onClick,
   * which tells the views apart by id. DebouncingOnClickListener filters rapid repeat clicks
   * before doClick runs.
   */
  static class PraiseClickListener extends DebouncingOnClickListener {
    final MessageFragment$$ViewBinder binder;
    final MessageFragment fragment;

    PraiseClickListener(MessageFragment$$ViewBinder binder, MessageFragment fragment) {
      super();
      this.binder = binder;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  static class CommentClickListener extends DebouncingOnClickListener {
    final MessageFragment$$ViewBinder binder;
    final MessageFragment fragment;

    CommentClickListener(MessageFragment$$ViewBinder binder, MessageFragment fragment) {
      super();
      this.binder = binder;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  static class FansClickListener extends DebouncingOnClickListener {
    final MessageFragment$$ViewBinder binder;
    final MessageFragment fragment;

    FansClickListener(MessageFragment$$ViewBinder binder, MessageFragment fragment) {
      super();
      this.binder = binder;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  static class LetterClickListener extends DebouncingOnClickListener {
    final MessageFragment$$ViewBinder binder;
    final MessageFragment fragment;

    LetterClickListener(MessageFragment$$ViewBinder binder, MessageFragment fragment) {
      super();
      this.binder = binder;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }
}
