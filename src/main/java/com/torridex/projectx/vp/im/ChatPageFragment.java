package com.torridex.projectx.vp.im;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.vp.findpwd.FindPwdContract;

public class ChatPageFragment extends BaseFragment implements FindPwdContract.FPModifyPwdView {

    @Override
    public void setPresenter(FindPwdContract.FPModifyPwdPresenter targeView) {
        // The argument must be a FindPwdContract.FPModifyPwdPresenter; any other type throws
        // ClassCastException on this cast.
        attachPresenter((FindPwdContract.FPModifyPwdPresenter) targeView);
    }

    @Override
    public void showSuccess(boolean isSuccess) {

    }

    @Override
    public void setButtonEnabled(boolean status) {

    }

    public void attachPresenter(FindPwdContract.FPModifyPwdPresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void showError(String msg) {

    }
}
