/*
 * An activity shown for a closed account; its one action, the exit button, logs the user out,
 * clears cached account data, posts ExitAppToLoginEvent on the default EventBus and finishes.
 * Views are bound in onCreate right after super, and the base-class hooks are left empty.
 */
package com.torridex.projectx.vp.lrd.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.event.ExitAppToLoginEvent;
import com.torridex.projectx.utils.AccountUtils;

import de.greenrobot.event.EventBus;

public class AccountIsClosedFragment extends NoTitleBaseActivity {

    @BindView(R.id.tv_account_close_customer_service)
    TextView mCustomerService;
    @BindView(R.id.bt_account_close_exit)
    Button mExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews is empty, so binding happens here, after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initFragments() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.bt_account_close_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_account_close_exit:
                AccountUtils.logout(new AccountUtils.loginOutCallBack() {
                    @Override
                    public void onResult(boolean ifSuccess, String Msg) {
                        AccountUtils.clearAccountCache();
                        EventBus.getDefault().post(new ExitAppToLoginEvent());
                        hideLoading();
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_account_closed;
    }
}
