/*
 * Splits the raw Alipay result on ";" and takes resultStatus and result out of their braces.
 */
package com.torridex.projectx.repository.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的字符串：
 * resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    /**
     * 结果码："9000" 支付成功，"8000" 处理中，其余为失败
     */
    private String resultStatus;
    private String result;

    /**
     * Each ";"-separated part is "key={value}". The value is taken between the first "{" after the
     * key and the last "}", so a result that itself holds ";" or braces is kept whole. Keys not
     * present leave their value null.
     */
    public PayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] parts = rawResult.split(";");
        for (String part : parts) {
            // "resultStatus" does not start with "result=", so the two checks never match the same
            // part.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            }
            if (part.startsWith("result=")) {
                // Restarts from the part's position in the full string, so a result split apart by
                // ";" is joined again; e.g. "resultStatus={9000};result={a;b}" gives status "9000"
                // and result "a;b".
                result = getValue(rawResult.substring(rawResult.indexOf(part)), "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // Null when the prefix is missing or no "}" follows it; "result={}" gives the empty
        // string.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
