/*
 * Attaches the four views SMWebViewFragment uses to its fields and detaches them again. bind looks
 * up each view by id in the given source, failing if it is missing. It casts each view to its
 * field's type and assigns it, then returns an unbinder tied to that target. Unbinding nulls the
 * same four fields.
 */
package com.torridex.projectx.vp.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class SMWebViewFragment$$ViewBinder<T extends com.torridex.projectx.vp.main.SMWebViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.wv_shopping, "field 'mWebView'"), R.id.wv_shopping, "field 'mWebView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar_shopping_webview, "field 'mProgressBar'"), R.id.progress_bar_shopping_webview, "field 'mProgressBar'");
    target.mErrorView = finder.castView(finder.findRequiredView(source, R.id.vs_load_error_shopiing, "field 'mErrorView'"), R.id.vs_load_error_shopiing, "field 'mErrorView'");
    target.mPtrLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_shoppingmall, "field 'mPtrLayout'"), R.id.ptr_shoppingmall, "field 'mPtrLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.torridex.projectx.vp.main.SMWebViewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mWebView = null;
      target.mProgressBar = null;
      target.mErrorView = null;
      target.mPtrLayout = null;
    }
  }
}
