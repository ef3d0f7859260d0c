/*
 * Shows the confirm-order screen for either one direct-buy item or a set of cart entries, and
 * drives the presenter through building and submitting that order. parseIntent picks the mode.
 * initView builds the list with its address header and integral footer, then asks the presenter
 * for addresses. showDeliveryAddress requests the order for the chosen address, and
 * showConfirmOrder fills the list, the total and the confirm button. The address, the
 * WannaBuyEntity or cart keys and the latest ConfirmOrderEntity are shared fields that later
 * callbacks read. Address changes come from the picker result or an EventBus event, and both rerun
 * showDeliveryAddress.
 */
package com.torridex.projectx.vp.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torridex.projectx.R;
import com.torridex.projectx.adapter.ConfirmOrderAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.DelieveryEntity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.ExpressData;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.event.UpdateDeliveryAddressEvent;
import com.torridex.projectx.event.UpdateShoppingCart;
import com.torridex.projectx.repository.order.DaggerOrderDSComponent;
import com.torridex.projectx.repository.order.OrderDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.torridex.projectx.vp.shoppingcart.ShoppingCartBiz;
import com.torridex.projectx.widget.popupwindow.SelectDelieveryWindow;
import com.torridex.projectx.widget.spannable.AndroidSpan;
import com.torridex.projectx.widget.switchbutton.SwitchButton;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class ConfirmOrderActivity extends TitleBaseActivity implements
        OrderContract.OrderView {

    @Inject
    OrderPresenter presenter;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    TextView emptyAddressView;
    TextView integralView;
    SwitchButton integralSwitch;
    View addressLayout;
    View headView;
    View footView;

    /**
     * Stays null in direct-buy mode, and also when the cart-key extra fails to parse.
     */
    JSONArray cartKeyArray = null;

    @BindView(R.id.mListView)
    ExpandableListView mListView;

    @BindView(R.id.mTvMoney)
    TextView mTvMoney;

    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    ConfirmOrderAdapter adapter;

    WannaBuyEntity wannaBuyEntity;

    /**
     * Sent with submitOrder. It is only updated when a non-null address is shown, so it keeps its
     * previous value if the address later becomes null.
     */
    int addressId;
    DeliveryAddressEntity deliveryAddress;

    /**
     * Replaced on every showConfirmOrder. showTip, the integral switch, the delivery window and
     * submit all read it, so they depend on showConfirmOrder having run first.
     */
    ConfirmOrderEntity confirmOrderEntity;

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        bindPresenter((OrderContract.Presenter) presenter);
    }


    @Override
    protected void injectDependencies() {
        OrderDSComponent component = DaggerOrderDSComponent.create();
        DaggerOrderComponent.builder()
                .dsComponent(component)
                .presenterModel(new OrderPresenterModel(this))
                .build()
                .inject(this);

    }

    @Override
    protected void parseIntent(Intent intent) {
        // A WannaBuyEntity parcelable selects direct buy; otherwise "cartkeyList" is parsed as a
        // JSON array of cart keys. A parse failure is only printed, which leaves cartKeyArray
        // null.
        try {
            String shopCartKey = intent.getStringExtra("cartkeyList");
            Parcelable p = intent.getParcelableExtra("parcelable");

            if (p != null && p instanceof WannaBuyEntity) {
                wannaBuyEntity = (WannaBuyEntity) p;
            } else {
                cartKeyArray = new JSONArray(shopCartKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        setContentView(R.layout.confirm_order_layout);
        ButterKnife.bind(this);
        setTitle("确认订单");

        // Header and footer are inflated without a parent and added to mListView below, before
        // showConfirmOrder sets the adapter.
        headView = View.inflate(this, R.layout.confirm_order_head_layout, null);
        footView = View.inflate(this, R.layout.confirm_order_order_foot_layout,
                null);


        emptyAddressView = (TextView) headView
                .findViewById(R.id.mEmptyAddress);
        nameView = (TextView) headView.findViewById(R.id.mTvName);
        phoneView = (TextView) headView.findViewById(R.id.mTvPhone);
        addressView = (TextView) headView.findViewById(R.id.mTvAddress);
        addressLayout = headView.findViewById(R.id.ll_mAddress);

        integralView = (TextView) footView.findViewById(R.id.mTvIntegral);
        integralSwitch = (SwitchButton) footView.findViewById(R.id.mSwitchButton);

        // Tapping anywhere on the header opens the address picker in selection mode. It passes the
        // current address id when one exists, and "noAddress" while the empty-address hint is
        // visible. The result comes back under request code 100.
        headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this,
                        DeliveryAddressActivity.class);
                if (deliveryAddress != null) {
                    intent.putExtra("IntentAddress", String.valueOf(deliveryAddress.getId()));
                }
                if (emptyAddressView.getVisibility() == View.VISIBLE) {
                    intent.putExtra("noAddress", true);
                }
                intent.putExtra("selectAddress", true);
                startActivityForResult(intent, 100);
            }
        });

        // The count checks keep header and footer from being added twice if initView runs again on
        // the same list.
        if (mListView.getHeaderViewsCount() == 0)
            mListView.addHeaderView(headView);
        if (mListView.getFooterViewsCount() == 0)
            mListView.addFooterView(footView);

        // The loading state starts here. The address result then reaches showDeliveryAddress,
        // which starts the order request.
        showLoading();
        presenter.loadAddresses();

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the confirm button is routed here, and showConfirmOrder registers this listener
            // only while an address is known.
            case R.id.mTvConfirm:

                presenter.submitOrder(addressId, confirmOrderEntity);

                break;
            default:
                break;
        }
    }

    public void bindPresenter(OrderContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showDeliveryAddress(DeliveryAddressEntity address) {

        // Stored even when null, so the header click and showConfirmOrder see the current state.
        deliveryAddress = address;

        if (address != null) {
            addressLayout.setVisibility(View.VISIBLE);
            emptyAddressView.setVisibility(View.GONE);

            nameView.setText(address.getConsigneeName());
            addressView.setText(StringUtils.concat(address.getProvinceName(), address
                    .getCityName(), address.getCountyName(), address.getDetailAddress()));
            phoneView.setText(address.getConsigneePhone());

            // getId is a string, so Integer.valueOf throws NumberFormatException if it is not a
            // plain integer.
            addressId = Integer.valueOf(address.getId());

            // A direct buy gets the province number set on its WannaBuyEntity. A cart order passes
            // the province, no delivery templates and the cart keys. Without an address both paths
            // still run, with no province.
            if (wannaBuyEntity != null) {
                wannaBuyEntity.setProvinceNo(address.getProvinceNo());
                presenter.buyNow(this, wannaBuyEntity);
            } else {
                presenter.createOrder(this, address.getProvinceNo(), null, cartKeyArray);
            }
        } else {
            addressLayout.setVisibility(View.GONE);
            emptyAddressView.setVisibility(View.VISIBLE);
            if (wannaBuyEntity != null) {
                presenter.buyNow(this, wannaBuyEntity);
            } else {
                presenter.createOrder(this, null, null, cartKeyArray);
            }
        }

    }

    @Override
    public void showTip(String integralNum, String integralMoney) {

        // Short-circuit order matters here. Both strings are checked for empty before
        // Double.valueOf parses them, so an empty value hides the footer instead of throwing. For
        // example, "200" and "2.00" show the footer, while "0" or "" hides it.
        if (TextUtils.isEmpty(integralNum) || TextUtils.isEmpty(integralMoney)
                || Double.valueOf(integralNum) <= 0
                || Double.valueOf(integralMoney) <= 0) {
            footView.setVisibility(View.GONE);
        } else {
            footView.setVisibility(View.VISIBLE);
            // The offered integral and its money value are stored on the current order entity, so
            // they reach submitOrder with it.
            confirmOrderEntity.setUseIntegralNum(integralNum);
            confirmOrderEntity.setIntegralAmount(integralMoney);
            AndroidSpan span = new AndroidSpan()
                    .appendColoredText("可以用",
                            getResources().getColor(R.color.Color_999999))
                    .appendColoredText(integralNum,
                            getResources().getColor(
                                    R.color.Color_262626))
                    .appendColoredText("积分抵扣", getResources().getColor(R.color.Color_999999))
                    .appendColoredText("￥" + integralMoney,
                            getResources().getColor(R.color.Color_262626));

            integralView.setText(span.build());
            // The switch starts from the entity's saved choice. The listener is set after
            // setChecked, so this initial state does not trigger updateTotalPrice.
            integralSwitch.setChecked(confirmOrderEntity.isUseIntegral());
            integralSwitch
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                            confirmOrderEntity.setUseIntegral(b);
                            updateTotalPrice(confirmOrderEntity);
                        }
                    });
        }
    }

    /**
     * The total is rebuilt from the entity each time, not from the label. With integral on and an
     * integral amount present, subtract2 takes the amount off getTotalPrice; otherwise the plain
     * total is shown.
     */
    private void updateTotalPrice(ConfirmOrderEntity entity) {
        String totalPrice = entity.getTotalPrice();
        //判断是否使用使用积分了
        if (entity.isUseIntegral() && !TextUtils.isEmpty(entity.getIntegralAmount())) {
            totalPrice = ShoppingCartBiz.subtract2(entity.getTotalPrice(), entity.getIntegralAmount());
        }
        //更新价格
        mTvMoney.setText("￥" + totalPrice);
    }

    @Override
    public void showMessage(String paySuccess, String payFail) {
        // Hands both strings to the pay screen, posts a cart refresh so cart views drop the
        // ordered items, and closes this screen.
        ActivityUtils.openPay((Context) this, payFail, paySuccess);
        EventBus.getDefault().post(new UpdateShoppingCart());//发送消息更新购物车
        finish();
    }

    @Override
    public void showConfirmOrder(ConfirmOrderEntity entity) {
        confirmOrderEntity = entity;
        // getTotalPrice must parse as a double, or Double.valueOf throws before the view is
        // updated.
        presenter.setPayAmount(Double.valueOf(entity.getTotalPrice()));

        // The confirm button is enabled and wired only when an address is known. Without one it is
        // disabled and shown in the pressed colour.
        if (deliveryAddress != null) {
            mTvConfirm.setEnabled(true);
            mTvConfirm
                    .setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.selector_bottom_btn_red));
            mTvConfirm.setOnClickListener(this);
        } else {
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundColor(getResources().getColor(R.color.bottom_btn_redpress_color));
        }

        // The adapter is created once and reused afterwards; later orders only swap its merchant
        // list.
        if (adapter == null) {
            adapter = new ConfirmOrderAdapter((entity == null ? null : entity.getMerchantList()),
                    getContext(), this
            );
            mListView.setAdapter(adapter);
        } else {
            adapter.setMerchants(entity == null ? null : entity.getMerchantList());
        }
        mTvMoney.setText(entity == null ? "" : StringUtils.concat("￥", entity
                .getTotalPrice()));
        // Every merchant group is expanded. The group-click listener below returns true, which
        // consumes the click, so groups cannot be collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                return true;
            }
        });

    }

    /**
     * Holds the open delivery window. showDeliveries and onKeyDown both use it to decide whether
     * to dismiss it.
     */
    SelectDelieveryWindow deliveryWindow = null;

    @Override
    public void showDeliveries(final List<DelieveryEntity> list) {

        // Acts as a toggle: if a window already exists, this call only dismisses it and returns,
        // and the list passed in is not shown.
        if (deliveryWindow != null) {
            deliveryWindow.dismiss();
            deliveryWindow = null;
            return;
        }

        deliveryWindow = new SelectDelieveryWindow(ConfirmOrderActivity.this, list);
        deliveryWindow.setConfirmListener(new SelectDelieveryWindow.onSelectConfirmListenering() {
            // The cart path passes deliveryAddress's province, or none without an address. Cart
            // orders are rebuilt with the chosen delivery templates and the same cart keys. Direct
            // buys get the template ids on the WannaBuyEntity and go through buyNow.
            @Override
            public void onConfirm(int index) {
                ShoppingCartBiz.selectDelivery(list, index);
                // The path is chosen by isDirectBuy on the current order entity, not by whether
                // wannaBuyEntity is set.
                if (!confirmOrderEntity.isDirectBuy()) {
                    showLoading();
                    presenter.createOrder(getContext(),
                            deliveryAddress == null ? null : deliveryAddress.getProvinceNo(),
                            ShoppingCartBiz.buildDeliveryJson(confirmOrderEntity.getMerchantList()),
                            cartKeyArray);
                } else {
                    JSONArray ids = ShoppingCartBiz.buildDeliveryJson(confirmOrderEntity.getMerchantList());
                    //创建商品订单
                    wannaBuyEntity.setTemplateIds(ids);
                    showLoading();
                    presenter.buyNow(getContext(), wannaBuyEntity);
                }
            }
        });
        // The window is anchored at the bottom centre of the view with id main.
        deliveryWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void showExpressData(ExpressData data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the header click. A null result intent or a missing "address"
        // extra leaves the current address unchanged.
        if (requestCode == 100 && data != null) {
            Serializable address = data.getSerializableExtra("address");
            if (address != null) {
                deliveryAddress = (DeliveryAddressEntity) address;
                showDeliveryAddress(deliveryAddress);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the delivery window is showing, any key closes it and is consumed instead of
        // reaching the activity.
        if (deliveryWindow != null && deliveryWindow.isShowing()) {
            deliveryWindow.dismiss();
            deliveryWindow = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so address events are
        // delivered only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(UpdateDeliveryAddressEvent event) {
        DeliveryAddressEntity address = event.getAddress();
        // Only an update to the address already in use triggers a refresh, matched by id. The
        // refresh reruns showDeliveryAddress, which requests the order again.
        if (deliveryAddress != null && address != null && TextUtils.equals(deliveryAddress.getId(), address.getId())) {
            deliveryAddress = address;
            showDeliveryAddress(deliveryAddress);
        }
    }
}
