package com.torridex.projectx.vp.main.msg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the praise row to the fragment's onClick. The debouncing base class ignores a
 * rapid repeat click.
 */
class MessageFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final MessageFragment$$ViewBinder binder;
  final MessageFragment fragment;

  MessageFragment$$ViewBinder$1(MessageFragment$$ViewBinder binder, MessageFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
