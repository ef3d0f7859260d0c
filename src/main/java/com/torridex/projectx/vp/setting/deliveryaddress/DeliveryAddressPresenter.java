/*
 * Sits between UserDSRepository and the delivery address view. It loads addresses, sorts them and
 * hands them to the view, turning the loading state and the add button on and off around the
 * request. It is built with its view and then attaches itself to that view through the injected
 * attachView, so the view can call back into it. wrapEntity keeps the last successful response.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.content.Context;

import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.UserDSRepository;

import java.util.Collections;

import javax.inject.Inject;

public final class DeliveryAddressPresenter implements DeliveryAddressContract.Presenter {

    private final UserDSRepository repository;
    final DeliveryAddressContract.View view;
    DeliveryAddressWrapEntity wrapEntity;

    @Inject
    DeliveryAddressPresenter(UserDSRepository repository, DeliveryAddressContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Inject
    void attachView() {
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
    public void loadAddresses(Context context) {
        // The add button is disabled for the request and stays disabled on error, so it is enabled
        // only after a list has been shown.
        view.setAddButtonEnabled(false);
        view.showLoading();
        // Uses the view's context rather than the context argument.
        repository.getDeliveryAddresses(getContext(), new DefaultPresenterCallBack<DeliveryAddressWrapEntity>() {
            @Override
            public void onSuccess(DeliveryAddressWrapEntity wrapEntity) {
                view.hideLoading();
                DeliveryAddressPresenter.this.wrapEntity = wrapEntity;

                // Sorts in place by DeliveryAddressEntity's natural ordering, so wrapEntity and
                // the view share the same sorted list object.
                Collections.sort(wrapEntity.getList());

                view.showAddresses(wrapEntity.getList());
                view.setAddButtonEnabled(true);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showToast(message);
                view.setAddButtonEnabled(false);
            }
        });
    }

    @Override
    public void loadEmpty(Context context) {
        view.setAddButtonEnabled(false);
        view.showLoading();
        view.showEmpty();
    }

    @Override
    public void saveAddress(DeliveryAddressEntity entity) {
        repository.saveDeliveryAddress(view.getContext(), entity, new DefaultPresenterCallBack() {

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
