/*
 * Serves as the single entry point for user data, combining a remote and a local source. Most
 * calls go straight to the remote source. saveUser and updateIconUrl write locally only after the
 * remote call succeeds, getUser asks both sources with one callback, and logout touches only the
 * local cache. Remote errors reach the caller's callback unchanged.
 */
package com.torridex.projectx.repository.user;

import android.content.Context;

import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;
import com.torridex.projectx.utils.AccountUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserDSRepository implements IUserEntityDataSource {

  private final IUserEntityDataSource remoteSource;
  final IUserEntityDataSource localSource;

  @Inject
  public UserDSRepository(
      @Remote IUserEntityDataSource remoteSource,
      @Local IUserEntityDataSource localSource){

    this.localSource = localSource;
    this.remoteSource = remoteSource;
  }

  @Override
  public void saveUser(final Context context, final UserEntity user, final DefaultPresenterCallBack callBack) {
    // The remote save comes first, and the local copy is written only if it succeeds. The local
    // source then reports success to the caller with the user that was passed in, not the remote
    // result. On remote failure nothing is cached.
    remoteSource.saveUser(context, user, new DefaultPresenterCallBack() {
      @Override
      public void onSuccess(Object result) {
        localSource.saveUser(context, user, callBack);
      }

      @Override
      public void onError(String error) {
        callBack.onError(error);
      }
    });
  }

  @Override
  public void getUser(Context context, DefaultPresenterCallBack<UserEntity> callBack) {
    // Local goes first: the local source calls onSuccess right away with the user held by
    // AccountUtils. The remote request then runs on the same callback, which is why onSuccess can
    // fire a second time.
    localSource.getUser(context, callBack);
    remoteSource.getUser(context, callBack);
  }

  @Override
  public void logout(Context context) {
    // Only the local cache is cleared; the remote source is never called.
    localSource.logout(context);
  }

  @Override
  public void login(Context context, String userCode, String password, DefaultPresenterCallBack<UserEntity> callBack) {
    remoteSource.login(context, userCode, password, callBack);
  }

  @Override
  public void register(Context context, String userCode, String password, String verstr, DefaultPresenterCallBack callBack) {
    remoteSource.register(context, userCode, password, verstr, callBack);
  }

  @Override
  public void modifyUser(Context context, String nickName, String bornDate, String type, boolean sex, DefaultPresenterCallBack callBack) {
    remoteSource.modifyUser(context, nickName, bornDate, type, sex, callBack);
  }

  @Override
  public void getDeliveryAddresses(Context context, DefaultPresenterCallBack<DeliveryAddressWrapEntity> callBack) {
    remoteSource.getDeliveryAddresses(context, callBack);
  }

  @Override
  public void saveDeliveryAddress(Context context, DeliveryAddressEntity addressEntity, DefaultPresenterCallBack callBack) {
    remoteSource.saveDeliveryAddress(context, addressEntity, callBack);
  }

  @Override
  public void getZone(Context context, String zoneId, DefaultPresenterCallBack<ZoneEntity> callBack) {
    remoteSource.getZone(context, zoneId, callBack);
  }

  @Override
  public void getSubZones(Context context, String zoneId, DefaultPresenterCallBack<ZoneEntity> callBack) {
    remoteSource.getSubZones(context, zoneId, callBack);
  }

  @Override
  public void checkCode(Context context, int checkType, String verstr, DefaultPresenterCallBack callBack) {
    remoteSource.checkCode(context, checkType, verstr, callBack);
  }

  @Override
  public void updateIconUrl(final Context context, final String iconUrl, final DefaultPresenterCallBack callBack) {
    remoteSource.updateIconUrl(context, iconUrl, new DefaultPresenterCallBack() {
      @Override
      public void onSuccess(Object result) {
        // On remote success the cached user is read back and given the new icon URL. It is then
        // saved through the local source, which calls the caller's onSuccess with that updated
        // user.
        UserEntity user = AccountUtils.getUser();
        user.setIconUrl(iconUrl);
        localSource.saveUser(context, user, callBack);
      }

      @Override
      public void onError(String error) {
        callBack.onError(error);
      }
    });
  }

}
