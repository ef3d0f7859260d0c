/*
 * Pairs the login view and presenter interfaces: the presenter takes an account and a password,
 * and the view receives the resulting user through showUserInfo.
 */
package com.torridex.projectx.vp.lrd.login;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.UserEntity;

import java.util.List;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void showUserInfo(UserEntity user);
    }

    interface Presenter extends BasePresenter {
        void login(String account, String pwd);
        List<String> getHistoryAccounts();
    }
}
