/*
 * Validates the password fields of the reset and change-password screens and, once they pass, asks
 * UserDSRepository to modify the user's password. The flag modifyPwd selects the mode: false means
 * resetting (a password plus its repeat), true means changing (the old password plus a new one).
 * Dagger builds the presenter with its view and then calls bindView, so the view holds this
 * presenter. Each failed check shows a string through the view, and a repository call disables the
 * button until it answers.
 */
package com.torridex.projectx.vp.findpwd;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.UserDSRepository;

import javax.inject.Inject;

/**
 * 忘记密码--修改密码--逻辑层( Presenter )
 * (计算需要变化的元素的状态, 确定自己和对应View的行为)
 *
 */
public final class FPMPPresenter implements FindPwdContract.FPModifyPwdPresenter {

    // 数据仓库
    private final UserDSRepository userRepository;

    final FindPwdContract.FPModifyPwdView view;

    @Inject
    FPMPPresenter(UserDSRepository userRepository, FindPwdContract.FPModifyPwdView view) {
        this.userRepository = userRepository;
        this.view = view;

    }

    /**
     * Run by injection after the constructor, so the view is handed a presenter whose fields are
     * already set.
     */
    @Inject
    void bindView() {
        view.setPresenter(this);
    }

    /**
     * Nothing is loaded up front: the screen waits for the passwords the user types.
     */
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

    @Override
    public boolean checkInput(String phone, String password) {
        return true;
    }

    /**
     * 修改密码
     */
    @Override
    public void modifyPassword(String phone, String password, String newPassword, final boolean modifyPwd) {

            if (TextUtils.isEmpty(password)) {
                if (!modifyPwd){
                    view.showMessage(getContext().getString(R.string.login_edit_password));
                } else {
                    view.showMessage(getContext().getString(R.string.please_input_origin_pwd));
                }
            } else if (!modifyPwd && password.length() <= 5 || password.length() > 12) {
                view.showMessage(getContext().getString(R.string.password_format_error));
            } else if (TextUtils.isEmpty(newPassword)) {
                if (!modifyPwd){
                    view.showMessage(getContext().getString(R.string.again_input_pwd));
                } else {
                    view.showMessage(getContext().getString(R.string.please_input_new_pwd));
                }
            } else if (modifyPwd && (password.length() <= 5 || password.length() > 12) || newPassword.length() <= 5 || newPassword.length() > 12) {
                view.showMessage(getContext().getString(R.string.password_format_error));
            } else if (!modifyPwd && !password.toString().equals(newPassword.toString())) {
                view.showMessage(getContext().getString(R.string.passwords_not_match));
            } else {

            // The button is turned back on only in onError, so after a success it stays disabled.
            view.setButtonEnabled(false);
            view.onViewsReady();
            userRepository.modifyUser(getContext(), phone, password, newPassword, modifyPwd, new DefaultPresenterCallBack() {

                @Override
                public void onSuccess(Object o) {
                    view.onDataReady();
                    view.showSuccess(modifyPwd);
                }

                @Override
                public void onError(String s) {
                    view.onDataReady();
                    view.setButtonEnabled(true);
                    view.showMessage(s);
                }
            });
        }
    }

    @Override
    public void release() {

    }


}
