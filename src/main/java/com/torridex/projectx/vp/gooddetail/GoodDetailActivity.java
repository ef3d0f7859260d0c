/*
 * Shows one product's details across two stacked fragment pages, with a bottom bar for customer
 * service, cart, add-to-cart and buy-now. `initInjector` reuses or creates the two fragments and
 * injects a presenter wired to them; it must run before `initView`, which dereferences those
 * fragments. `readIntent` stores the goods number and share code, and `loadData` schedules the
 * detail load after a short delay. Cart-count events arrive through EventBus, and keyboard changes
 * through a layout listener; both are registered in `onCreate` and removed in `onDestroy`. Both
 * purchase buttons go through one reusable order-edit dialog backed by the presenter.
 */
package com.torridex.projectx.vp.gooddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.core.BaseRunnable;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.event.ShoppingCartNumEvent;
import com.torridex.projectx.repository.mall.DaggerMallDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.Constants;
import com.torridex.projectx.utils.KeyBoardUtils;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.widget.LeftImgRightTextView;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.dialog.EditOrderDialog;
import com.torridex.projectx.widget.vertical.VerticalSlide;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * 商品详情页
 */
public class GoodDetailActivity extends TitleBaseActivity {
    @BindView(R.id.tv_gooddetail_kefu)
    LeftImgRightTextView mKefu;
    @BindView(R.id.v_shopping_mention)
    View mShoppingcart;
    @BindView(R.id.tv_detail_add_cart)
    TextView mAddCart;
    @BindView(R.id.tv_detail_buy_immediately)
    TextView mBuyImmediately;
    @BindView(R.id.dragLayout)
    VerticalSlide mVerticalSlide;
    @BindView(R.id.detail_first)
    FrameLayout mDetailFirst;
    @BindView(R.id.detail_second)
    FrameLayout mDetailSecond;

    @Inject
    GoodDetailPresenter presenter;

    /**
     * Set in `initInjector` and used again in `initView`, so the fragments added to the layout are
     * the same instances the presenter module received as its views.
     */
    private GoodDetailFirstFragment mFirstFragment;
    private GoodDetailSecondFragment mSecondFragment;

    /**
     * Both come from the launching intent and are null if the extras are absent. They are passed
     * unchanged to the presenter's load.
     */
    String goodsNo;
    String shareCode;

    /**
     * Created on first use and then kept, so later opens reuse it. The keyboard callback and the
     * left-button listener read it from here.
     */
    EditOrderDialog editOrderDialog;
    /**
     * Kept so `onDestroy` can remove the same listener instance that was registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Order modes handed to the dialog's `setOrderMode`: `onClick` passes 1 for add-to-cart and 2
     * for buy-now.
     */
    public static short TYPE_DEFAULT = 0;
    public static short TYPE_ADD_CART = 1;
    public static short TYPE_BUY_NOW = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets `onEventMainThread` receive cart-count changes on the main
        // thread.
        EventBus.getDefault().register(this);
        // The callback hides or restores the edit dialog's dividers as the keyboard shows or
        // hides.
        globalLayoutListener = KeyBoardUtils.addLayoutListener(this, new KeyBoardCallBack(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `onCreate`, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        KeyBoardUtils.removeLayoutListener(globalLayoutListener);
    }

    @Override
    protected void initInjector() {
        // Fragments must exist before the module is built, since the module receives them as the
        // first and second views.
        // After recreation the fragment manager has already restored the fragments, so they are
        // reused here instead of creating new ones.
        if (getSupportFragmentManager().findFragmentById(R.id.detail_first) instanceof GoodDetailFirstFragment) {
            mFirstFragment = (GoodDetailFirstFragment) getSupportFragmentManager().findFragmentById(R.id.detail_first);
        } else {
            mFirstFragment = new GoodDetailFirstFragment();
        }
        if (getSupportFragmentManager().findFragmentById(R.id.detail_second) instanceof GoodDetailSecondFragment) {
            mSecondFragment = (GoodDetailSecondFragment) getSupportFragmentManager().findFragmentById(R.id.detail_second);
        } else {
            mSecondFragment  = new GoodDetailSecondFragment();
        }
        // A new mall component and module are built on each call, so each activity instance gets
        // its own presenter wired to its own two fragments.
        DaggerGoodDetailComponent.builder()
                .mallDSComponent(DaggerMallDSComponent.create())
                .presenterModule(new GoodDetailPresenterModule(mFirstFragment, mSecondFragment))
                .build()
                .inject(this);
    }

    @Override
    protected void readIntent(Intent intent) {
        goodsNo = intent.getStringExtra("goodsNo");
        shareCode = intent.getStringExtra("shareCode");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_good_detail);

        // Binding must follow `setContentView`, because the binder looks the ids up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitleText(R.string.good);
        findTitleHeaderBar().setCustomizedRightView(R.mipmap.share);

        // The badge starts from the globally stored cart count, then follows
        // `ShoppingCartNumEvent` updates.
        setShoppingCartVisible(Constants.shoppingCartCount);
        // The `isAdded` checks skip fragments the fragment manager already restored, so no
        // duplicate is added to the container.
        if (!mFirstFragment.isAdded()) {
            ActivityUtils.addFragment(getSupportFragmentManager(), mFirstFragment, R.id.detail_first);//添加第一个fragment
        }
        if (!mSecondFragment.isAdded()) {
            ActivityUtils.addFragment(getSupportFragmentManager(), mSecondFragment, R.id.detail_second);//添加第二个fragment
        }

        // Sliding to the lower page asks the presenter to load that page's content.
        mVerticalSlide.setOnShowNextPageListener(new ShowNextPageListener(this));
    }

