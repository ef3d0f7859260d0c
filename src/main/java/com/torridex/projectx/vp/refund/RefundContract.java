/*
 * Declares two view–presenter pairs for the refund screens. View and Presenter drive the main
 * flow: the view shows a title with a back button and reports completion, and the presenter
 * switches pages by state, checks the amount, submits or exits. DetailView and DetailPresenter
 * serve the refund detail page. Both view interfaces take the main Presenter type through
 * BaseView, so DetailView is bound to the main presenter rather than to DetailPresenter.
 */
package com.torridex.projectx.vp.refund;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.RefundDetailEntity;

/**
 * 退款，主控制逻辑代码
 */
public interface RefundContract {

    interface View extends BaseView<Presenter> {

        void showTitleWithBack(String s);

        /**
         * RefundActivity names this parameter message and does not read it.
         */
        void onRefundDone(String refundCode);
    }

    interface Presenter extends BasePresenter {

        /**
         * 根据状态跳转页面
         *
         * @param nextState （1） 申请退款介绍
         *                  （2） 申请退款
         *                  （3） 退款进度
         *                  （4） 退款详情
         *                  （5） 退款详情
         * @param returnType 0: 客户退款    1：向店铺退款
         *                  （必须要带）
         */
        void refund(int nextState, int returnType);

        /**
         * 提交退款
         */
        void submitRefund();

        /**
         * 退款完成或取消后，返回订单详情
         */
        void exitRefund();

        /**
         * 设置加载状态
         */
        void setLoading(boolean loading);

        /**
         * 对用户输入的金额做校验
         */
        boolean checkAmount();


    }

    interface DetailView extends BaseView<Presenter> {

        void setLoadingVisible(boolean times);

        void showRefundDetail(RefundDetailEntity refundDetailEntity);
    }

    interface DetailPresenter extends BasePresenter {

        void loadRefundDetail(String refundCode);

        void submitRefundCode(String refundCode);
    }
}
