/*
 * Hosts the delivery address screen. It shows DeliveryAddressFragment in its container and builds
 * the Dagger component with that fragment as the presenter's view. Injecting the activity creates
 * the presenter, whose attachView passes itself to the fragment through setPresenter, so the
 * fragment gets its presenter as a side effect of this injection.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.utils.LoadingDialogUtils;

import javax.inject.Inject;

public class DeliveryAddressActivity extends NoTitleBaseActivity {

    @Inject
    DeliveryAddressPresenter presenter;

    public DeliveryAddressActivity() {
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.showLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initInjector() {
        // The fragment must exist before the component is built because it becomes the view given
        // to DAPresenterModule; the cast requires the shown fragment to implement
        // DeliveryAddressContract.View.
        BaseFragment mainFragment = showFragment(DeliveryAddressFragment.class, null);
        UserDSComponent userDSComponent = DaggerUserDSComponent.create();

        DaggerDeliveryAddressComponent.builder()
                .userDSComponent(userDSComponent)
                .presenterModule(new DAPresenterModule((DeliveryAddressContract.View) mainFragment))
                .build()
                .inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.framelayout_empty_container;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses any loading dialog that is still showing so it does not outlive the activity.
        hideLoading();
    }
}
