/*
 * Validates the phone number and SMS code entered for a password reset or change, asks the
 * repository to check the code, and reports the outcome to the view. Dagger builds the presenter
 * with the repository and view, then calls bindView so the view holds the presenter. From then on
 * the view calls requestValidateCode, and the presenter drives loading, button state and messages
 * back through the same view.
 */
package com.torridex.projectx.vp.findpwd;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.UserDSRepository;
import com.torridex.projectx.utils.StringUtils;

import javax.inject.Inject;

/**
 * 忘记密码--获取验证码--逻辑层( Presenter )
 * (校验手机号和验证码, 再交给服务器核对验证码)
 *
 */
public final class FPGVPresenter implements FindPwdContract.GetValidatePresenter {

    /**
     * Code type the server uses for the change-password check of a signed-in user. Any other type
     * is the forgotten-password reset.
     */
    static final String TYPE_MODIFY_PWD = "52";

    // 数据仓库
    private final UserDSRepository userRepository;

    /**
     * Every message, loading state and result goes to this one view.
     */
    final FindPwdContract.GetValidateView view;

    @Inject
    FPGVPresenter(UserDSRepository userRepository, FindPwdContract.GetValidateView view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    /**
     * Method injection runs after the constructor, so the view receives a fully built presenter.
     */
    @Inject
    void bindView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 返回Context对象
     */
    @Override
    public Context getContext() {
        return view.getContext();
    }

    /**
     * 核对短信验证码
     * Checks stop at the first failure, so each attempt shows only one message. The repository's
     * register call is the code check (VerifyCodeApi).
     */
    @Override
    public void requestValidateCode(Context context, final String loginType, String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            view.showMessage(context.getString(R.string.Login_empty_phone));
        } else if (!StringUtils.isMobileNumber(phone)) {
            view.showMessage(context.getString(R.string.Login_Corrent_phone));
        } else if (TextUtils.isEmpty(code)) {
            view.showMessage(context.getString(R.string.please_input_register_Validate));
        } else if (code.length() < 6) {
            view.showMessage(context.getString(R.string.register_Validate_lenth));
        } else {
            // The button stays disabled while the check runs. Only onError enables it again.
            view.setButtonEnabled(false);
            view.showLoading();
            // loginType goes to the server unchanged and is compared with TYPE_MODIFY_PWD when the
            // result arrives; it is final so the anonymous callback can read it.
            userRepository.register(context, phone, code, loginType, new DefaultPresenterCallBack() {

                @Override
                public void onSuccess(Object o) {
                    // Both callbacks hide the loading view and enable the button again, so the
                    // user can retry after either outcome.
                    view.hideLoading();
                    view.setButtonEnabled(true);
                    view.showSuccess(TYPE_MODIFY_PWD.equals(loginType));
                }

                @Override
                public void onError(String s) {
                    view.hideLoading();
                    view.setButtonEnabled(true);
                    view.showMessage(s);
                }
            });
        }
    }
}
