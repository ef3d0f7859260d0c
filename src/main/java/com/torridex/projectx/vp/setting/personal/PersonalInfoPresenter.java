/*
 * Connects the personal-info view to the user repository. loadData and uploadAvatar disable
 * editing, show loading and call the repository with a callback that hides loading and sets
 * editing again. saveUserInfo first validates the fields, stopping at the first failed check with
 * a message, before it saves. attachView is run by member injection right after construction and
 * registers the presenter with its view.
 */
package com.torridex.projectx.vp.setting.personal;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.regex.RegUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.UserDSRepository;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import javax.inject.Inject;

/**
 * Listens to user actions from the UI ({@link PersonalInfoFragment}), retrieves the data and updates the UI as required.
 */
public final class PersonalInfoPresenter implements PersonalInfoContract.Presenter {

    private final UserDSRepository userRepository;

    final PersonalInfoContract.View view;

    /**
     * The last user delivered by UserLoadedCallBack; getUserInfo does not read it.
     */
    UserEntity userEntity;

    @Inject
    PersonalInfoPresenter(UserDSRepository repository, PersonalInfoContract.View view) {
        userRepository = repository;
        this.view = view;
    }

    @Inject
    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void loadData(Context context) {
        // Editing stays off until a callback re-enables it.
        view.setEditingEnabled(false);
        view.showLoading();
        userRepository.getUser(getContext(), new UserLoadedCallBack(this));
    }

    @Override
    public UserEntity getUserInfo() {
        // Returns the account-stored user kept by AccountUtils, not userEntity.
        return AccountUtils.getUser();
    }

    @Override
    public void saveUserInfo(Context context, UserEntity user) {
        // Checks run in order, and the first failure shows its message and returns without saving.
        // The nickname is required, at most 20 by StringUtils.getLength, and limited to Chinese,
        // English or digits.
        if (TextUtils.isEmpty(user.getNickName())) {
            view.showMessage(ResourceUtil.getString2(R.string.nickname_cannot_null));
            return;
        }
        if (StringUtils.getLength(user.getNickName()) > 20) {
            view.showMessage(ResourceUtil.getString2(R.string.nickname_too_long));
            return;
        }
        if (!TextUtils.isEmpty(user.getNickName()) && !RegUtil.getInstance().isChineseEnglishOrDigit(user.getNickName())) {
            view.showMessage(ResourceUtil.getString2(R.string.only_chinese_or_english_or_shuzi));
            return;
        }

        // The real name is optional, but a given value must be Chinese or English only and no
        // longer than 20.
        if (!TextUtils.isEmpty(user.getUserName()) && !RegUtil.getInstance().isChineseOrEnglish(user.getUserName())) {
            view.showMessage(ResourceUtil.getString2(R.string.only_chinese_or_english));
            return;
        }

        if (StringUtils.getLength(user.getUserName()) > 20) {
            view.showMessage(ResourceUtil.getString2(R.string.name_too_long));
            return;
        }
        // The mobile number is required and must pass isMobilePhone.
        if (TextUtils.isEmpty(user.getContactMobile())) {
            view.showMessage(ResourceUtil.getString2(R.string.mobilePhone_cannot_null));
            return;
        }
        if (!RegUtil.getInstance().isMobilePhone(user.getContactMobile())) {
            view.showMessage(ResourceUtil.getString2(R.string.mobilePhone_error));
            return;
        }
        // WeChat is optional; a given value must pass isWechat, and the length is capped at 20.
        if (!TextUtils.isEmpty(user.getWechatNo()) && !RegUtil.getInstance().isWechat(user.getWechatNo())) {
            view.showMessage(ResourceUtil.getString2(R.string.wechat_error));
            return;
        }
        if (StringUtils.getLength(user.getWechatNo()) > 20) {
            view.showMessage(ResourceUtil.getString2(R.string.too_long_than20));
            return;
        }

        // Reached only when every check above has passed.
        view.setEditingEnabled(false);
        view.showLoading();
        userRepository.saveUser(context, user, new UserSavedCallBack(this));
    }

    @Override
    public void uploadAvatar(Context context, String path) {
        view.setEditingEnabled(false);
        view.showLoading();
        userRepository.updateIconUrl(context, path, new AvatarUploadedCallBack(this));
    }

    static class UserLoadedCallBack implements DefaultPresenterCallBack<UserEntity> {
        /**
         * False until the first onSuccess; later successes on the same instance also update the
         * account and enable editing.
         */
        public boolean loaded;
        final PersonalInfoPresenter presenter;

        UserLoadedCallBack(PersonalInfoPresenter presenter) {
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
            // After a load error, editing stays disabled.
            this.presenter.view.setEditingEnabled(false);
        }
    }

    static class UserSavedCallBack implements DefaultPresenterCallBack<UserEntity> {
        final PersonalInfoPresenter presenter;

        UserSavedCallBack(PersonalInfoPresenter presenter) {
            super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(UserEntity data) {
            this.presenter.view.hideLoading();
            this.presenter.view.disableEditing();
            // Editing is switched back on after disableEditing, so the modify button works again
            // once the save finishes.
            this.presenter.view.setEditingEnabled(true);
        }

        @Override
        public void onError(String msg) {
            this.presenter.view.hideLoading();
            this.presenter.view.showMessage(msg);
            // Re-enabled on failure so the user can retry the save.
            this.presenter.view.setEditingEnabled(true);
        }
    }

    /**
     * Uses the raw callback type because the upload result is never read.
     */
    static class AvatarUploadedCallBack implements DefaultPresenterCallBack {
        final PersonalInfoPresenter presenter;

        AvatarUploadedCallBack(PersonalInfoPresenter presenter) {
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
}
