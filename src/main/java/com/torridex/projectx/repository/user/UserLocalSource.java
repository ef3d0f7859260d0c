/*
 * Keeps the signed-in user in the app-wide AccountUtils cache instead of fetching it over the
 * network. Only saving, reading and clearing the user have behaviour here. All three go through
 * AccountUtils, and the first two call onSuccess before returning.
 */
package com.torridex.projectx.repository.user;

import android.content.Context;

import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;

public class UserLocalSource implements IUserEntityDataSource {

    @Override
    public void saveUser(Context context, UserEntity user, DefaultPresenterCallBack callBack) {
        // Stores the user in the cache first, then reports success with that same user object,
        // which the repository passes on to its caller.
        AccountUtils.updateUser(user);
        callBack.onSuccess(user);
    }

    @Override
    public void getUser(Context context, DefaultPresenterCallBack<UserEntity> callBack) {
        // Never calls onError; it reports success with whatever AccountUtils holds at the moment.
        callBack.onSuccess(AccountUtils.getUser());
    }

    @Override
    public void logout(Context context) {
        // Clears the whole account cache, so later getUser calls return whatever AccountUtils
        // yields after clearing.
        AccountUtils.clearAccountCache();
    }

    @Override
    public void login(Context context, String userCode,
                      String password, DefaultPresenterCallBack<UserEntity> callBack
    ) {

    }

    @Override
    public void register(Context context, String userCode, String password, String verstr, DefaultPresenterCallBack callBack) {

    }

    @Override
    public void updateIconUrl(Context context, String iconUrl, DefaultPresenterCallBack callBack) {

    }

    @Override
    public void modifyUser(Context context, String nickName, String bornDate, String type, boolean sex, DefaultPresenterCallBack callBack) {

    }

    @Override
    public void getDeliveryAddresses(Context context, DefaultPresenterCallBack<DeliveryAddressWrapEntity> callBack) {

    }

    @Override
    public void saveDeliveryAddress(Context context, DeliveryAddressEntity addressEntity, DefaultPresenterCallBack callBack) {

    }

    @Override
    public void getZone(Context context, String zoneId, DefaultPresenterCallBack<ZoneEntity> callBack) {

    }

    @Override
    public void getSubZones(Context context, String zoneId, DefaultPresenterCallBack<ZoneEntity> callBack) {

    }

    @Override
    public void checkCode(Context context, int checkType, String verstr, DefaultPresenterCallBack callBack) {

    }
}
