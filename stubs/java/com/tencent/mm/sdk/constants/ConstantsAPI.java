// Stand-in for the WeChat SDK class com.tencent.mm.sdk.constants.ConstantsAPI: not served by any
// registry; gives the request and response types of the pay stand-ins.
package com.tencent.mm.sdk.constants;

/**
 * Command types of WeChat requests and responses.
 */
public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
