/*
 * Opens the goods detail screen for the goodsNo in the page's JSON, passing null as the third
 * argument. A missing or empty goodsNo shows the choose-a-good toast instead.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;

import org.json.JSONObject;

/**
 * 进入商品详情
 */
public class GoToGoodDetailBridgeHandler extends BaseBridgeHandler {

    public GoToGoodDetailBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            // Invalid JSON throws before the check and is only printed, and the callback is never
            // answered.
            JSONObject jsonObject = new JSONObject(data);
            String goodsNo = jsonObject.optString("goodsNo");
            if (!TextUtils.isEmpty(goodsNo)) {
                ActivityUtils.openGoodDetail(activity, goodsNo, null);
            } else {
                activity.showToast(ResourceUtil.getString2(R.string.please_choose_good));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
