package com.torridex.projectx.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <pre>
 * 功能：登录页手机号输入框
 * 与 ClearEditText 相同，但只要有文字就显示清除图标，不论是否获得焦点
 * （焦点常在弹出的历史账号列表上）。
 * </pre>
 */
public class CustumClearEditText extends ClearEditText {

    public CustumClearEditText(Context context) {
        super(context);
    }

    public CustumClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean shouldShowClearIcon() {
        return getText() != null && getText().length() > 0;
    }
}
