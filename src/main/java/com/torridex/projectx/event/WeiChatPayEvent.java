/*
 * Holds an int payment result that stays 0 until setPayResult is called.
 */
package com.torridex.projectx.event;

/**
 * 微信支付后的结果处理
 */
public class WeiChatPayEvent {


    private int payResult;

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
