/*
 * Binds the views of an ExpressQueryActivity layout to that activity's fields by resource id, and
 * returns an unbinder that later sets the same fields back to null. bind looks up each id in
 * source through the Finder. It requires every view to be present and casts each one to its
 * field's type. createUnbinder supplies the InnerUnbinder, which keeps the target until unbind
 * runs. unbind works only once, because it clears its target.
 */
package com.torridex.projectx.vp.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;

public class ExpressQueryActivity$$ViewBinder<T extends ExpressQueryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but the caller only receives it if every required
    // view is found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mExpressName = finder.castView(finder.findRequiredView(source, R.id.tv_queryexpress_name, "field 'mExpressName'"), R.id.tv_queryexpress_name, "field 'mExpressName'");
    target.mExpressNumber = finder.castView(finder.findRequiredView(source, R.id.tv_queryexpress_number, "field 'mExpressNumber'"), R.id.tv_queryexpress_number, "field 'mExpressNumber'");
    target.mExpressSendPeople = finder.castView(finder.findRequiredView(source, R.id.tv_queryexpress_send_people, "field 'mExpressSendPeople'"), R.id.tv_queryexpress_send_people, "field 'mExpressSendPeople'");
    target.mExpressSendPeoplePhone = finder.castView(finder.findRequiredView(source, R.id.tv_queryexpress_send_people_phone, "field 'mExpressSendPeoplePhone'"), R.id.tv_queryexpress_send_people_phone, "field 'mExpressSendPeoplePhone'");
    // Line is declared as a plain View, so the found view is assigned without a cast.
    target.Line = finder.findRequiredView(source, R.id.group_tiao, "field 'Line'");
    // The ViewStub itself is bound here, not whatever layout it later inflates into.
    target.mLoadFailed = finder.castView(finder.findRequiredView(source, R.id.vs_top_queryexpress_load_error, "field 'mLoadFailed'"), R.id.vs_top_queryexpress_load_error, "field 'mLoadFailed'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.el_queryexpress_list, "field 'listView'"), R.id.el_queryexpress_list, "field 'listView'");
    target.mEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_top_queryexpress_empty, "field 'mEmpty'"), R.id.tv_top_queryexpress_empty, "field 'mEmpty'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return its own InnerUnbinder that releases extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExpressQueryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(this.target);
      // Clearing target drops this unbinder's reference to the activity once its views are
      // released.
      this.target = null;
    }

    /**
     * This must clear exactly the fields that bind assigns, so add or remove entries here whenever
     * a binding changes.
     */
    protected void releaseFields(T target) {
      target.mExpressName = null;
      target.mExpressNumber = null;
      target.mExpressSendPeople = null;
      target.mExpressSendPeoplePhone = null;
      target.Line = null;
      target.mLoadFailed = null;
      target.listView = null;
      target.mEmpty = null;
    }
  }
}
