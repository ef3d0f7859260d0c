/*
 * Validates login input, calls the user repository and reports the outcome back through the view,
 * caching the token and account when the status is "1". Dagger creates it with its repository and
 * view, then its @Inject method hands it to the view through setPresenter. getContext delegates to
 * the view, so the view must have a context before login is called.
 */
package com.torridex.projectx.vp.lrd.login;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.UserDSRepository;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

public final class LoginPresenter implements LoginContract.Presenter {

    private final UserDSRepository repository;

    final LoginContract.View view;

    @Inject
    LoginPresenter(UserDSRepository repository, LoginContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Inject
    void attachPresenter() {
        view.setPresenter(this);
    }

    @Override
    public List<String> getHistoryAccounts() {
        // Always returns null, so callers must check for it.
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String account, String pwd) {
        // Checks run in order and stop at the first failure: empty account, then an account
        // StringUtils does not accept as a phone number, then an empty password. Rejected input
        // never shows loading.
        if (TextUtils.isEmpty(account)) {
            view.showMessage(getContext().getString(R.string.Login_empty_phone));
            return;
        } else if (!StringUtils.isPhoneNumber(account)) {
            view.showMessage(getContext().getString(R.string.Login_Corrent_phone));
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            view.showMessage(getContext().getString(R.string.Login_empty_password));
            return;
        }
        view.showLoading();
        repository.login(getContext(), account, pwd, new DefaultPresenterCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // Only status "1" caches the user, the token under "tk" and the account under
                // "login_account"; any other status, or null data, still reaches showUserInfo
                // uncached.
                if (data != null && "1".equals(data.getStatus())) {
                    // 登录缓存
                    AccountUtils.updateUser(data);
                    ICache cache = ACache.get(getContext());
                    cache.put("tk", data.getTokenId());
                    cache.put("login_account", data.getAccount());
                }
                view.showUserInfo(data);
            }

            @Override
            public void onError(String errorMsg) {
                view.hideLoading();
                // Error string "104" is replaced by the localized phone-or-password message, and
                // any other string is shown unchanged.
                if ("104".equals(errorMsg)) {
                    view.showMessage(ResourceUtil.getString2(R.string.phone_or_pwd_error));
                } else {
                    view.showMessage(errorMsg);
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
