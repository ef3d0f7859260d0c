/*
 * Pairs each forgot-password screen's view with its presenter: the verification-code step and the
 * modify-password step. Views report success with the mode flag and toggle their action button,
 * while presenters take the user's input.
 */
package com.torridex.projectx.vp.findpwd;

import android.content.Context;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;

/**
 * 忘记密码合约
 */
public interface FindPwdContract {

    /**
     * 忘记密码  --忘记密码--
     */
    interface GetValidateView extends BaseView<GetValidatePresenter> {
        /** 展示成功 **/
        void showSuccess(boolean modifyPwd);

        void setButtonEnabled(boolean enabled);

    }

    interface GetValidatePresenter extends BasePresenter {

        void requestValidateCode(Context context, String loginType, String phone, String code);

    }

    /**
     * 忘记密码--修改密码
     */
    interface FPModifyPwdView extends BaseView<FPModifyPwdPresenter> {
        /** 展示成功 **/
        void showSuccess(boolean modifyPwd);

        /** 修改完成/登录---按钮激活 **/
        void setButtonEnabled(boolean enabled);


    }

    interface FPModifyPwdPresenter extends BasePresenter {

        boolean checkInput(String phone, String password);

        /**
         * In reset mode the two passwords are the entry and its repeat, which must match; in
         * modify mode they are the current password and the new one.
         */
        void modifyPassword(String phone, String oldpassword, String newpassword, boolean modifyPwd);

    }
}
