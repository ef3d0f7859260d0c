/*
 * Builds and sends signed account requests and routes each reply back to the caller's callback.
 * The requests cover login, SMS code checks, setting or changing a password, profile and portrait
 * updates, delivery addresses, zone pages and follows. Every request method first stores its
 * callback in a field, then fills ZJSJRequestParams, wraps them in an api object with this class
 * as listener, and passes it to HttpManager.sendSigned. Replies come back later through onSuccess
 * or onFailure, keyed by the api name string, which pick the stored field. A callback therefore
 * stays in effect only until the next call of the same kind replaces it.
 */
package com.torridex.projectx.repository.user;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.api.AddFansApi;
import com.torridex.projectx.api.DeliveryAddressListApi;
import com.torridex.projectx.api.LoginApi;
import com.torridex.projectx.api.MyZoneApi;
import com.torridex.projectx.api.OtherZoneApi;
import com.torridex.projectx.api.SetPwdApi;
import com.torridex.projectx.api.UpdateDeliveryAddressApi;
import com.torridex.projectx.api.UpdatePwdApi;
import com.torridex.projectx.api.UpdateUserApi;
import com.torridex.projectx.api.UpdateUserPortraitApi;
import com.torridex.projectx.api.UserInfoApi;
import com.torridex.projectx.api.VerifyCodeApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.DeliveryAddressWrapEntity;
import com.torridex.projectx.entity.LabelEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.entity.apientity.DeliveryAddressApiEntity;
import com.torridex.projectx.entity.apientity.UserInfoApiEntity;
import com.torridex.projectx.entity.apientity.ZoneApiEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pending callback is kept per request kind. A field stays null until its request method has
 * run once, so a reply for a kind that was never requested would throw NullPointerException when
 * the field is used.
 */
public class UserRemoteSource implements HttpListener, IUserEntityDataSource {
    private DefaultPresenterCallBack<UserEntity> userInfoCallback;
    private DefaultPresenterCallBack<DeliveryAddressWrapEntity> deliveryAddressListCallback;
    /**
     * Set by saveDeliveryAddress and used for both the success and failure replies of
     * UpdateDeliveryAddressApi.
     */
    private DefaultPresenterCallBack updateDeliveryAddressCallback;
    private DefaultPresenterCallBack<UserEntity> loginCallback;
    private DefaultPresenterCallBack verifyCodeCallback;
    /**
     * Shared by both branches of modifyUser, so SetPwdApi and UpdatePwdApi replies reach whichever
     * callback was stored last.
     */
    private DefaultPresenterCallBack passwordCallback;
    /**
     * Shared by getZone and getSubZones. A MyZoneApi reply that arrives after getSubZones has run
     * goes to the newer callback.
     */
    private DefaultPresenterCallBack<ZoneEntity> zoneCallback;
    private DefaultPresenterCallBack updateUserCallback;
    /**
     * Set by checkCode, which sends AddFansApi despite its name.
     */
    private DefaultPresenterCallBack addFansCallback;
    private DefaultPresenterCallBack updatePortraitCallback;

    /**
     * Sends the profile as an UpdateUserApi request; the reply goes to updateUserCallback through
     * ParseUtils.parseResponse.
     */
    @Override
    public void saveUser(Context mContext, UserEntity user, DefaultPresenterCallBack userCallback) {
    	this.updateUserCallback = userCallback;
    	ZJSJRequestParams params = new ZJSJRequestParams();
    	// The token is taken from the user object here, while most other requests read it from App
    	// or AccountUtils.
    	params.put ("tokenId", user.getTokenId());
		params.put ("userName", user.getUserName());
		// Optional text fields are added only when non-empty. userName, wechatNo and nickName are
		// always put, even when null or empty.
		if (!TextUtils.isEmpty(user.getIconUrl())) {
			params.put("iconUrl", user.getIconUrl());
		}

		if (!TextUtils.isEmpty(user.getDetailAddress())) {
			params.put("detailAddress", user.getDetailAddress());
		}
		if (!TextUtils.isEmpty(user.getSex())) {
			params.put("sex", user.getSex());
		}
		params.put("wechatNo", user.getWechatNo());
		if (!TextUtils.isEmpty(user.getContactMobile())) {
			params.put("contactMobile", user.getContactMobile());
		}
		params.put("nickName", user.getNickName());
		// Region numbers are parsed with Integer.valueOf, so non-numeric text throws
		// NumberFormatException out of saveUser before any request is sent. A parsed 0 is left
		// out: "0" sends nothing, while "12" sends the int 12.
		if (!TextUtils.isEmpty(user.getProvinceNo())){
			int provinceNo = Integer.valueOf(user.getProvinceNo());
			if (provinceNo != 0){
				params.put("provinceNo", provinceNo);
			}
		}
		if (!TextUtils.isEmpty(user.getCityNo())){
			int cityNo = Integer.valueOf(user.getCityNo());
			if (cityNo != 0){
				params.put("cityNo", cityNo);
			}
		}
		if (!TextUtils.isEmpty(user.getCountyNo())){
			int countyNo = Integer.valueOf(user.getCountyNo());
			if (countyNo != 0){
				params.put("countyNo", countyNo);
			}
		}

		// getLabelList must not return null, or the loop throws. Only label names are sent, joined
		// by StringUtils.listToString.
		List<LabelEntity> labels = user.getLabelList();
		ArrayList<String> dataList = new ArrayList<>();
		for (LabelEntity bean : labels) {
			dataList.add(bean.getLabelName());
		}
		String labelStr = StringUtils.listToString(dataList);
		LogUtil.log("labels",labelStr);
		// labelStr is sent only when the joined text is non-empty.
		if (!TextUtils.isEmpty(labelStr)){
			params.put("labelStr", labelStr);
		}
		UpdateUserApi api = new UpdateUserApi(mContext, params, this);
		HttpManager.getInstance ().sendSigned (api);
    }

