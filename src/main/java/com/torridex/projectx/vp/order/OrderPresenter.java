/*
 * Runs the order-confirmation screen: it loads delivery addresses, builds a confirm-order entity
 * from cart items or an immediate purchase, applies a points deduction, submits the order and
 * looks up express tracking. Each method forwards to OrderDSRepository, or to a MallDSRepository
 * taken from its own Dagger component, and maps both callbacks onto OrderView calls. No state is
 * kept between calls. Two callbacks split a comma-separated string result into the two values
 * passed to the view.
 */
package com.torridex.projectx.vp.order;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.ExpressData;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.mall.DaggerMallDSComponent;
import com.torridex.projectx.repository.mall.MallDSRepository;
import com.torridex.projectx.repository.order.OrderDSRepository;
import com.torridex.projectx.utils.NetWorkUtil;

import javax.inject.Inject;

import org.json.JSONArray;

public class OrderPresenter implements OrderContract.Presenter {

    final OrderContract.OrderView view;
    private final OrderDSRepository repository;

    /**
     * Not injected: the constructor takes it from a newly created DaggerMallDSComponent.
     */
    private MallDSRepository mallRepository;

    @Inject
    public OrderPresenter(OrderContract.OrderView view, OrderDSRepository repository) {
        this.view = view;
        this.repository = repository;
        this.mallRepository = DaggerMallDSComponent.create().getRepository();
    }

    @Inject
    void attachToView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void loadAddresses() {
        // Without a network connection no request is made; the error is shown and any loading
        // indicator is hidden.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(view.getContext().getString(R.string.please_check_net));
            view.hideLoading();
            return;
        }
        repository.getDeliveryAddressList(view.getContext(), new DefaultPresenterCallBack<DeliveryAddressEntity>() {
            @Override
            public void onSuccess(DeliveryAddressEntity deliveryAddressEntity) {
                view.showDeliveryAddress(deliveryAddressEntity);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
    }

    @Override
    public void setPayAmount(double payAmount) {
        repository.deductIntegral(view.getContext(), payAmount, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The success value is cast to String, so any other type fails here with
                // ClassCastException.
                handlePayResult((String) o);
            }

            public void handlePayResult(String result) {
                if (!TextUtils.isEmpty(result) && result.contains(",")) {
                    // Only runs when the text has a comma. The -1 limit keeps trailing empty
                    // parts, so "7," gives ["7", ""] and the second element exists.
                    String[] arrRet = result.split(",", -1);
                    if (arrRet != null && arrRet.length > 0) {
                        view.showTip(arrRet[0], arrRet[1]);
                    } else {
                        view.showTip(null, null);
                    }
                }
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
    }

    @Override
    public void submitOrder(int payType, ConfirmOrderEntity confirmOrderEntity) {
        repository.createOrder(view.getContext(), payType, confirmOrderEntity, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleConfirmResult((String) o);
            }

            public void handleConfirmResult(String result) {
                if (!TextUtils.isEmpty(result) && result.contains(",")) {
                    // Without a limit, trailing empty parts are dropped, so "7," gives just ["7"];
                    // the length > 1 check then skips showMessage.
                    String[] arrRet = result.split(",");
                    if (arrRet != null && arrRet.length > 1) {
                        view.showMessage(arrRet[0], arrRet[1]);
                    }
                }
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
    }


    @Override
    public void createOrder(Context context, String shopCartIds, JSONArray quantities, JSONArray activityGifts) {
        // Passes the caller's context, unlike buyNow; loading is hidden on both outcomes.
        repository.confirmOrder(context, shopCartIds, quantities, activityGifts, new DefaultPresenterCallBack<ConfirmOrderEntity>() {
            @Override
            public void onSuccess(ConfirmOrderEntity entity) {
                view.hideLoading();
                view.showConfirmOrder(entity);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }
        });
    }

    @Override
    public void buyNow(Context context, WannaBuyEntity wannaBuyEntity) {
        // Uses the view's context, not the context argument.
        mallRepository.buyImmediately(getContext(), wannaBuyEntity, new DefaultPresenterCallBack<ConfirmOrderEntity>() {
            @Override
            public void onSuccess(ConfirmOrderEntity entity) {
                // Flags the entity as a direct purchase, which the cart path in createOrder never
                // sets.
                entity.setDirectBuy(true);
                view.hideLoading();
                view.showConfirmOrder(entity);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }
        });
    }

    @Override
    public void queryExpress(Context context, String expressNo, String expressCode) {
        // Loading is shown before the network check, so every exit below, including the early
        // return, hides it again.
        view.showLoading();

        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(view.getContext().getString(R.string.please_check_net));
            view.hideLoading();
            return;
        }

        repository.queryExpress(context, expressNo, expressCode, new DefaultPresenterCallBack<ExpressData>() {
            @Override
            public void onSuccess(ExpressData expressData) {
                view.hideLoading();
                view.showExpressData(expressData);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showError(error);
            }

        });
    }
}
