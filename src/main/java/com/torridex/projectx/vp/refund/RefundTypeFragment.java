/*
 * Shows the three refund options and, on a click, asks the presenter to open the application step
 * (target step 2) with the chosen type. The presenter must arrive through onPresenterReady before
 * any click, because onClick uses it without a null check. The view fields are filled by the
 * generated binder.
 */
package com.torridex.projectx.vp.refund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.NoTitleBaseFragment;

public class RefundTypeFragment extends NoTitleBaseFragment implements IRefundTransListener {
    @BindView(R.id.rl_refund_goodsandmoney)
    View mViewRefundMoneyAndGood;
    @BindView(R.id.rl_refund_moeny)
    View mViewRefundMoney;
    @BindView(R.id.rl_refund_goods)
    View mViewRefundGood;

    RefundContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_layout_typeselect;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @OnClick({R.id.rl_refund_goodsandmoney, R.id.rl_refund_moeny, R.id.rl_refund_goods})
    public void onClick(View v) {
        // Type codes sent with step 2 are 0 for goods and money, 1 for money only and 2 for goods
        // only.
        switch (v.getId()){
            case R.id.rl_refund_goodsandmoney:// 退款退货
                presenter.refund(2, 0);
                break;
            case R.id.rl_refund_moeny:// 退款
                presenter.refund(2, 1);
                break;
            case R.id.rl_refund_goods:// 退货
                presenter.refund(2, 2);
                break;
        }
    }

    @Override
    public void onPresenterReady(RefundContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