	/**
	 * Fetches the current user with the token held by App; the reply is parsed as
	 * UserInfoApiEntity for userInfoCallback.
	 */
	@Override
	public void getUser(Context mContext, DefaultPresenterCallBack<UserEntity> userCallback) {
    	this.userInfoCallback = userCallback;
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", App.getInstance().getToken());
		UserInfoApi api = new UserInfoApi(mContext, params, this);
		HttpManager.getInstance ().sendSigned (api);
	}

	/**
	 * Lists delivery addresses; the reply is parsed as DeliveryAddressApiEntity for
	 * deliveryAddressListCallback.
	 */
	@Override
	public void getDeliveryAddresses(Context mContext, DefaultPresenterCallBack<DeliveryAddressWrapEntity> addressListCallback) {
    	this.deliveryAddressListCallback = addressListCallback;
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", App.getInstance().getToken());
		DeliveryAddressListApi addressListApi = new DeliveryAddressListApi(mContext, params, this);
		HttpManager.getInstance ().sendSigned (addressListApi);
    }

	/**
	 * Sends every address field as given, without checking for empty values, except postalCode.
	 */
	@Override
	public void saveDeliveryAddress(Context mContext, DeliveryAddressEntity address, DefaultPresenterCallBack addCallback) {
    	this.updateDeliveryAddressCallback = addCallback;
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put ("tokenId", App.getInstance ().getToken ());
		params.put ("id", address.getId ());
		params.put ("consigneeName", address.getConsigneeName ());
		params.put ("consigneePhone", address.getConsigneePhone ());
		params.put ("provinceNo", address.getProvinceNo ());
		params.put ("cityNo", address.getCityNo ());
		params.put ("countyNo", address.getCountyNo ());
		params.put ("detailAddress", address.getDetailAddress ());
		// defaultFlag is always "0" here, whatever the address holds.
		params.put ("defaultFlag", "0");
		if (!TextUtils.isEmpty(address.getPostalCode()))
			params.put ("postalCode", address.getPostalCode ());
		UpdateDeliveryAddressApi addressApi =
				new UpdateDeliveryAddressApi (mContext, params, this);
		HttpManager.getInstance ().sendSigned (addressApi);
    }

	/**
	 * The password is MD5-encoded with UTF-8 before it is put in the params, so the plain text is
	 * never added. LoginApi is built without the Context.
	 */
	@Override
	public void login(Context mContext, String userName, String pwd, DefaultPresenterCallBack<UserEntity> loginCallback) {
    	this.loginCallback = loginCallback;
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("account", userName);
		params.put("passwd", EncryptUtil.md5Encode(pwd, "utf-8"));
		LoginApi loginApi = new LoginApi(params, this);
		HttpManager.getInstance().sendSigned(loginApi);
    }

	/**
	 * Sends no request and leaves all stored callbacks in place.
	 */
	@Override
	public void logout(Context mContext) {

	}

