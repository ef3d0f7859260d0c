package com.torridex.projectx.vp.setting.personal;

import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

class PersonalInfoPresenter$2 implements DefaultPresenterCallBack<UserEntity> {
    final PersonalInfoPresenter presenter;

    PersonalInfoPresenter$2(PersonalInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Save callback. disableEditing runs before setEditingEnabled(true), so editing always ends
     * enabled.
     */
    @Override
    public void onSuccess(UserEntity data) {
        this.presenter.view.hideLoading();
        this.presenter.view.disableEditing();
        this.presenter.view.setEditingEnabled(true);
    }

    @Override
    public void onError(String msg) {
        // A failed save still re-enables editing, so the user can correct the input and retry.
        this.presenter.view.hideLoading();
        this.presenter.view.showMessage(msg);
        this.presenter.view.setEditingEnabled(true);
    }
}
