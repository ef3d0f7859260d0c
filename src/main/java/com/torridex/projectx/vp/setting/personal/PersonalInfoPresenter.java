package com.torridex.projectx.vp.setting.personal;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.regex.RegUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.user.UserDSRepository;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import javax.inject.Inject;

/**
 * Listens to user actions from the UI ({@link PersonalInfoFragment}), retrieves the data and updates the UI as required.
 */
public final class PersonalInfoPresenter implements PersonalInfoContract.Presenter {

    /**
     * Source for loading, saving the user and uploading the avatar.
     */
    private final UserDSRepository userRepository;

    final PersonalInfoContract.View view;

    UserEntity userEntity;

    @Inject
    PersonalInfoPresenter(UserDSRepository repository, PersonalInfoContract.View view) {
        userRepository = repository;
        this.view = view;
    }

    /**
     * Runs during member injection, right after the constructor, and registers this presenter with
     * its view.
     */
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
        // Editing stays off until a later load result turns it on.
        view.setEditingEnabled(false);
        view.showLoading();
        userRepository.getUser(getContext(), new PersonalInfoPresenter$1(this));
    }

    @Override
    public UserEntity getUserInfo() {
        // Reads the stored account user, not userEntity from the last load.
        return AccountUtils.getUser();
    }

    @Override
    public void saveUserInfo(Context context, UserEntity user) {
        // Checks run in order and stop at the first failure, so only one message is shown. Nothing
        // is saved unless every check passes.
        if (TextUtils.isEmpty(user.getNickName())) {
            view.showMessage(ResourceUtil.getString2(R.string.nickname_cannot_null));
            return;
        }
        // The limit of 20 is measured by StringUtils.getLength.
        if (StringUtils.getLength(user.getNickName()) > 20) {
            view.showMessage(ResourceUtil.getString2(R.string.nickname_too_long));
            return;
        }
        if (!TextUtils.isEmpty(user.getNickName()) && !RegUtil.getInstance().isChineseEnglishOrDigit(user.getNickName())) {
            view.showMessage(ResourceUtil.getString2(R.string.only_chinese_or_english_or_shuzi));
            return;
        }

        // Name is optional: an empty name skips the character check, but the length check below
        // still runs.
        if (!TextUtils.isEmpty(user.getUserName()) && !RegUtil.getInstance().isChineseOrEnglish(user.getUserName())) {
            view.showMessage(ResourceUtil.getString2(R.string.only_chinese_or_english));
            return;
        }

        if (StringUtils.getLength(user.getUserName()) > 20) {
            view.showMessage(ResourceUtil.getString2(R.string.name_too_long));
            return;
        }
        // Mobile is required and must also pass isMobilePhone.
        if (TextUtils.isEmpty(user.getContactMobile())) {
            view.showMessage(ResourceUtil.getString2(R.string.mobilePhone_cannot_null));
            return;
        }
        if (!RegUtil.getInstance().isMobilePhone(user.getContactMobile())) {
            view.showMessage(ResourceUtil.getString2(R.string.mobilePhone_error));
            return;
        }
        // WeChat is optional. A non-empty value must pass isWechat and the 20 length limit.
        if (!TextUtils.isEmpty(user.getWechatNo()) && !RegUtil.getInstance().isWechat(user.getWechatNo())) {
            view.showMessage(ResourceUtil.getString2(R.string.wechat_error));
            return;
        }
        if (StringUtils.getLength(user.getWechatNo()) > 20) {
            view.showMessage(ResourceUtil.getString2(R.string.too_long_than20));
            return;
        }

        // Editing is off while the save runs; both save callbacks turn it back on.
        view.setEditingEnabled(false);
        view.showLoading();
        userRepository.saveUser(context, user, new PersonalInfoPresenter$2(this));
    }

    @Override
    public void uploadAvatar(Context context, String path) {
        // Editing is off during the upload; both upload outcomes turn it back on.
        view.setEditingEnabled(false);
        view.showLoading();
        userRepository.updateIconUrl(context, path, new PersonalInfoPresenter$3(this));
    }
}