	/**
	 * Despite its name, this sends a VerifyCodeApi request with the phone, code type and SMS code.
	 * The token is added only when codeType equals "52". The reply reaches verifyCodeCallback
	 * through handleCodeResponse.
	 */
	@Override
	public void register(Context mContext, String phone, String checkCode, String codeType, DefaultPresenterCallBack registerCallback) {
    	this.verifyCodeCallback = registerCallback;
        ZJSJRequestParams params = new ZJSJRequestParams ();
        if ("52".equals(codeType)) {
            params.put("tokenId", App.getInstance().getToken());
        }
        params.put("phone", phone);
        params.put("type", codeType);
        params.put("smsCode", checkCode);
        VerifyCodeApi codeApi = new VerifyCodeApi(params, this);
        HttpManager.getInstance().sendSigned(codeApi);
	}

	/**
	 * When isUpdate is true, sends UpdatePwdApi with the token and the MD5 of both the old and new
	 * passwords. When false, sends SetPwdApi keyed by userName as mobilePhone, with oldPwd encoded
	 * as passwd. Both replies go to passwordCallback.
	 */
	@Override
	public void modifyUser(Context mContext, String userName, String oldPwd, String pwd, boolean isUpdate,DefaultPresenterCallBack registerCallback) {
    	this.passwordCallback = registerCallback;
    	ZJSJRequestParams params = new ZJSJRequestParams();
        if (isUpdate) {
			params.put("tokenId", App.getInstance().getToken());
			params.put ("oldpwd", EncryptUtil.md5Encode (oldPwd,"utf-8"));
			params.put ("passwd", EncryptUtil.md5Encode (pwd,"utf-8"));
			UpdatePwdApi updatePwdApi = new UpdatePwdApi (params, this);
			HttpManager.getInstance ().sendSigned (updatePwdApi);
        } else {
			params.put ("mobilePhone", userName);
			params.put ("passwd", EncryptUtil.md5Encode (oldPwd, "utf-8"));
			SetPwdApi setPwdApi = new SetPwdApi (params, this);
			HttpManager.getInstance ().sendSigned (setPwdApi);
        }
	}

	/**
	 * Uses the tokenId argument as given, unlike getSubZones, which reads the token from
	 * AccountUtils.
	 */
	@Override
	public void getZone(Context mContext, String tokenId, DefaultPresenterCallBack<ZoneEntity> zoneCallback) {
    	this.zoneCallback = zoneCallback;
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", tokenId);
		MyZoneApi myZoneApi = new MyZoneApi(mContext, params, this);
		HttpManager.getInstance().sendSigned(myZoneApi);
	}

	/**
	 * Requests another user's zone by userId; the reply goes to the shared zoneCallback.
	 */
	@Override
	public void getSubZones(Context mContext, String userId, DefaultPresenterCallBack<ZoneEntity> zoneCallback) {
    	this.zoneCallback = zoneCallback;
		String tokenId = AccountUtils.getTokenId();
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", tokenId);
		params.put("userId", userId);
		OtherZoneApi otherZoneApi = new OtherZoneApi(mContext, params, this);
		HttpManager.getInstance().sendSigned(otherZoneApi);
    }

	/**
	 * Sends AddFansApi with the target userId and attentionType and stores the callback in
	 * addFansCallback.
	 */
	@Override
	public void checkCode(Context mContext, int userId, String type, DefaultPresenterCallBack checkCodeCallback) {
    	this.addFansCallback = checkCodeCallback;
		String tokenId = AccountUtils.getTokenId();
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", tokenId);
		params.put("userId", userId);
		params.put("attentionType", type);
		AddFansApi addFansApi = new AddFansApi(mContext, params, this);
		HttpManager.getInstance().sendSigned(addFansApi);
	}

	/**
	 * Sends only the token and the new icon URL, separate from the full profile update in
	 * saveUser.
	 */
	@Override
	public void updateIconUrl(Context mContext, String url, DefaultPresenterCallBack checkCodeCallback) {
    	this.updatePortraitCallback = checkCodeCallback;
		String tokenId = AccountUtils.getTokenId();
		ZJSJRequestParams params = new ZJSJRequestParams();
		params.put("tokenId", tokenId);
		params.put("iconUrl", url);
		UpdateUserPortraitApi updateUserPortraitApi = new UpdateUserPortraitApi(mContext, params, this);
		HttpManager.getInstance().sendSigned(updateUserPortraitApi);
    }

