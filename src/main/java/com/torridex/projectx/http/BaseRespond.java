/*
 * Minimal parsed answer whose success depends on code alone.
 */
package com.torridex.projectx.http;

/**
 * 接口的通用应答：只取 code 和 errorMessage
 */
public class BaseRespond {

    /**
     * 外部响应码，"000" 表示成功
     */
    public String code;

    /**
     * 错误信息
     */
    public String errorMessage;

    public boolean isSuccess() {
        // The constant comes first in equals, so a null code gives false instead of throwing.
        return "000".equals(code);
    }

    public String getRespDesc() {
        return errorMessage;
    }
}
