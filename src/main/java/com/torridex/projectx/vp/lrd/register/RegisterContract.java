/*
 * Defines what the register view must show (validation errors, cleared inputs, a registered user)
 * and what the presenter accepts: an account, a verify code, a password and an agreement flag,
 * either for checking or for registering.
 */
package com.torridex.projectx.vp.lrd.register;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.UserEntity;

public interface RegisterContract {

    public interface View extends BaseView<Presenter> {

        void clearInputs();

        void showValidationError();

        void onRegisterSuccess(UserEntity userEntity);

    }

    public interface Presenter extends BasePresenter {

        boolean checkRegisterInput(String account, String verifyCode, String pwd, boolean checked);

        void register(String account, String verifyCode, String pwd, boolean checked);

    }
}
