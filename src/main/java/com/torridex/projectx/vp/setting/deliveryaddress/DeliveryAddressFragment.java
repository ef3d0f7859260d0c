/*
 * Shows the user's delivery addresses and either lets the user pick one for the calling screen or
 * opens one for editing. initData reads the launch intent's flags and asks the presenter to load.
 * The presenter answers through showAddresses, which builds or refreshes the adapter and chooses
 * click behaviour from the selectAddress and noAddress flags. The presenter must be set through
 * setPresenter before initData runs. EventBus update events either patch a matching row in place
 * or reload the whole list.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.adapter.AddressManagerAdapter;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.event.MultiBooleanEntity;
import com.torridex.projectx.event.UpdateDeliveryAddressEvent;
import com.torridex.projectx.utils.ResourceUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的-收货地址
 */
public class DeliveryAddressFragment extends TitleBaseFragment implements DeliveryAddressContract.View {
    @BindView(R.id.tv_deliver_add_address)
    TextView mAddAddress;
    @BindView(R.id.lv_deliver_address)
    ListView mDeliverAddress;
    /**
     * Created on the first showAddresses and reused afterwards; while it is still null, onClick's
     * limit check lets the tap through.
     */
    private AddressManagerAdapter adapter;
    DeliveryAddressContract.Presenter presenter;
    /**
     * True when the caller wants an address returned through setResult instead of opening the
     * editor.
     */
    private boolean selectAddress;
    /**
     * Passed to the adapter's setDefaultAddressId in select mode; null when the launch intent
     * lacks the extra.
     */
    private String intentAddress;
    /**
     * Set once any load returns an empty list and never cleared; it is handed to the editor as
     * flagTwo.
     */
    private boolean hasEmptyList;
    /**
     * When true, the editor opens at once, back press finishes the activity, and in select mode
     * the entry with defaultFlag "0" is returned automatically.
     */
    private boolean noAddress;

    public DeliveryAddressFragment() {
    }

    @Override
    public void setPresenter(DeliveryAddressContract.Presenter presenter) {
        attachPresenter((DeliveryAddressContract.Presenter) presenter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_personal_address;

    }

    @Override
    protected void initData() {
        // The boolean extras fall back to false when the launching intent lacks them.
        intentAddress = getActivity().getIntent().getStringExtra("IntentAddress");
        selectAddress = getActivity().getIntent().getBooleanExtra("selectAddress",
                false);
        noAddress = getActivity().getIntent().getBooleanExtra("noAddress",
                false);
        // Opens the editor at once by simulating a tap, which goes through onClick and its
        // 20-address limit; the limit passes while adapter is still null.
        if (noAddress) {
            mAddAddress.performClick();
        }
        // Results come back later through showAddresses, or through an error toast from the
        // presenter.
        presenter.loadAddresses(getContext());
    }

    @Override
    protected void initViews() {
        setTitle3(R.string.delivery_address);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick(R.id.tv_deliver_add_address)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_deliver_add_address://添加地址
                // Caps the list at 20 entries: with 20 rows the tap only shows a toast, with 19 it
                // opens the editor.
                if (adapter != null && adapter.getCount() >= 20) {
                    showToast(ResourceUtil.getString2(R.string.at_most_20_address));
                    return;
                }
                // Passes noAddress as flagOne and the empty-list flag as flagTwo to
                // DeliveryEditFragment.
                MultiBooleanEntity object = new MultiBooleanEntity();
                object.flagTwo = hasEmptyList;
                object.flagOne = noAddress;
                getBaseActivity().showFragment(DeliveryEditFragment.class, object);

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // When the screen was opened only to add a first address, leaving it closes the whole
        // activity, and the normal back handling still runs.
        if (noAddress) {
            getBaseActivity().finish();
        }
        return super.onBackPressed();
    }

    @Override
    public void showAddresses(final List<DeliveryAddressEntity> list) {
        // Only ever sets hasEmptyList; a later non-empty list leaves it true.
        if (list.size() == 0) {
            hasEmptyList = true;
        }
        // The first result creates the adapter and hands it the presenter; later results only
        // replace its items, so the ListView keeps the same adapter.
        if (adapter == null) {
            adapter = new AddressManagerAdapter(list, getBaseActivity());
            adapter.attachPresenter(presenter);
            mDeliverAddress.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
        if (selectAddress) {
            // With noAddress in select mode, the first entry whose defaultFlag is "0" is returned
            // with result code 100 and the activity finishes; if none matches, the method returns
            // without setting any click listener.
            if (noAddress) {
                for (DeliveryAddressEntity address : list)
                    if (TextUtils.equals("0", address.defaultFlag)) {
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        getBaseActivity().setResult(100, intent);
                        getBaseActivity().finish();
                        break;
                    }
                return;
            }
            adapter.setDefaultAddressId(intentAddress);

            // When the adapter reports a removal, the result is reset to the entry in this call's
            // list whose defaultFlag is "0", without finishing the activity.
            adapter.setRemovedListener(new AddressManagerAdapter.OnReceiveAddressHasRemovedListener() {
                @Override
                public void onRemoved() {
                    Intent intent = new Intent();
                    for (DeliveryAddressEntity address : list)
                        if (TextUtils.equals("0", address.defaultFlag)) {
                            intent.putExtra("address", address);
                            getBaseActivity().setResult(100, intent);
                            break;
                        }
                }
            });
            // Tapping a row returns that entry with result code 100 and closes the activity.
            mDeliverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("address", list.get(position));
                    getBaseActivity().setResult(100, intent);
                    //退出
                    getBaseActivity().finish();
                }
            });

        } else {
            // Outside select mode, a tap sets isEdit on the listed entry itself and opens that
            // same object in DeliveryEditFragment.
            mDeliverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    DeliveryAddressEntity deliveryAdressEntity = list.get(position);

                    deliveryAdressEntity.isEdit = true;
                    getBaseActivity().showFragment(
                            DeliveryEditFragment.class, deliveryAdressEntity);

                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setAddButtonEnabled(boolean enabled) {
        // The disabled state also swaps the red selector background for the plain background
        // colour.
        mAddAddress.setEnabled(enabled);
        if (enabled) {
            mAddAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            mAddAddress.setBackgroundResource(R.color.background);
        }

    }

    @Override
    public void showEmpty() {

    }

    public void attachPresenter(DeliveryAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each UpdateDeliveryAddressEvent; hideLoading runs
     * first so the dialog closes on either branch.
     */
    public void onEventMainThread(UpdateDeliveryAddressEvent event) {
        hideLoading();
        // When getDefaultFlag is false, the edited entry is matched with equals and its fields are
        // copied in place; otherwise initData rereads the extras and reloads the list, which also
        // reruns the noAddress auto-click.
        if (!event.getDefaultFlag()) {
            DeliveryAddressEntity address = event.getAddress();
            List<DeliveryAddressEntity> items = adapter.getItems();
            for (DeliveryAddressEntity item : items) {
                if (item.equals(address)) {
                    item.setConsigneeName(address.getConsigneeName());
                    item.setConsigneePhone(address.getConsigneePhone());
                    item.setProvinceNo(address.getProvinceNo());
                    item.setProvinceName(address.getProvinceName());
                    item.setCityNo(address.getCityNo());
                    item.setCityName(address.getCityName());
                    item.setCountyNo(address.getCountyNo());
                    item.setCountyName(address.getCountyName());
                    item.setDetailAddress(address.getDetailAddress());
                    item.setPostalCode(address.getPostalCode());

                    // Runs once for each matching item.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            initData();
        }
    }

}
