/*
 * Shows a shipment's tracking history. It reads the carrier code, carrier name and tracking number
 * from the launching intent, asks the injected presenter to query them, and renders the traces it
 * receives in showExpressData. injectDependencies builds the order component around an
 * OrderPresenterModel that holds this view, and that component fills presenter. initViews then
 * inflates the layout, binds the views and starts the query, so it relies on presenter already
 * being set. Most other OrderView callbacks are empty here because this screen only uses the
 * express result.
 */
package com.torridex.projectx.vp.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torridex.projectx.R;
import com.torridex.projectx.adapter.QueryExpressAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.DelieveryEntity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.entity.ExpressData;
import com.torridex.projectx.repository.order.DaggerOrderDSComponent;
import com.torridex.projectx.repository.order.OrderDSComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * 描述：查询快递
 */

public class ExpressQueryActivity extends TitleBaseActivity implements OrderContract.OrderView {
    @BindView(R.id.el_queryexpress_list)
    ExpandableListView listView;
    @BindView(R.id.tv_queryexpress_name)
    TextView mExpressName;
    @BindView(R.id.tv_queryexpress_number)
    TextView mExpressNumber;
    @BindView(R.id.tv_queryexpress_send_people)
    TextView mExpressSendPeople;
    @BindView(R.id.tv_queryexpress_send_people_phone)
    TextView mExpressSendPeoplePhone;
    @BindView(R.id.vs_top_queryexpress_load_error)
    ViewStub mLoadFailed;
    @BindView(R.id.group_tiao)
    View Line;
    @BindView(R.id.tv_top_queryexpress_empty)
    TextView mEmpty;
    /**
     * A new adapter is created and stored on every successful showTraces call.
     */
    private QueryExpressAdapter adapter;
    @Inject OrderPresenter presenter;
    boolean loaded = false;
    /**
     * All three values come from intent extras in initViews. Code and track number drive the
     * query; name and track number are only displayed.
     */
    private String logisticName,logisticCode,logisticTrackNo;
    /**
     * setPresenter routes here and the argument is discarded. The presenter field is filled by
     * injection instead.
     */
    public void attachPresenter(OrderContract.Presenter presenter) {
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context given to the presenter and to the list adapter.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void injectDependencies() {
        // A fresh data-source component is created for each activity instance and passed as the
        // dependency that OrderComponent declares.
        OrderDSComponent orderDSComponent = DaggerOrderDSComponent.create();
        DaggerOrderComponent.builder()
                .dsComponent(orderDSComponent)
                .presenterModel(new OrderPresenterModel(this))
                .build()
                .inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.query_logistics));
        setContentView(R.layout.activity_queryexpress);
        // Binding must follow setContentView so every required id can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        logisticCode = getIntent().getStringExtra("logisticCode");
        logisticName = getIntent().getStringExtra("logisticName");
        logisticTrackNo = getIntent().getStringExtra("logisticTrackNo");

        // Both the carrier code and the track number are needed to query. For example, code "A"
        // with an empty track number shows the toast and sends no request.
        if(!TextUtils.isEmpty(logisticCode) && !TextUtils.isEmpty(logisticTrackNo)){
            queryExpress();
        }else{
            showToast("参数异常");
        }
        // This runs on both branches, so whatever name and number were passed still appear even
        // when no query is sent.
        fillExpressInfo();
    }

    private void queryExpress(){
        presenter.queryExpress(getContext(),logisticCode,logisticTrackNo);
    }

    private void fillExpressInfo(){
        // An empty or missing value leaves the layout's default text in place.
        if(!TextUtils.isEmpty(logisticName)){
            mExpressName.setText(logisticName);
        }
        if(!TextUtils.isEmpty(logisticTrackNo)){
            mExpressNumber.setText(logisticTrackNo);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void showDeliveryAddress(DeliveryAddressEntity addressEntity) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showTip(String title, String status) {

    }

    @Override
    public void showMessage(String title, String status) {

    }

    @Override
    public void showConfirmOrder(ConfirmOrderEntity orderEntity) {

    }

    @Override
    public void showDeliveries(List<DelieveryEntity> deliveryList) {

    }

    @Override
    public void showExpressData(ExpressData data) {
        // A null result or an empty trace list shows the empty text and leaves the list and its
        // divider unchanged.
        if (data == null || data.traces.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            return;
        }else if (mEmpty.getVisibility() == View.VISIBLE) {
            mEmpty.setVisibility(View.GONE);
        }
        showTraces(data);
    }

    private void showTraces(ExpressData data){
        // The divider view is shown only when there are traces to list.
        Line.setVisibility(View.VISIBLE);
        adapter = new QueryExpressAdapter(getContext(),data.traces);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //关掉group indicator。
        listView.setGroupIndicator(null);
        listView.setSelection(0);
        // With a fresh adapter every group starts collapsed, so the count equals the number of
        // groups. The bound is read once, so items added by expanding do not extend the loop.
        int groupCount = listView.getCount();
        for (int i = 0; i < groupCount; i ++) {
            listView.expandGroup(i);
        }

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group clicks, so the groups expanded above can never be
                // collapsed by tapping.
                return true;
            }
        });
    }

}
