/*
 * Sets the contract shared by the repository and both user sources: account actions, profile
 * edits, delivery addresses, zones and code checks. Every method returns void and reports its
 * outcome through a DefaultPresenterCallBack's onSuccess or onError, so callers must not assume
 * the answer is there when the call returns.
 */
package com.torridex.projectx.repository.user;

import android.content.Context;

import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

public interface IUserEntityDataSource {

  /**
   * The callback is raw, so each implementation decides the type of the success result.
   */
  void saveUser(Context context, UserEntity user, DefaultPresenterCallBack callBack);

  /**
   * @param callBack 该回调 onSuccess可能会被调用2次！！！
   */
  void getUser(Context context, DefaultPresenterCallBack<UserEntity> callBack);

  /**
   * This is the only method without a callback, so callers get no signal of completion or failure.
   */
  void logout(Context context);

  void login(Context context, String userCode, String password, DefaultPresenterCallBack<UserEntity> callBack);

  void register(Context context, String userCode, String password, String verstr, DefaultPresenterCallBack callBack);

  void updateIconUrl(Context context, String iconUrl, DefaultPresenterCallBack callBack);

  void modifyUser(Context context, String nickName, String bornDate, String type, boolean sex, DefaultPresenterCallBack callBack);

  void getDeliveryAddresses(Context context, DefaultPresenterCallBack<DeliveryAddressWrapEntity> callBack);

  void saveDeliveryAddress(Context context, DeliveryAddressEntity addressEntity, DefaultPresenterCallBack callBack);

  void getZone(Context context, String zoneId, DefaultPresenterCallBack<ZoneEntity> callBack);

  void getSubZones(Context context, String zoneId, DefaultPresenterCallBack<ZoneEntity> callBack);

  void checkCode(Context context, int checkType, String verstr, DefaultPresenterCallBack callBack);

}
