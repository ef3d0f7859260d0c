/*
 * Handles the register screen. register checks its inputs one at a time and shows the message for
 * the first one that fails. Only when every check passes does it show loading and pass the request
 * to the repository with a callback. The callback hides loading in both outcomes. On success it
 * updates the stored user, caches the token and the account, and hands the user to the view; on
 * error it shows the repository's message. The view must already be set, because initPresenter and
 * every message lookup go through it.
 */
package com.torridex.projectx.vp.lrd.register;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.register.RegisterDSRepository;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.StringUtils;

import javax.inject.Inject;

public class RegisterPresenter implements RegisterContract.Presenter {

    private final RegisterDSRepository repository;
    final RegisterContract.View view;

    @Inject
    public RegisterPresenter(RegisterDSRepository repository, RegisterContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Runs after construction through the members injector and registers this presenter on the
     * view, so the view can call back into it.
     */
    @Inject
    void initPresenter() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public boolean checkRegisterInput(String account, String verifyCode, String pwd, boolean checked) {
        return false;
    }

    @Override
    public void register(String account, String verifyCode, String pwd, boolean checked) {

        if (TextUtils.isEmpty(account)) {
            view.showMessage(getContext().getString(R.string.Login_empty_phone));
        } else if (!StringUtils.isMobileNumber(account)) {
            view.showMessage(getContext().getString(R.string.Login_Corrent_phone));

        }else if (TextUtils.isEmpty(pwd)) {
            view.showMessage(getContext().getString(R.string.login_edit_password));
        } else if (!StringUtils.isValidPassword(pwd)) {
            view.showMessage(getContext().getString(R.string.register_pwd_format_error));
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            view.showMessage(getContext().getString(R.string.register_pwd_format_error));
        }else if (TextUtils.isEmpty(verifyCode)) {
            view.showMessage(getContext().getString(R.string.please_input_register_Validate));
        } else if (verifyCode.length() < 6) {
            view.showMessage(getContext().getString(R.string.register_Validate_lenth));
        } else if (!checked){
            view.showMessage(getContext().getString(R.string.register_please_agree));
        }
        else {
            view.showLoading();
            // The repository takes the password before the verify code, which is the reverse of
            // this method's parameter order.
            repository.register(getContext(), account, pwd, verifyCode, new RegisterCallBack(this));
        }
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    static class RegisterCallBack implements DefaultPresenterCallBack<UserEntity> { final  RegisterPresenter presenter;


        RegisterCallBack(RegisterPresenter presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(UserEntity entity)
        {
            this.presenter.view.hideLoading();
            ICache cache = ACache.get(presenter.getContext());
            AccountUtils.updateUser(entity);
            // The cache writes happen after AccountUtils.updateUser, and the view is notified
            // last, so by the time onRegisterSuccess runs the cache already holds the "tk" and
            // "login_account" entries.
            cache.put("tk", entity.getTokenId());
            cache.put("login_account", entity.getAccount());
            this.presenter.view.onRegisterSuccess(entity);
        }

        @Override
        public void onError(String errorMessage)
        {
            this.presenter.view.hideLoading();
            this.presenter.view.showMessage(errorMessage);
        }
    }
}
