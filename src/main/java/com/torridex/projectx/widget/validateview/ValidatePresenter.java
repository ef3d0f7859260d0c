/*
 * Drives the verification-code button. sendCode checks the stored phone number, asks the model for
 * a code and, on success, starts a one-second countdown in which handler messages call
 * countdownTick until the counter runs out and the view is enabled again. The view and model
 * arrive through the injected constructor, and attachView runs right after construction through
 * ValidatePresenter_MembersInjector. setRequestParams must come before sendCode. The counter is
 * static, so every presenter instance reads and writes the same value.
 */
package com.torridex.projectx.widget.validateview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.event.PhoneAlreadyRegisterEvent;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.StringUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * 验证码控制
 */

public class ValidatePresenter implements IValidateContract.IValidatePresenter {

    private final IValidateModel validateModel;
    final IValidateContract.IValidateView view;

    /*自定义Handler */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS: //发送验证码成功
                    //处理验证码
                    countdownTick();
                    break;
                case MSG_FAILURE: //发送失败
                    view.hideLoading();
                    view.setState(STATE_ENABLED);
                    break;
                case MSG_TICK: //验证码倒计时 中
                    countdownTick();
                    break;

            }

        }
    };

    private String type;
    String phone;
    private String tokenId;

    /**
     * Seconds left in the countdown; 60 is both the start and the reset value, restored when the
     * count runs out or cancelCountdown is called.
     */
    private static int remainingSeconds = 60;
    private static final int STATE_DISABLED = 4;

    /**
     * 注入依赖
     */
    @Inject
    public ValidatePresenter(ValidateRepository validateRepository,
                             IValidateContract.IValidateView view) {
        this.validateModel = validateRepository;
        this.view = view;
    }

    /**
     * 将当前 Presenter 设置给 View
     */
    @Inject
    void attachView() {
        view.setPresenter(this);
    }

    protected static final int MSG_FAILURE = 0;
    protected static final int MSG_SUCCESS = 1;
    protected static final int MSG_CANCEL = 2;
    private static final int MSG_TICK = -1;

    private static final int STATE_ENABLED = 3;

    /**
     * 发送验证码
     */
    @Override
    public void sendCode() {
        // Invalid input only sets the enabled flag that GetValidate.onClick cleared and leaves the
        // button's background as it is.
        if (TextUtils.isEmpty(phone)) {
            view.setEnabledState(STATE_ENABLED);
            view.showMessage(getContext().getString(R.string.Login_empty_phone));
        } else if (!StringUtils.isPhoneNumber(phone)) {
            view.setEnabledState(STATE_ENABLED);
            view.showMessage(getContext().getString(R.string.Login_Corrent_phone));
        } else {
            // The button stays disabled from here until the countdown ends or an error restores
            // it.
            view.setState(STATE_DISABLED);
            view.showLoading(); //开启动画

            //数据源-> 更新Ui
            validateModel.requestValidateCode(type, phone, tokenId, new DefaultPresenterCallBack() {

                @Override
                public void onSuccess(Object response) {
                    view.hideLoading(); //销毁动画
                    view.showMessage("          " + getContext().getString(R.string.register_send_first) + "\n" +
                            FormatUtil.formatPhone(phone) + getContext().getString(R.string.register_send_second)
                    );//view 弹出
                    // MSG_SUCCESS calls countdownTick at once, so the text drops to 59 as soon as
                    // the reply arrives.
                    handler.sendEmptyMessage(MSG_SUCCESS);//发送Handler
                }

                @Override
                public void onError(String message) {
                    // The repository passes the code "129" through unchanged as the message; for
                    // it the presenter posts PhoneAlreadyRegisterEvent on the default EventBus
                    // instead of showing a toast.
                    if ("129".equals(message)) {
                        EventBus.getDefault().post(new PhoneAlreadyRegisterEvent(true));
                    } else {
                        view.showMessage(message);
                    }
                    view.hideLoading();
                    view.setState(STATE_ENABLED);

                    handler.sendEmptyMessage(MSG_FAILURE);
                }

            });
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void setRequestParams(String phone, String type, String tokenId) {
        // The stored fields are read later by sendCode and handed to the model unchanged.
        this.phone = phone;
        this.type = type;
        this.tokenId = tokenId;
        if (remainingSeconds < 60){
        }
    }

    /**
     * 获得上下文
     */
    @Override
    public Context getContext() {
        // Delegates to the view's context, which sendCode and the callbacks use to look up string
        // resources.
        return view.getContext();
    }

    /**
     * 计时器
     */
    @Override
    public void countdownTick() {
        // Each tick schedules the next one a second later, then decrements and shows the value:
        // from 60 the first tick shows 59, and the tick after the one showing 0 takes the else
        // branch, sets the retry text, enables the button and resets the counter.
        if (remainingSeconds > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
            remainingSeconds--;
            view.setValidateText(remainingSeconds + view.getContext().getString(R.string.register_time_again_get)); //更改 文字
        } else {
            view.setValidateText(view.getContext().getString(R.string.register_again_get));
            view.setState(STATE_ENABLED);
            remainingSeconds = 60;
        }
    }

    /**
     * 取消计时
     */
    public void cancelCountdown(boolean sendEmptyMessage) {
        // Passing null removes every pending message on this handler, which ends the MSG_TICK
        // chain.
        handler.removeCallbacksAndMessages(null);
        remainingSeconds = 60;
        view.setState(STATE_ENABLED);
    }

}
