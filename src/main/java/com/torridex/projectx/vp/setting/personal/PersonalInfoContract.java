/*
 * Defines the view and presenter pair for personal info. The view shows a UserEntity and switches
 * editing on or off. The presenter loads, saves and returns that entity, and uploads an avatar
 * URL, taking a Context for each call.
 */
package com.torridex.projectx.vp.setting.personal;

import android.content.Context;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.UserEntity;

public interface PersonalInfoContract {

    interface View extends BaseView<Presenter> {

        void showUserInfo(UserEntity userEntity);

        void disableEditing();

        void setEditingEnabled(boolean enabled);
    }

    interface Presenter extends BasePresenter {


        void saveUserInfo(Context context, UserEntity userEntity);

        void loadData(Context context);

        void uploadAvatar(Context context, String imageUrl);


        UserEntity getUserInfo();
    }

}
