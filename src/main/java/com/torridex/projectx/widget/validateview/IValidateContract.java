/*
 * Contract between the verification-code widget and its presenter: the view exposes button state,
 * texts, messages and enablement, and the presenter exposes sending, ticking and request
 * parameters.
 */
package com.torridex.projectx.widget.validateview;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;

/**
 * 验证码接口
 */

public interface IValidateContract {

    /**
     * setState and setEnabledState take the codes 3 (enabled) and 4 (disabled) shared by
     * GetValidate and ValidatePresenter.
     */
    interface IValidateView extends BaseView<IValidatePresenter> {

        void setState(int state); //设置按钮状态

        void setValidateText(String currentCount);//设置 倒计时 文字

        void setValidate(String countdownText);//设置按钮文字

        @Override
        void showMessage(String message);//toast

        void setEnabledState(int code);//设置按钮是否可用
    }


    interface IValidatePresenter extends BasePresenter {

        void countdownTick(); // 计时器

        void sendCode(); //发送验证码

        void setRequestParams(String phone,String type,String tokenId); //设置电话号码

    }


}
