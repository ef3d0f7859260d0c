/*
 * Keeps the signed-in account in the shared cache and in a static in-memory copy. Login state
 * depends only on the token entry, while the profile is read lazily from its JSON entry and then
 * memoized. updateUser merges non-empty fields into that copy, writes it back and posts an
 * UpdateUserEvent, and clearAccountCache removes both entries and drops the copy.
 */
package com.torridex.projectx.utils;

import android.text.TextUtils;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.commonlibrary.utils.dataprocess.GsonUtil;
import com.torridex.projectx.aysnctask.LoginOutAsyncTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.LabelEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.event.UpdateUserEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 账号管理类
 */
public class AccountUtils {

    /**
     * In-memory copy of the cached profile; null until getUser finds a stored entry or updateUser
     * fills it, and reset to null by clearAccountCache.
     */
    private static UserEntity currentUser;
    /**
     * Resolved once when the class loads, so the App component must be ready before any member
     * here is used.
     */
    private static ICache cache = App.getAppComponent().getCache();

    public interface loginOutCallBack {
        /**
         * 退出结果接口
         *
         * @param isSuccess 是否退出成功
         * @param msg       返回信息
         */
        void onResult(boolean isSuccess, String msg);
    }

    public static boolean isLoggedIn() {
        // Only the token entry decides login state, so a cached profile without a token still
        // counts as logged out.
        return !TextUtils.isEmpty(cache.getAsString(CacheKey.TOKEN_KEY));
    }

    public static UserEntity getUser() {
        // Once loaded, the memoized user is returned without re-reading the cache.
        if (currentUser != null) {
            return currentUser;
        }
        String userStr = cache.getAsString(CacheKey.USER_KEY);
        // A missing or empty entry leaves currentUser null, so callers must handle a null result.
        if (!TextUtils.isEmpty(userStr)) {
            currentUser = GsonUtil.fromJson(userStr, UserEntity.class);
        }

        return currentUser;
    }

    public static void logout(loginOutCallBack cb) {
        // Only starts the task and returns at once; the outcome arrives later through cb.
        new LoginOutAsyncTask(cb).execute();
    }


    /**
     * 清除当前缓存的用户信息
     */
    public static void clearAccountCache() {
        // If fetching the cache or removing an entry throws, the stack trace is printed and
        // currentUser keeps its value.
        try {
            ICache cache = ACache.get(App.getInstance().getApplicationContext());
            cache.remove(CacheKey.USER_KEY);
            cache.remove(CacheKey.TOKEN_KEY);
            currentUser = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新user
     */
    public static void updateUser(UserEntity user) {
        // Starts from the stored profile; with none stored, the argument itself becomes the base
        // and the merges below copy its fields onto itself.
        currentUser = getUser();
        if (currentUser == null) {
            currentUser = user;
        }

        // Most fields are copied only when the incoming value is non-empty (non-zero for userId,
        // non-null for labelList), so an update carrying only a new nickname keeps every other
        // stored field.
        String sex = user.getSex();
        if (!TextUtils.isEmpty(sex)) {
            currentUser.setSex(sex);
        }

        String account = user.getAccount();
        if (!TextUtils.isEmpty(account)) {
            currentUser.setAccount(account);
        }

        String cityName = user.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            currentUser.setCityName(cityName);
        }

        String countyName = user.getCountyName();
        if (!TextUtils.isEmpty(countyName)) {
            currentUser.setCountyName(countyName);
        }

        String nickName = user.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            currentUser.setNickName(nickName);
        }

        String provinceName = user.getProvinceName();
        if (!TextUtils.isEmpty(provinceName)) {
            currentUser.setProvinceName(provinceName);
        }

        // userName is copied unconditionally, so a null or empty value clears the stored one;
        // wechatNo below behaves the same way.
        String userName = user.getUserName();
        currentUser.setUserName(userName);

        int userId = user.getUserId();
        if (userId != 0) {
            currentUser.setUserId(userId);
        }

        String tokenId = user.getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            currentUser.setTokenId(tokenId);
        }

        String iconUrl = user.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            currentUser.setIconUrl(iconUrl);
        }

        String userNo = user.getUserNo();
        if (!TextUtils.isEmpty(userNo)) {
            currentUser.setUserNo(userNo);
        }

        String status = user.getStatus();
        if (!TextUtils.isEmpty(status)) {
            currentUser.setStatus(status);
        }

        String userType = user.getUserType();
        if (!TextUtils.isEmpty(userType)) {
            currentUser.setUserType(userType);
        }

        String provinceNo = user.getProvinceNo();
        if (!TextUtils.isEmpty(provinceNo)) {
            currentUser.setProvinceNo(provinceNo);
        }

        String cityNo = user.getCityNo();
        if (!TextUtils.isEmpty(cityNo)) {
            currentUser.setCityNo(cityNo);
        }

        String countyNo = user.getCountyNo();
        if (!TextUtils.isEmpty(countyNo)) {
            currentUser.setCountyNo(countyNo);
        }

        String wechatNo = user.getWechatNo();
        currentUser.setWechatNo(wechatNo);

        String contactMobile = user.getContactMobile();
        if (!TextUtils.isEmpty(contactMobile)) {
            currentUser.setContactMobile(contactMobile);
        }

        List<LabelEntity> labelList = user.getLabelList();
        if (labelList != null) {
            currentUser.setLabelList(labelList);
        }

        String detailAddress = user.getDetailAddress();
        if (!TextUtils.isEmpty(detailAddress)) {
            currentUser.setDetailAddress(detailAddress);
        }

        // The merged profile is written under USER_KEY, so a later cold getUser reads it back.
        String userStr = GsonUtil.toJson(currentUser);
        ICache mCache = ACache.get(App.getInstance().getApplicationContext());
        mCache.put(CacheKey.USER_KEY, userStr);

        // App receives the argument as passed, while the event below carries the merged cached
        // copy.
        App.getInstance().setUser(user);

        // 发送通知事件
        EventBus.getDefault().post(new UpdateUserEvent(AccountUtils.getUser()));
    }

    /**
     * 获得tokenId
     */
    public static String getTokenId() {
        // Returns null when no profile is cached, even if a token entry exists.
        UserEntity user = getUser();
        if (user != null) {
            return user.getTokenId();
        } else {
            return null;
        }
    }

    /**
     * 获得用户ID
     */
    public static int getUserId() {
        UserEntity user = getUser();
        if (user != null) {
            return user.getUserId();
        } else {
            return 0;
        }
    }
}
