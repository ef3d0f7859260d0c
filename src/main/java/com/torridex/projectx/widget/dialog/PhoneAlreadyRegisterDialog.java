/*
 * Offers three choices when a phone number is already registered: go to login, recover the
 * password, or cancel. createView inflates the layout and sends all three taps to onClick.
 * prepareViews gives the root layout a rounded background in backgroundColor. Login and
 * forgot-password taps go to the CallBackInterface, while cancel closes the dialog.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.R;

/**
 * <pre>
 * 功能：手机已被注册的dialog
 * </pre>
 */
public class PhoneAlreadyRegisterDialog extends BaseDialog implements View.OnClickListener {

    LinearLayout rootLayout;

    /**
     * 去登陆
     */
    private TextView loginView;

    /**
     *忘记密码
     */
    private TextView forgetView;

    /**
     * 取消
     */
    private TextView cancelView;

    /**
     * dialog点击事件接口回调
     */
    private CallBackInterface callBackInterface;

    /**
     * 圆角半径
     */
    private float cornerRadius = 3;

    /**
     * 背景色
     */
    private int backgroundColor = Color.parseColor("#ffffff");

    public PhoneAlreadyRegisterDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        setWidthScale(0.88f);
        View view = View.inflate(contextRef.get(), R.layout.dialog_phone_already_register, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.dialog_phone_already_register_parent);
        loginView = (TextView) view.findViewById(R.id.dialog_phone_already_register_login);
        forgetView = (TextView) view.findViewById(R.id.dialog_phone_already_register_forget);
        cancelView = (TextView) view.findViewById(R.id.dialog_phone_already_register_cancel);

        loginView.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean prepareViews() {
        // The 3 dp radius is converted to pixels before the rounded background is built.
        float cornerRadiusPx = dp2px(cornerRadius);
        rootLayout.setBackgroundDrawable(CornerUtils.cornerDrawable(backgroundColor, cornerRadiusPx));
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_phone_already_register_login:
                // setCallBackInterface has to be called before these taps. Login and
                // forgot-password leave the dialog open, so closing it is up to the callback.
                callBackInterface.onLoginClick();
                break;
            case R.id.dialog_phone_already_register_forget:
                callBackInterface.onForgetClick();
                break;
            case R.id.dialog_phone_already_register_cancel:
                // Cancel dismisses only while the dialog is showing.
                if (this != null && isShowing()) {
                    dismiss();
                }
                break;
        }

    }

    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    /**
     * 点击回调接口
     */
    public interface CallBackInterface {
        /**
         * 去登陆按钮点击事件
         */
        public void onLoginClick();


        /**
         * 忘记密码按钮点击事件
         */
        public void onForgetClick();


    }
}
