/*
 * Runs a refund flow made of several steps inside one activity. refund() stacks a type-choice,
 * application or detail fragment in the container and updates the title, and exitRefund() steps
 * back, closing the activity at the last screen. The shared RefundApplyInfoEntity gathers the
 * user's choices. checkAmount() validates it, and submitRefund() turns it into signed parameters
 * for a new or an updated refund. Replies return through the HttpListener methods, which route
 * both outcomes to the view and hide its loading state.
 */
package com.torridex.projectx.vp.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.api.RefundApplyApi;
import com.torridex.projectx.api.RefundUpdateApi;
import com.torridex.projectx.entity.RefundApplyInfoEntity;
import com.torridex.projectx.entity.UploadIdEntity;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;

import java.util.List;

public class RefundManagerPresenter implements HttpListener, RefundContract.Presenter {

    BaseFragment currentFragment;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    /**
     * Shared between the fragments and this presenter; null until first needed, so code reaches it
     * through getApplyInfo() or a null check.
     */
    RefundApplyInfoEntity applyInfo;
    RefundContract.View view;
    BaseActivity activity;
    int containerId;

    public RefundManagerPresenter(BaseActivity activity, int containerId) {
        this.activity = activity;
        // The activity must also implement RefundContract.View, or this cast throws
        // ClassCastException during construction.
        this.view = (RefundContract.View) activity;
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void exitRefund() {
        // 当前的栈数
        int stackCount = fragmentManager.getBackStackEntryCount();
        // 退到上一个title
        if (stackCount >= 2){
            // Takes getFragments() to be in back-stack order, so index stackCount - 2 is the
            // screen the pop reveals; with 3 entries, the title of the fragment at index 1 is
            // shown.
            String title = ((BaseFragment) fragmentManager.getFragments().get(stackCount - 2)).title;
            view.showTitleWithBack(title);
        }
        // 如果最后一个fragment就退出
        if (stackCount == 1){
            activity.finish();
        }else{
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void refund(int targetStep, int type) {
        int stackCount = fragmentManager.getBackStackEntryCount();
        BaseFragment newFragment = null;
        String title = null;
        // Step 1 is the type choice, step 2 the application form, and steps 3, 4 and 5 all open
        // the same detail screen with the same back-stack adjustment.
        switch (targetStep) {
            case 1://退款类型
                newFragment = new RefundTypeFragment();
                ((RefundTypeFragment)newFragment).onPresenterReady(this);
                title = activity.getString(R.string.refund_title_main);
                break;
            case 2:// 申请页面（选择的是商品还是金额）
                newFragment = new RefundApplyFragment();
                if (stackCount > 1){
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE: an application form already stacked
                    // under this tag is removed with everything above it, so the new form replaces
                    // it instead of piling on top.
                    fragmentManager.popBackStack(newFragment.getFragmentTag(), 1);
                }
                // 设置商品还是更多退款
                Bundle arg = new Bundle();
                // Type comes from RefundTypeFragment.onClick as 0, 1 or 2 and travels to the form
                // as the "refundType" argument.
                arg.putInt("refundType", type);
                newFragment.setArguments(arg);
                title = activity.getString(R.string.refund_title_main);
                ((RefundApplyFragment)newFragment).setPresenter(this);
                break;
            case 3:
                newFragment = createDetailFragment();
                adjustBackStack(newFragment, stackCount);
                title = activity.getString(R.string.refund_title_detail);
                break;
            case 4:
                newFragment = createDetailFragment();
                adjustBackStack(newFragment, stackCount);
                title = activity.getString(R.string.refund_title_detail);
                break;
            case 5:
                newFragment = createDetailFragment();
                adjustBackStack(newFragment, stackCount);
                title = activity.getString(R.string.refund_title_detail);
                break;
            default:
                break;
        }

        // 开启transaction
        transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // add, not replace, keeps the earlier fragments under the new one. The same tag names the
        // back-stack entry, which is what the inclusive pops look up.
        transaction.add(containerId, newFragment, newFragment.getFragmentTag());
        transaction.addToBackStack(newFragment.getFragmentTag());
        // Allows the switch even after the activity has saved its state; such a transaction is not
        // part of the saved state.
        transaction.commitAllowingStateLoss();
        // Kept on the fragment so exitRefund can show it again when the screens above are popped.
        newFragment.title = title;

        if (!TextUtils.isEmpty(title)) {
            view.showTitleWithBack(title);
        }
    }

    /**
     * Prepares the stack for a detail screen. With more than one entry, an existing detail entry
     * and everything above it are popped. With exactly one entry that is the application form,
     * that form is popped so Back does not return to it.
     */
    private void adjustBackStack(BaseFragment newFragment, int stackCount) {
        // 查找是否已经存在目标fragment，如果存在要跳到目标的fragment，并清除在目标fragment之上的fragment
        if (stackCount > 1) {
            fragmentManager.popBackStack(newFragment.getFragmentTag(), 1);
        } else if (stackCount == 1 && TextUtils.equals(((BaseFragment) fragmentManager.getFragments().get(0)).getFragmentTag(), RefundApplyFragment.class.getSimpleName())) {
            fragmentManager.popBackStack();
        }
    }

    @NonNull
    private RefundDetailFragment createDetailFragment() {
        RefundDetailFragment newFragment = new RefundDetailFragment();
        newFragment.setManagerPresenter(this);
        // 设置订单号
        Bundle arg = new Bundle();
        // Goes through getApplyInfo(), so a missing entity is created rather than dereferenced as
        // null.
        arg.putString("orderCode", getApplyInfo().getOrderCode());
        newFragment.setArguments(arg);
        return newFragment;
    }

    @Override
    public void setLoading(boolean setLoading) {
        // Nulls are skipped for the list and for each entry; every BaseFragment in the manager
        // gets the same loading flag.
        if (fragmentManager == null || fragmentManager.getFragments() == null)
            return;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment instanceof BaseFragment)
                ((BaseFragment) fragment).setLoading(setLoading);
        }
    }

    @Override
    public void submitRefund() {
        // refundReason is dereferenced unconditionally, and goodsStatus when the type is 1.
        // checkAmount() rejects exactly those missing values, so it should pass before this runs.
        if (applyInfo == null)
            applyInfo = new RefundApplyInfoEntity();
        // 服务类型
        int serviceType = applyInfo.getService();
        // 原因
        UploadIdEntity refundReason = applyInfo.getRefundReason();
        // 商品退货状态
        UploadIdEntity goodsStatus = applyInfo.getGoodStatus();
        // 金额
        double amount = applyInfo.getAmount();
        // 描述
        String description = applyInfo.getComment();
        // 退款图片
        List<String> imageUrls = applyInfo.getImgUrls();

        LogUtil.log("COMMIT", "commit info");

        // 申请退款url
        BaseApi refundApi;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", AccountUtils.getTokenId());
        params.put("refundType", serviceType);// 服务类型
        params.put("refundReason", refundReason.getId());
        // Goods status is sent only for service type 1, the same type for which checkAmount()
        // demands it.
        if (serviceType == 1) {
            params.put("goodsStatus", goodsStatus.getId());
        }
        params.put("refundFee", amount);

        if (!TextUtils.isEmpty(description)) {
            params.put("remark", description);
        } else {
            // An empty description still sends a remark, taken from the R.string.empty resource.
            params.put("remark", ResourceUtil.getString2(R.string.empty));
        }

        // 图片不为空则添加
        if (imageUrls != null && imageUrls.size() > 0) {
            // Image URLs are merged into one "pics" value; with no images the key is left out.
            params.put("pics", StringUtils.joinList(imageUrls));
        }

        // 首次申请退款还是修改退款
        if (getApplyInfo().isUpdateFlag()) {
            params.put("refundNo", applyInfo.getRefundNo());
            refundApi = new RefundUpdateApi(view.getContext(), params, this);
        } else {
            params.put("orderCode", applyInfo.getOrderCode());
            refundApi = new RefundApplyApi(view.getContext(), params, this);
        }

        HttpManager.getInstance().sendSigned(refundApi);
    }

    @Override
    public boolean checkAmount() {
        if (applyInfo == null)
            applyInfo = new RefundApplyInfoEntity();
        // 服务类型
        int serviceType = applyInfo.getService();
        // 商品退货状态
        UploadIdEntity goodsStatus = applyInfo.getGoodStatus();
        // 退款原因
        UploadIdEntity refundReason = applyInfo.getRefundReason();
        // 金额
        double amount = applyInfo.getAmount();

        boolean result = false;

        if (serviceType == 1 && goodsStatus == null) {
            view.showMessage(view.getContext().getString(R.string.please_select_goods_status));
        } else if (refundReason == null) {
            if (serviceType == 1) {// 退款退货(货物状态字段有值)
                view.showMessage(view.getContext().getString(R.string.please_select_refundmoney_reason));
            } else if (serviceType == 0) {// 退款
                view.showMessage(view.getContext().getString(R.string.please_select_refund_reason));
            } else {// 退货
                view.showMessage(view.getContext().getString(R.string.please_select_refundgood_reason));
            }
        }else if (serviceType !=2 && (amount > applyInfo.getAmountLimit() || amount == 0))
        {
            // 不是退货申请的要检测退款金额是否超出申请额度
            view.showMessage(view.getContext().getString(R.string.at_most_refund_2000, FormatUtil.formatAmount(applyInfo.getAmountLimit())));
        }
        else {
            result = true;
        }
        return result;
    }

    @Override
    public void onDetach() {

    }

    /**
     * Lazily creates the entity, so the fragments and the presenter all work on this one instance.
     */
    public RefundApplyInfoEntity getApplyInfo() {
        if (applyInfo == null) {
            applyInfo = new RefundApplyInfoEntity();
        }
        return applyInfo;
    }

    @Override
    public void onSuccess(String apiName, String result, int id) {
        // Both submit APIs share one result handler; any other API name is ignored.
        switch (apiName) {
            // 提交退款
            case "RefundApplyApi":
            case "RefundUpdateApi":
                ParseUtils.parseResponse(result, new SubmitResultCallBack(this));
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String result, int id) {
        // A failure from either submit API always clears loading and shows the returned text only
        // when it is not empty.
        switch (apiName) {
            // 提交退款
            case "RefundApplyApi":
            // 修改退款
            case "RefundUpdateApi":
                view.hideLoading();
                if (!TextUtils.isEmpty(result)) {
                    view.showMessage(result);
                }
                break;
        }
    }


    @Override
    public Context getContext() {
        return view.getContext();
    }

    /**
     * Static nested class that holds the presenter explicitly. Success reports the order code to
     * the view, an error shows the message, and both paths hide loading.
     */
    static class SubmitResultCallBack implements DefaultPresenterCallBack {
        final RefundManagerPresenter presenter;

        SubmitResultCallBack(RefundManagerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Object data) {
            // applyInfo is read directly; submitRefund had already created it before the request
            // went out.
            this.presenter.view.onRefundDone(this.presenter.applyInfo.getOrderCode());
            this.presenter.view.hideLoading();
        }

        @Override
        public void onError(String msg) {
            this.presenter.view.showMessage(msg);
            this.presenter.view.hideLoading();
        }
    }
}
