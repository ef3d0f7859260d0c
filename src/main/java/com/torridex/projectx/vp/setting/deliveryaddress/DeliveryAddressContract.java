/*
 * Pairs the presenter and view roles of the delivery address screen. The presenter loads or saves
 * addresses, and the view shows the list or an empty state and turns the add button on or off.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.content.Context;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.DeliveryAddressEntity;

import java.util.List;

public interface DeliveryAddressContract {

    interface Presenter extends BasePresenter
    {
        void loadAddresses(Context context);

        void saveAddress(DeliveryAddressEntity entity);

        void loadEmpty(Context context);
    }

    interface View extends BaseView<Presenter> {
        void showAddresses(List<DeliveryAddressEntity> entities);

        void setAddButtonEnabled(boolean enabled);

        void showEmpty();
    }
}
