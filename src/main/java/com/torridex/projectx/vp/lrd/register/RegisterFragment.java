/*
 * Registration screen: initViews builds the Dagger component, which injects the presenter, and
 * keeps GetValidate's request params in step with the phone field. The register button hands the
 * trimmed phone, code and password plus the agreement state to presenter.register, which answers
 * through clearInputs, showValidationError or onRegisterSuccess. From initListeners until
 * onDestroy the fragment is registered on the default EventBus. While registered, a
 * PhoneAlreadyRegisterEvent shows a reused dialog that leads to login or to password reset.
 */
package com.torridex.projectx.vp.lrd.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.event.PhoneAlreadyRegisterEvent;
import com.torridex.projectx.repository.register.DaggerRegisterDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.findpwd.FindPwdActivity;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.lrd.recommend.RecommendActivity;
import com.torridex.projectx.vp.splash.GuiderActivity;
import com.torridex.projectx.widget.dialog.PhoneAlreadyRegisterDialog;
import com.torridex.projectx.widget.validateview.GetValidate;

import de.greenrobot.event.EventBus;

/**
 * Register screen: phone, password, SMS code from GetValidate and the agreement box. After a
 * successful register the new user goes on to the recommended users (RecommendActivity).
 */
public class RegisterFragment extends NoTitleBaseFragment implements RegisterContract.View {

    /**
     * Code type the SMS service uses for a new account.
     */
    private static final String VALIDATE_TYPE_REGISTER = "50";

    @BindView(R.id.et_register_phone)
    EditText mPhone;
    @BindView(R.id.et_register_pwd)
    EditText mPassword;
    @BindView(R.id.gv_register_validate)
    GetValidate mValidate;
    @BindView(R.id.cb_register_agree)
    CheckBox mAgree;
    @BindView(R.id.bt_register_register)
    Button mRegister;

    /**
     * Set by RegisterFragment_MembersInjector when the component injects this fragment.
     */
    RegisterPresenter presenter;

    /**
     * Built on the first qualifying event and kept, so later events reuse one dialog instead of
     * stacking new ones; onDestroy dismisses it if it is still showing.
     */
    private PhoneAlreadyRegisterDialog registeredDialog;

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        // Called from RegisterPresenter.initPresenter while the component is built.
        this.presenter = (RegisterPresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews() {
        // The presenter is built with this fragment as its view; injection sets the presenter
        // field.
        DaggerRegisterComponent.builder()
                .presenterModule(new RegisterPresenterModule(this))
                .dsComponent(DaggerRegisterDSComponent.create())
                .build()
                .inject(this);
        // GetValidate sends to the phone it was given last, so every edit of the phone is passed
        // on. A new account has no token yet.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so leading or trailing spaces never reach the SMS request.
                mValidate.setRequestParams(s.toString().trim(), VALIDATE_TYPE_REGISTER, null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher only fires on later edits, so this seeds the params with whatever text the
        // field already holds, which may be empty.
        mValidate.setRequestParams(mPhone.getText().toString().trim(), VALIDATE_TYPE_REGISTER, null);
    }

    /**
     * Must stay paired with the unregister in onDestroy; without it the bus would keep delivering
     * events to, and holding, a destroyed fragment.
     */
    @Override
    protected void initListeners() {
        // PhoneAlreadyRegisterEvent comes from the SMS presenter when the phone has an account.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bt_register_register, R.id.iv_register_back, R.id.tv_register_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_register_register:
                // The presenter checks phone, password, code and agreement in this order.
                presenter.register(mPhone.getText().toString().trim(), mValidate.getValidateString(),
                        mPassword.getText().toString().trim(), mAgree.isChecked());
                break;
            case R.id.iv_register_back:
                // Back is left to the activity, so it behaves like the system back key.
                getActivity().onBackPressed();
                break;
            case R.id.tv_register_login:
                openLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Opens LRDActivity on the login screen and closes this one.
     */
    final void openLogin() {
        ActivityUtils.startActivityWithBuilder(getContext(), LRDActivity.class, new ActivityUtils.IBuilder() {
            @Override
            public void apply(Intent data) {
                data.putExtra("ToUi", 0);
            }
        });
        // Finishing the host activity means the register screen is not left behind the login
        // screen.
        getActivity().finish();
    }

    /**
     * 手机号已注册: offers login, password reset (with this phone) or cancel.
     */
    public void onEventMainThread(PhoneAlreadyRegisterEvent event) {
        // Events reporting an unregistered phone, or arriving when isActive() returns false, are
        // dropped without touching the dialog.
        if (!event.getRegistered() || !isActive()) {
            return;
        }
        // The callbacks read registeredDialog at click time, when the field is already assigned.
        if (registeredDialog == null) {
            registeredDialog = new PhoneAlreadyRegisterDialog(getContext());
            registeredDialog.setCallBackInterface(new PhoneAlreadyRegisterDialog.CallBackInterface() {
                @Override
                public void onLoginClick() {
                    registeredDialog.dismiss();
                    // openLogin also finishes the activity, so choosing login leaves the register
                    // flow entirely.
                    openLogin();
                }

                @Override
                public void onForgetClick() {
                    // Unlike login, this path leaves the register screen open beneath
                    // FindPwdActivity.
                    registeredDialog.dismiss();
                    // FindPwdActivity reads the phone from "Fphone" and fills it in.
                    ActivityUtils.startActivityWithBuilder(getContext(), FindPwdActivity.class, new ActivityUtils.IBuilder() {
                        @Override
                        public void apply(Intent data) {
                            // The phone is read when the button is clicked and trimmed the same
                            // way as for register.
                            data.putExtra("Fphone", mPhone.getText().toString().trim());
                        }
                    });
                }
            });
        }
        // A second event while the dialog is visible leaves it as it is.
        if (!registeredDialog.isShowing()) {
            registeredDialog.show();
        }
    }

    @Override
    public void clearInputs() {
        mPhone.setText("");
        mPassword.setText("");
        mAgree.setChecked(false);
        // Also stops the code countdown, so the whole form returns to a fresh state.
        mValidate.cancelCountdown();
    }

    @Override
    public void showValidationError() {
        // One toast covers every failed check, whichever of the presenter's checks failed.
        showToast(getString(R.string.register_Validate_lenth));
    }

    /**
     * The presenter has already stored the token, account and user. The new user picks people to
     * follow next; RecommendActivity closes LRDActivity when it goes on to the main screen.
     */
    @Override
    public void onRegisterSuccess(UserEntity userEntity) {
        // Cancelled before leaving so the countdown does not keep running while RecommendActivity
        // is shown.
        mValidate.cancelCountdown();
        ActivityUtils.startActivity(getContext(), RecommendActivity.class);
        ActivityUtils.finishActivityOfClass(GuiderActivity.class);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in initListeners.
        EventBus.getDefault().unregister(this);
        if (registeredDialog != null && registeredDialog.isShowing()) {
            registeredDialog.dismiss();
        }
        super.onDestroy();
    }
}
