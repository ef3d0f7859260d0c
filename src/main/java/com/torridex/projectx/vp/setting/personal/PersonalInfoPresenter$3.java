package com.torridex.projectx.vp.setting.personal;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

/**
 * Avatar upload callback. The returned data is ignored, and both outcomes re-enable editing.
 */
class PersonalInfoPresenter$3 implements DefaultPresenterCallBack {
    final PersonalInfoPresenter presenter;

    PersonalInfoPresenter$3(PersonalInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        this.presenter.view.hideLoading();
        this.presenter.view.setEditingEnabled(true);
    }

    @Override
    public void onError(String msg) {
        this.presenter.view.hideLoading();
        this.presenter.view.showMessage(msg);
        this.presenter.view.setEditingEnabled(true);
    }
}
