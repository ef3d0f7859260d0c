package com.torridex.projectx.vp.setting.personal;

import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;

/**
 * Load callback. loadData creates a new instance each time, so loaded tracks only that request.
 */
class PersonalInfoPresenter$1 implements DefaultPresenterCallBack<UserEntity> {
    public boolean loaded;
    final PersonalInfoPresenter presenter;

    PersonalInfoPresenter$1(PersonalInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserEntity data) {
        this.presenter.view.hideLoading();
        this.presenter.userEntity = data;
        this.presenter.view.showUserInfo(data);
        // The first result only fills the view; later results also update the stored account and enable editing
        if(!this.loaded) {
            // After only one result, editing stays disabled, as loadData left it.
            this.loaded = true;
            return;
        }

        AccountUtils.updateUser(data);
        this.presenter.view.setEditingEnabled(true);
    }

    @Override
    public void onError(String msg) {
        this.presenter.view.hideLoading();
        this.presenter.view.showMessage(msg);
        // A failed load keeps editing off, so stale or missing data cannot be edited.
        this.presenter.view.setEditingEnabled(false);
    }
}
