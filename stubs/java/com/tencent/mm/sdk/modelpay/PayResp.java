// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelpay.PayResp: not served by any registry;
// the answer to the PayReq stand-in, handed to the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to a {@link PayReq}; prepayId names the order it answers.
 */
public class PayResp extends BaseResp {

    public String prepayId;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