    public void onEventMainThread(ShoppingCartNumEvent event) {
        setShoppingCartVisible(event.count);
    }

    /**
     * 根据购物车数量控制购物车图标的显示
     */
    private void setShoppingCartVisible(int count) {
        // A count of 3 shows the badge; 0 or any negative count hides it. INVISIBLE keeps the
        // badge's layout space, so the bar doesn't shift.
        if (count > 0) {
            mShoppingcart.setVisibility(View.VISIBLE);
        } else {
            mShoppingcart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // The load runs 300 ms later on the main-thread handler. This activity is passed as the
        // context that the runnable hands on to `onRun`.
        App.getAppComponent().getMainThreadExecutor().getHandler().postDelayed(new LoadGoodDetailRunnable(this, this), 300L);
    }

    @OnClick({R.id.tv_gooddetail_kefu, R.id.rl_gooddetail_shoppingcart, R.id.tv_detail_add_cart,
            R.id.tv_detail_buy_immediately, R.id.iv_title_bar_right})
    @Override
    public void onClick(View v) {
        // Ids other than these five fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_gooddetail_kefu:
                openCustomerService("客服");
                break;
            case R.id.rl_gooddetail_shoppingcart:
                ActivityUtils.openShoppingCart(this);
                break;
            case R.id.tv_detail_add_cart:
                showEditDialog(TYPE_ADD_CART);
                break;
            case R.id.tv_detail_buy_immediately:
                showEditDialog(TYPE_BUY_NOW);
                break;
            case R.id.iv_title_bar_right:
                presenter.shareGood();
                break;
        }
    }

    public void showEditDialog(short type) {
        // Nothing opens while the presenter has no detail entities, for example if a button is
        // tapped before loading finishes.
        List<GoodDetailEntity> entities = presenter.getEntities();
        if (entities != null && entities.size() > 0) {
            if (editOrderDialog == null) {//若是编辑框没创建实例, 创建编辑框
                editOrderDialog = new EditOrderDialog(this, entities, presenter);
            }
            // The entities are set on every open, so a reused dialog shows the presenter's current
            // list rather than the one it was created with.
            editOrderDialog.setGoodDetails(entities);//设置商品详细信息对象

            editOrderDialog.showWithAnimation(R.style.AnimBottom);//设置动画为底边升出
            editOrderDialog.setDividersHidden(false);
            editOrderDialog.setCanceledOnTouchOutside(false);
            // A new left-button listener is set on each open, replacing the previous one.
            editOrderDialog.setOnBtnLeftClick(new EditDialogLeftClickListener(this));
            // The mode is set on every open, so the one dialog instance switches between
            // add-to-cart and buy-now depending on which button was tapped.
            editOrderDialog.setOrderMode(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the share utility, after the base class has handled it.
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data);
    }

    /**
     * Replaces everything in the content frame with the given view and hides the title bar's
     * right-hand share icon, so sharing is no longer reachable.
     */
    public void expireView(View expireView) {
        findContentFrame().removeAllViews();
        findContentFrame().addView(expireView);
        findTitleHeaderBar().hideRightView();
    }

    /**
     * Hiding the keyboard restores the dividers whenever a dialog exists. Showing it hides them
     * only when the dialog is currently on screen.
     */
    static class KeyBoardCallBack implements KeyBoardUtils.OnResultCallBack {
        final GoodDetailActivity activity;
        KeyBoardCallBack(GoodDetailActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onKeyBoardHidden() {
            if (activity.editOrderDialog != null) {
                activity.editOrderDialog.setDividersHidden(false);
            }
        }
        @Override
        public void onKeyBoardShown(int keyBoardHeight) {
            if (activity.editOrderDialog != null && activity.editOrderDialog.isShowing()) {
                activity.editOrderDialog.setDividersHidden(true);
            }
        }
    }

    static class ShowNextPageListener implements VerticalSlide.OnShowNextPageListener {
        final GoodDetailActivity activity;
        ShowNextPageListener(GoodDetailActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onShowNextPage() {
            activity.presenter.loadNextPage();
        }
    }

    /**
     * When the delayed post runs, calls the presenter with the goods number and share code that
     * `readIntent` stored, using the context given to `onRun`.
     */
    static class LoadGoodDetailRunnable extends BaseRunnable<Context> {
        final GoodDetailActivity activity;
        LoadGoodDetailRunnable(GoodDetailActivity activity, Context weakReferenceObj) {
            super(weakReferenceObj);
            this.activity = activity;
        }
        @Override
        protected void onRun(Context weakReferenceObj) {
            activity.presenter.loadGoodDetail(weakReferenceObj, activity.goodsNo, activity.shareCode);
        }
    }

    static class EditDialogLeftClickListener implements OnBtnLeftClick {
        final GoodDetailActivity activity;
        EditDialogLeftClickListener(GoodDetailActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onBtnLeftClick() {
            // Hides the keyboard for whichever view in the dialog has focus. With no focused view
            // there is no window token, so nothing is done.
            View currentFocus = activity.editOrderDialog.getCurrentFocus();
            if (currentFocus != null) {
                activity.hideKeyboard(currentFocus.getWindowToken());
            }
        }
    }
}
