/*
 * Opens DeliveryAddressActivity from a given Activity and hands it a just-saved address as six
 * string extras; a null activity makes the call do nothing.
 */
package com.torridex.projectx.utils;

import android.app.Activity;
import android.content.Intent;

import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryAddressActivity;

/**
 * 页面跳转
 */
public class PageJumpManager {

    /**
     * 打开收货地址管理，列表会重新加载，显示刚保存的地址。The saved address goes along as extras named
     * like the DeliveryAddressEntity fields.
     *
     * @param clearTop true 时回到已打开的地址管理页，而不是再叠一个新的
     */
    public static void gotoAddressManagerUKMethodActivity(boolean clearTop, Activity activity,
                                                          String consigneeName, String consigneePhone,
                                                          String provinceName, String cityName,
                                                          String countyName, String detailAddress) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DeliveryAddressActivity.class);
        if (clearTop) {
            // CLEAR_TOP with SINGLE_TOP closes the activities above an existing address page and
            // delivers the intent to it through onNewIntent instead of recreating it. With no such
            // page in the task, a new one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // These keys must match what DeliveryAddressActivity reads; null values are sent as they
        // are.
        intent.putExtra("consigneeName", consigneeName);
        intent.putExtra("consigneePhone", consigneePhone);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("cityName", cityName);
        intent.putExtra("countyName", countyName);
        intent.putExtra("detailAddress", detailAddress);
        activity.startActivity(intent);
    }
}