    /**
     * Dispatches on the exact api name string. Names not listed are ignored, so no callback hears
     * about them.
     */
    @Override
    public void onSuccess(String apiName, String response, int requestID) {
        switch (apiName) {
            // Both "103" and "104" are reported as onError("104"), before any other parsing. Any
            // exception thrown while reading the body is only printed, and loginCallback is not
            // called.
            case "LoginApi":
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    String errorMessage = object.optString("errorMessage");
                    if ("103".equals(code) || "104".equals(code)) {
                        loginCallback.onError("104");
                    } else {
                        LoginApi.parseResponse(response, loginCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "VerifyCodeApi":
                handleCodeResponse(response, apiName);
                break;
            case "UserInfoApi"://获取用户信息
                ParseUtils.parseEntityCallback (response, UserInfoApiEntity.class, userInfoCallback);
                break ;
            // SetPwdApi is passed on as "UpdatePwdApi", so both password replies take the same
            // path to passwordCallback.
            case "SetPwdApi":
            case "UpdatePwdApi":
                handleCodeResponse(response, "UpdatePwdApi");
                break;
            case "DeliveryAddressListApi":
                ParseUtils.parseEntityCallback (response, DeliveryAddressApiEntity.class, deliveryAddressListCallback);
                break;
            // Replies without a payload entity go through ParseUtils.parseResponse rather than
            // parseEntityCallback.
            case "UpdateDeliveryAddressApi":
                ParseUtils.parseResponse(response, updateDeliveryAddressCallback);
                break;
            // Both zone apis parse into ZoneApiEntity for the shared zoneCallback.
            case "MyZoneApi": {
                ParseUtils.parseEntityCallback(response, ZoneApiEntity.class, zoneCallback);
            }
            break;
            case "OtherZoneApi":
                ParseUtils.parseEntityCallback(response, ZoneApiEntity.class, zoneCallback);
                break;
            // The profile, follow and portrait replies each go to their own stored callback
            // through parseResponse.
            case "UpdateUserApi":
            	ParseUtils.parseResponse(response, updateUserCallback);
            	break;
            case "AddFansApi":
                ParseUtils.parseResponse(response, addFansCallback);
                break;
            case "UpdateUserPortraitApi":
            	ParseUtils.parseResponse(response, updatePortraitCallback);
            	break;
        }
    }

    /**
     * Reads code and errorMessage with optString, which gives an empty string for missing keys.
     * Code "000" leads to onSuccess(code); any other code, including a missing one, leads to
     * onError(errorMessage). For example, {"code":"000"} from VerifyCodeApi ends in
     * verifyCodeCallback.onSuccess("000").
     */
    private void handleCodeResponse(String response, String apiName) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            String errorMessage = object.optString("errorMessage");
            if ("000".equals(code)) {
                // The api name is mapped to an int: 0 for verification and 1 or 2 for the password
                // apis. Any other name keeps -1, and no callback is called.
                int type = -1;
                switch (apiName) {
                    case "VerifyCodeApi":
                        type = 0;
                        break;
                    case "SetPwdApi":
                        type = 1;
                        break;
                    case "UpdatePwdApi":
                        type = 2;
                        break;
                }
                switch (type) {
                    case 0:
                        verifyCodeCallback.onSuccess(code);
                        break;
                    case 1:
                    // Both password kinds share passwordCallback.
                    case 2:
                        passwordCallback.onSuccess(code);
                        break;
                }
            } else {
                // The error branch repeats the same name-to-type mapping so that errorMessage
                // reaches the matching callback.
                int type = -1;
                switch (apiName) {
                    case "VerifyCodeApi":
                        type = 0;
                        break;
                    case "SetPwdApi":
                        type = 1;
                        break;
                    case "UpdatePwdApi":
                        type = 2;
                        break;
                }
                switch (type) {
                    case 0:
                        verifyCodeCallback.onError(errorMessage);
                        break;
                    case 1:
                    case 2:
                        passwordCallback.onError(errorMessage);
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every known api gets the same localized please_check_net message. The error text and
     * requestID are not passed on.
     */
    @Override
    public void onFailure(String apiName, String error, int requestID) {
        switch (apiName) {
            case "LoginApi":
                loginCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "UpdateDeliveryAddressApi":
                updateDeliveryAddressCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            // SetPwdApi and UpdatePwdApi both report through passwordCallback, matching onSuccess.
            case "SetPwdApi":
                passwordCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "UserInfoApi":
                userInfoCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "UpdatePwdApi":
                passwordCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "DeliveryAddressListApi":
                deliveryAddressListCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "VerifyCodeApi":
                verifyCodeCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "AddFansApi":
                addFansCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            // Either zone api reports to the single shared zoneCallback.
            case "OtherZoneApi":
            case "MyZoneApi":
                zoneCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            case "UpdateUserApi":
                updateUserCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
                break;
            // Portrait failures go to updatePortraitCallback, kept apart from the full profile
            // update callback.
            case "UpdateUserPortraitApi":
            	updatePortraitCallback.onError(ResourceUtil.getString2(R.string.please_check_net));
            	break;
        }
    }
}
