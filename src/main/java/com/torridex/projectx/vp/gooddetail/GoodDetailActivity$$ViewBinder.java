/*
 * Binds the detail activity's view fields and click handlers from the layout, and undoes them
 * later. `bind` looks up each required view by id and casts it into the matching activity field.
 * For clickable views it also records the view in the returned unbinder and attaches a debouncing
 * listener that routes to the activity's single `onClick`. The returned unbinder must be kept and
 * its `unbind` called to drop the bindings. It holds the views whose listeners it removes,
 * including two that have no activity field.
 */
package com.torridex.projectx.vp.gooddetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.LeftImgRightTextView;
import com.torridex.projectx.widget.vertical.VerticalSlide;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails when the id is absent from source. The description text naming the
    // field and method is used in that failure message.
    view = finder.findRequiredView(source, R.id.tv_gooddetail_kefu, "field 'mKefu' and method 'onClick'");
    target.mKefu = finder.castView(view, R.id.tv_gooddetail_kefu, "field 'mKefu'");
    unbinder.kefuView = view;
    view.setOnClickListener(new CustomerServiceClickListener(this, target));
    // The cart badge is kept as a plain View, so no cast step is needed for it.
    target.mShoppingcart = finder.findRequiredView(source, R.id.v_shopping_mention, "field 'mShoppingcart'");
    view = finder.findRequiredView(source, R.id.tv_detail_add_cart, "field 'mAddCart' and method 'onClick'");
    target.mAddCart = finder.castView(view, R.id.tv_detail_add_cart, "field 'mAddCart'");
    unbinder.addCartView = view;
    view.setOnClickListener(new AddToCartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_detail_buy_immediately, "field 'mBuyImmediately' and method 'onClick'");
    target.mBuyImmediately = finder.castView(view, R.id.tv_detail_buy_immediately, "field 'mBuyImmediately'");
    unbinder.buyImmediatelyView = view;
    view.setOnClickListener(new BuyImmediatelyClickListener(this, target));
    target.mVerticalSlide = finder.castView(finder.findRequiredView(source, R.id.dragLayout, "field 'mVerticalSlide'"), R.id.dragLayout, "field 'mVerticalSlide'");
    target.mDetailFirst = finder.castView(finder.findRequiredView(source, R.id.detail_first, "field 'mDetailFirst'"), R.id.detail_first, "field 'mDetailFirst'");
    target.mDetailSecond = finder.castView(finder.findRequiredView(source, R.id.detail_second, "field 'mDetailSecond'"), R.id.detail_second, "field 'mDetailSecond'");
    // The share icon and the cart container get no field. They are only wired to `onClick` and
    // kept in the unbinder so their listeners can be removed later.
    view = finder.findRequiredView(source, R.id.iv_title_bar_right, "method 'onClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new TitleBarShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_gooddetail_shoppingcart, "method 'onClick'");
    unbinder.shoppingCartView = view;
    view.setOnClickListener(new ShoppingCartClickListener(this, target));
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder that clears extra bindings in
   * `clearBindings`.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until `unbind` runs; a null target afterwards marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends GoodDetailActivity> implements Unbinder {
    private T target;

    View kefuView;

    View addCartView;

    View buyImmediatelyView;

    View shareView;

    View shoppingCartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second `unbind` call throws instead of clearing the same bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Removes every listener set in `bind` and nulls every field `bind` assigned. For `shareView`
     * and `shoppingCartView` only the listener is cleared, since they have no field.
     */
    protected void clearBindings(T target) {
      kefuView.setOnClickListener(null);
      target.mKefu = null;
      target.mShoppingcart = null;
      addCartView.setOnClickListener(null);
      target.mAddCart = null;
      buyImmediatelyView.setOnClickListener(null);
      target.mBuyImmediately = null;
      target.mVerticalSlide = null;
      target.mDetailFirst = null;
      target.mDetailSecond = null;
      shareView.setOnClickListener(null);
      shoppingCartView.setOnClickListener(null);
    }
  }

  /**
   * Forwards the debounced click to the activity's shared `onClick`, which picks the action by
   * view id. For the customer-service view that is opening customer service.
   */
  static class CustomerServiceClickListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder viewBinder;
    final GoodDetailActivity activity;
    CustomerServiceClickListener(GoodDetailActivity$$ViewBinder viewBinder, GoodDetailActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding for the add-to-cart button; `onClick` turns it into the edit dialog in
   * add-to-cart mode (`TYPE_ADD_CART`).
   */
  static class AddToCartClickListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder viewBinder;
    final GoodDetailActivity activity;
    AddToCartClickListener(GoodDetailActivity$$ViewBinder viewBinder, GoodDetailActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding for the buy-now button; `onClick` opens the edit dialog in buy-now mode
   * (`TYPE_BUY_NOW`).
   */
  static class BuyImmediatelyClickListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder viewBinder;
    final GoodDetailActivity activity;
    BuyImmediatelyClickListener(GoodDetailActivity$$ViewBinder viewBinder, GoodDetailActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding for the title-bar icon; `onClick` asks the presenter to share the product.
   */
  static class TitleBarShareClickListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder viewBinder;
    final GoodDetailActivity activity;
    TitleBarShareClickListener(GoodDetailActivity$$ViewBinder viewBinder, GoodDetailActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding for the cart container; `onClick` opens the shopping cart screen.
   */
  static class ShoppingCartClickListener extends DebouncingOnClickListener {
    final GoodDetailActivity$$ViewBinder viewBinder;
    final GoodDetailActivity activity;
    ShoppingCartClickListener(GoodDetailActivity$$ViewBinder viewBinder, GoodDetailActivity activity) {
      this.viewBinder = viewBinder;
      this.activity = activity;
    }
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }
}
