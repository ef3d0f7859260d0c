/*
 * Screen that creates a delivery address or shows and edits an existing one. setData picks the
 * mode before the views are built. A DeliveryAddressEntity opens an existing address read-only
 * until save is tapped once to unlock it, while a MultiBooleanEntity supplies the flags that
 * decide whether a new address becomes the default. onClick validates the form and asks for
 * confirmation in a dialog, and submitAddress then sends an add or update request whose success
 * callback leaves the screen. Typing in the detail-address field queries the Baidu suggestion
 * search. The results appear in a popup that is hidden when the soft keyboard closes.
 */
package com.torridex.projectx.vp.setting.deliveryaddress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zisj.districtpicker.AreaInfoBean;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.commonlibrary.utils.regex.RegUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.ShowAddressAdapter;
import com.torridex.projectx.api.AddDeliveryAddressApi;
import com.torridex.projectx.api.UpdateDeliveryAddressApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.SqlLiteDownloadProvider;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.event.MultiBooleanEntity;
import com.torridex.projectx.event.UpdateDeliveryAddressEvent;
import com.torridex.projectx.http.BaseApi;
import com.torridex.projectx.http.BaseRespond;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ObserverManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.utils.BaiDuUtils;
import com.torridex.projectx.utils.KeyBoardUtils;
import com.torridex.projectx.utils.NetWorkUtil;
import com.torridex.projectx.utils.PageJumpManager;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.PersonalEditItemView;
import com.torridex.projectx.widget.PersonalItemView;
import com.torridex.projectx.widget.dialog.NormalDialog;
import com.torridex.projectx.widget.dialog.OnBtnClickL;
import com.torridex.projectx.widget.popupwindow.OptionsWindowHelper;
import com.torridex.projectx.widget.popupwindow.RegionSelectCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeliveryEditFragment extends TitleBaseFragment implements TextWatcher, OnGetSuggestionResultListener, DeliveryAddressContract.View {
    @BindView(R.id.tv_save_address)
    TextView mSaveAddress;
    @BindView(R.id.tv_delete_address)
    TextView mDeleteContainer;
    @BindView(R.id.peiv_receiver_name)
    PersonalEditItemView mReceiverName;
    @BindView(R.id.peiv_receiver_phone)
    PersonalEditItemView mReceiverPhone;
    @BindView(R.id.peiv_district)
    PersonalItemView mDistrict;
    @BindView(R.id.tv_personal_title)
    TextView mPersonalTitle;
    @BindView(R.id.peiv_address)
    EditText mAddress;
    @BindView(R.id.rl_address_container)
    RelativeLayout mAddressContainer;
    @BindView(R.id.ll_content)
    LinearLayout mContent;
    @BindView(R.id.rl_address_root)
    LinearLayout mAddressRoot;
    @BindView(R.id.line1)
    View line1;
    NormalDialog dialog;
    @Inject
    DeliveryAddressPresenter presenter;
    /**
     * Set from MultiBooleanEntity.flagTwo and read only when a new address is submitted. It stays
     * null when the fragment was given an entity instead.
     */
    private Boolean defaultAddressFlag;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Mirrors whether the soft keyboard is showing. showSuggestions only displays its popup while
     * this is true.
     */
    boolean popupVisible;
    private ShowAddressAdapter addressAdapter;
    //百度地图sdk
    SuggestionSearch suggestionSearch = null;
    /**
     * Keys from the latest suggestion result. Each result replaces the whole list.
     */
    List<String> suggestions;
    PopupWindow suggestionPopup;
    /**
     * Region names, filled from the entity or the picker. Province plus city scopes the suggestion
     * search, and all three are passed on after a successful update.
     */
    String provinceName;
    String cityName;
    String countyName;

    DeliveryAddressEntity addressEntity;
    /**
     * Region codes sent to the server. Save validation treats null, empty and "0" as not chosen.
     */
    String provinceNo;
    String cityNo;
    String countyNo;
    int screenWidth;
    /**
     * Set from MultiBooleanEntity.flagOne and combined with defaultAddressFlag to choose
     * defaultFlag for a new address.
     */
    boolean isFirstAddress;

    @Override
    public void setPresenter(DeliveryAddressContract.Presenter o) {
        attachPresenter((DeliveryAddressContract.Presenter) o);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_delivery_modify;
    }

    @Override
    protected void initViews() {

        // isEdit marks view mode for an existing address: inputs are disabled, save reads as
        // modify, and delete is shown. The first save tap in onClick undoes all of this.
        if (addressEntity != null && addressEntity.isEdit) {
            mSaveAddress.setText(R.string.modify);
            mDeleteContainer.setVisibility(View.VISIBLE);
            setTitle3(R.string.address_detail);
            mReceiverName.getEditText().setEnabled(false);
            mReceiverPhone.getEditText().setEnabled(false);
            mDistrict.setEnabled(false);
            mAddress.setEnabled(false);
        } else {
            setTitle3(R.string.manage_receiver_address);
        }

        screenWidth = WindowUtils.getScreenWidth(getContext());
        bindListeners();
        setupSuggestionSearch();
    }

    @Override
    protected void initData() {
        // Copies the entity into the form. An empty value leaves that view as it was laid out.
        if (addressEntity != null) {
            if (!TextUtils.isEmpty(addressEntity.consigneeName)) {
                mReceiverName.setDescription(addressEntity.consigneeName);
            }
            if (!TextUtils.isEmpty(addressEntity.consigneePhone)) {
                mReceiverPhone.setDescription(addressEntity.consigneePhone);
            }
            if (!TextUtils.isEmpty(addressEntity.detailAddress)) {
                mAddress.setText(addressEntity.detailAddress);
            }
            // Names are joined with no separator, so province "A", city "B" and county "C" display
            // as "ABC".
            StringBuilder address = new StringBuilder();
            if (!TextUtils.isEmpty(addressEntity.provinceName)) {
                address.append(addressEntity.provinceName);
                provinceName = addressEntity.provinceName;
            }
            if (!TextUtils.isEmpty(addressEntity.cityName)) {
                address.append(addressEntity.cityName);
                cityName = addressEntity.cityName;
            }
            if (!TextUtils.isEmpty(addressEntity.countyName)) {
                address.append(addressEntity.countyName);
                countyName = addressEntity.countyName;
            }
            if (!TextUtils.isEmpty(address.toString())) {
                mDistrict.setDescription(address.toString());
            }
            // Codes are copied only when none of the three is "0". If, for example, cityNo is "0",
            // all three stay null, and saving is refused until a region is picked.
            if (!TextUtils.equals("0", addressEntity.provinceNo) && !TextUtils.equals("0", addressEntity.cityNo) && !TextUtils.equals("0", addressEntity.countyNo)) {
                provinceNo = addressEntity.provinceNo;
                cityNo = addressEntity.cityNo;
                countyNo = addressEntity.countyNo;
            }

        } else {
            // New address: save starts grey and turns red through afterTextChanged once name or
            // phone is typed. Location only fills the district text, so the codes still come from
            // the picker.
            setTitle2(getString(R.string.new_receiver_address));
            mSaveAddress.setBackgroundResource(R.color.divider_color);
            mReceiverName.setDesTextWatcher(this);
            mReceiverPhone.setDesTextWatcher(this);
            mDeleteContainer.setVisibility(View.GONE);
            requestLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListeners() {
        // Builds the Dagger graph with this fragment in the presenter module, and injects the
        // presenter field.
        UserDSComponent userDSComponent = DaggerUserDSComponent.create();
        DeliveryAddressComponent addressComponent = DaggerDeliveryAddressComponent.builder().userDSComponent(userDSComponent).presenterModule(new DAPresenterModule(this)).build();
        addressComponent.inject(this);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Any other data type leaves both the mode and the flags unchanged.
        if (data instanceof DeliveryAddressEntity) {
            addressEntity = (DeliveryAddressEntity) data;
        } else if (data instanceof MultiBooleanEntity) {

            defaultAddressFlag = ((MultiBooleanEntity) data).flagTwo;
            isFirstAddress = ((MultiBooleanEntity) data).flagOne;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard listener is detached with the view so it cannot touch the popup after the
        // layout is gone.
        KeyBoardUtils.removeLayoutListener(keyboardListener);
        // The flag is cleared on the entity object itself, so view mode does not outlast this
        // view.
        if (addressEntity != null && addressEntity.isEdit) {
            addressEntity.isEdit = false;
        }
    }

    @OnClick({R.id.tv_save_address, R.id.peiv_district, R.id.tv_delete_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_address: {
                // A local dialog, separate from the dialog field used by the save flow.
                final NormalDialog dialog = new NormalDialog(getContext());
                dialog.setShowTitle(false).setContentGravity(Gravity.CENTER).setContentColor(ResourceUtil
                        .getColor2(R.color.font_title_color)).setContent(ResourceUtil.getString2(R.string.delete_address))
                        .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                        .setButtonText(ResourceUtil.getString2(R.string.cancel), ResourceUtil.getString2(R.string.confirm))
                        .setCornerRadius(4.0F).setWidthScale(0.6f)
                        .setHeightScale(0.2f).showWithAnimation(R.style.myDialogAnim);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClickListener(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setOnBtnRightClickListener(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Confirming closes the hosting activity. The dialog is dismissed after
                        // finish is requested.
                        getBaseActivity().finish();
                        dialog.dismiss();
                    }
                });
                break;
            }
            //点击保存
            case R.id.tv_save_address:
                // In view mode the first tap only unlocks the inputs and relabels the button.
                // Validation and saving happen on a later tap.
                if (addressEntity != null && addressEntity.isEdit) {
                    mReceiverName.getEditText().setEnabled(true);
                    mReceiverPhone.getEditText().setEnabled(true);
                    mDistrict.setEnabled(true);
                    mAddress.setEnabled(true);
                    addressEntity.isEdit = false;
                    mSaveAddress.setText(R.string.save);
                    mDeleteContainer.setVisibility(View.GONE);
                    setTitle3(R.string.manage_receiver_address);
                    return;
                }
                String name = mReceiverName.getText();
                String phone = mReceiverPhone.getText();
                String address = mAddress.getText().toString();
                // Checks run in order and only the first failure shows a toast. Name must pass
                // isValidName and have at most 10 characters, and the address must have 5 to 60
                // characters inclusive: 4 is rejected, 60 accepted.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.all_cannot_be_null));
                } else if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.all_cannot_be_null));
                } else if (TextUtils.isEmpty(provinceNo) || TextUtils.equals("0", provinceNo)) {
                    showToast(ResourceUtil.getString2(R.string.all_cannot_be_null));
                } else if (TextUtils.isEmpty(cityNo) || TextUtils.equals("0", cityNo)) {
                    showToast(ResourceUtil.getString2(R.string.all_cannot_be_null));
                } else if (TextUtils.isEmpty(countyNo) || TextUtils.equals("0", countyNo)) {
                    showToast(ResourceUtil.getString2(R.string.all_cannot_be_null));
                } else if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.all_cannot_be_null));
                } else if (!RegUtil.getInstance().isValidName(name)) {
                    showToast(getString(R.string.receiver_error));
                } else if (name.length() > 10) {
                    showToast(getString(R.string.name_too_long));
                } else if (!RegUtil.getInstance().isMobilePhone(phone)) {
                    showToast(getString(R.string.mobilePhone_error));
                } else if (address.length() < 5 || address.length() > 60) {
                    showToast(getString(R.string.detailAddress_not_enough));
                } else {
                    // The confirm callback captures name, phone and address as they were at this
                    // tap, so later edits are not sent.
                    dialog = new NormalDialog(getContext());
                    dialog.setShowTitle(false).setContentGravity(Gravity.CENTER).setContentColor(ResourceUtil
                            .getColor2(R.color.font_title_color)).setContent(ResourceUtil.getString2(R.string.saveAddress_dialogTitle))
                            .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                            .setButtonText(getString(R.string.cancel), getString(R.string.confirm))
                            .setCornerRadius(4.0F).showWithAnimation(R.style.myDialogAnim);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnLeftClickListener(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnBtnRightClickListener(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {

                            // The request starts before the dialog closes. Its callback then
                            // decides whether the screen is left.
                            submitAddress(name, phone, address);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.peiv_district:
                PopupWindow window = OptionsWindowHelper.createWindow(getContext(), new RegionSelectCallback() {
                    @Override
                    public void selected(AreaInfoBean province, AreaInfoBean city, AreaInfoBean county) {
                        // Codes are stored as the decimal text of each area's number.
                        if (province != null) {
                            provinceNo = String.valueOf(province.getNo());
                        }
                        if (city != null) {
                            cityNo = String.valueOf(city.getNo());
                        }
                        if (county != null) {
                            countyNo = String.valueOf(county.getNo());
                        }
                        StringBuilder countryName = new StringBuilder();
                        if (!TextUtils.isEmpty(province.getName())) {
                            countryName.append(province.getName());
                            provinceName = province.getName();
                        }
                        if (!TextUtils.isEmpty(city.getName())) {
                            countryName.append(city.getName());
                            cityName = city.getName();
                        }
                        if (!TextUtils.isEmpty(county.getName())) {
                            countryName.append(county.getName());
                            countyName = county.getName();
                        }
                        mDistrict.setDescription(countryName.toString());
                    }
                });
                // The picker opens at the bottom of the window that holds the address container.
                window.showAtLocation(mAddressContainer, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void bindListeners() {
        mSaveAddress.setOnClickListener(this);
        mDistrict.setOnClickListener(this);
        // The returned listener is stored so onDestroyView can remove it.
        keyboardListener = KeyBoardUtils.addLayoutListener(getBaseActivity(), new KeyBoardUtils.OnResultCallBack() {
            @Override
            public void onKeyBoardShown(int keyBoardHeight) {
                onKeyBoardStateChange(true, keyBoardHeight);
            }

            @Override
            public void onKeyBoardHidden() {
                onKeyBoardStateChange(false, 0);
            }

            public void onKeyBoardStateChange(boolean state, int height) {
                // Hiding the keyboard closes any suggestion popup, and the recorded state keeps
                // later results from reopening one until the keyboard shows again.
                if (!(state) && (suggestionPopup != null)) {
                    suggestionPopup.dismiss();
                }
                popupVisible = state;
            }
        });
    }

    final void setupSuggestionSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        mAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus, a leftover popup is closed. Losing focus does
                // nothing.
                if (hasFocus) {
                    if (suggestionPopup != null) {
                        suggestionPopup.dismiss();
                    }
                }
            }
        });
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or a change that starts at or past the end of the trimmed text,
                // closes the popup without a query. Deleting "c" from "abc" gives s "ab" and start
                // 2, which is at least the trimmed length 2, so it stops. Appending "d" to "ab"
                // gives start 2 against length 3, so it queries.
                if (TextUtils.isEmpty(s) || (mAddress != null && start >= mAddress.getText().toString().trim().length())) {
                    if (suggestionPopup != null) {
                        suggestionPopup.dismiss();
                    }
                    return;
                }
                // If the cached suggestion at index start equals the current text, no new query is
                // made. The cached list is shown again only when a popup exists but is hidden.
                if (suggestions != null && start < suggestions.size() && suggestions.get(start).equals(s)) {
                    if (suggestionPopup != null && !suggestionPopup.isShowing()) {
                        showSuggestions(suggestions);
                        return;
                    }
                    return;
                }
                SuggestionSearchOption option = new SuggestionSearchOption().city(provinceName + cityName).keyword(s.toString());
                // The answer arrives later through onGetSuggestionResult.
                suggestionSearch.requestSuggestion(option);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //退出输入法
    final void openNotices() {
        // Hides the soft keyboard from whichever view has focus, and does nothing when no view is
        // focused.
        View view = getBaseActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSuggestions(List<String> suggestions) {
        // Each call builds a new list and popup and replaces the suggestionPopup reference.
        View v = View.inflate(getContext(), R.layout.popupwindow_address, null);
        ListView lvDetailAddress = (ListView) v.findViewById(R.id.lv_address);
        lvDetailAddress.setDivider(getResources().getDrawable(R.color.font_secondary_color));
        lvDetailAddress.setDividerHeight((int) getResources().getDimension(R.dimen.DIMEN_1_0PX));
        addressAdapter = new ShowAddressAdapter(getContext(), suggestions, mAddress.getText().toString().trim(), 2);
        lvDetailAddress.setAdapter(addressAdapter);
        addressAdapter.notifyDataSetChanged();
        addressAdapter.setItemClickListener(new SuggestionClickListener(this, suggestions));
        // The popup is as wide as the address row and has a fixed height from a dimension
        // resource.
        suggestionPopup = new PopupWindow(v, mAddressRoot.getWidth(), (int) getResources().getDimension(R.dimen.DIMEN_400_0PX));
        // A background drawable is set so that, with outside touch enabled, tapping outside
        // dismisses the popup.
        suggestionPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        suggestionPopup.setOutsideTouchable(true);
        // The popup is shown below the address row only while the keyboard is up. Otherwise the
        // new popup is dismissed before it was ever shown.
        if (popupVisible) {
            suggestionPopup.showAsDropDown(mAddressRoot);
        } else {
            if (suggestionPopup != null) {
                suggestionPopup.dismiss();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the field just edited counts: clearing the phone turns save grey even if the name
        // is filled.
        if (s.toString().length() > 0) {
            mSaveAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            mSaveAddress.setBackgroundResource(R.color.divider_color);
        }
    }

    @Override
    public void showAddresses(List<DeliveryAddressEntity> addresses) {

    }

    @Override
    public void showEmpty() {
        // Broadcasts the current entity so address lists can refresh, then removes this fragment.
        EventBus.getDefault().post(new UpdateDeliveryAddressEvent(addressEntity));
        getBaseActivity().popFragment();
    }

    @Override
    public void setAddButtonEnabled(boolean enabled) {
        mSaveAddress.setEnabled(enabled);
        if (enabled) {
            mSaveAddress.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            // Disabled save uses the plain background colour, not the grey divider colour used
            // when the form is empty.
            mSaveAddress.setBackgroundResource(R.color.background);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated.
        ButterKnife.bind(this, view);
        return view;
    }

    //将增加的地址提交
    final void submitAddress(String consignerName, String consignerPhone, String detailAddress) {
        // The request carries the session token, the form values and the three region codes
        // checked in onClick.
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("consigneeName", consignerName);
        params.put("consigneePhone", consignerPhone);
        params.put("provinceNo", provinceNo);
        params.put("cityNo", cityNo);
        params.put("countyNo", countyNo);
        params.put("detailAddress", detailAddress);
        // Loading is hidden only on failure, because success leaves the screen.
        showLoading();
        BaseApi api;
        // With an entity the address is updated by id, keeping its existing default flag. Success
        // broadcasts the change, finishes the activity and opens the address manager with the
        // names.
        if (addressEntity != null) {
            params.put("id", addressEntity.getId());
            params.put("defaultFlag", addressEntity.getDefaultFlag());
            api = new UpdateDeliveryAddressApi(params, new ObserverManager.EventCallBack<BaseRespond>() {
                @Override
                protected void onEvent(int totalPage, BaseRespond baseRespond) {
                    if (baseRespond.isSuccess()) {
                        EventBus.getDefault().post(new UpdateDeliveryAddressEvent(addressEntity));
                        getBaseActivity().finish();
                        PageJumpManager.gotoAddressManagerUKMethodActivity(true,getActivity(),
                                consignerName,consignerPhone,provinceName,cityName,countyName,detailAddress);
                    } else {
                        hideLoading();
                        showToast(baseRespond.getRespDesc());
                    }
                }
            });
        } else {
            // defaultFlag is "1" only when both flags are false. For example, isFirstAddress true
            // gives "0".
            if (!defaultAddressFlag && !isFirstAddress) {
                params.put("defaultFlag", "1");
            } else {
                params.put("defaultFlag", "0");
            }
            api = new AddDeliveryAddressApi(params, new ObserverManager.EventCallBack<BaseRespond>() {
                @Override
                protected void onEvent(int totalPage, BaseRespond baseRespond) {
                    if (baseRespond.isSuccess()) {
                        getBaseActivity().popFragment();
                    } else {
                        hideLoading();
                        showToast(baseRespond.getRespDesc());
                    }
                }
            });
        }
        // Sends the signed request, and the chosen callback handles the response.
        HttpManager.getInstance().sendSigned(api);
    }

    //请求定位
    private void requestLocation() {
        // Without a network a toast is shown and no location is requested.
        if (!(NetWorkUtil.isNetworkAvailable())) {
            showToast(ResourceUtil.getString2(R.string.please_check_net));
            hideLoading();
        } else {
            try {
                // 请求定位
                BaiDuUtils.startLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // 设置定位信息; an answer without a fix has no address and would read
                        // "nullnullnull", so the region is then left to the picker
                        if (!TextUtils.isEmpty(bdLocation.getProvince())) {
                            mDistrict.setDescription(bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict());
                        }
                    }
                });

            } catch (Exception e) {
                // A failure to start location is absorbed. Only the loading state is reset, and
                // the district stays empty.
                hideLoading();
            }
        }
    }


    /**
     * Walks up parent ids in the local area table until it reaches an area whose parentId is 0.
     * Only the first element of each list is examined: it is returned if it is a root, or its
     * parent is queried and recursed into. An empty list, or a parent that cannot be found, yields
     * null. For example, county, then city, then province returns the province after two lookups.
     */
    final AreaInfoBean findRootArea(List<AreaInfoBean> areaInfoBeens) {
        SqlLiteDownloadProvider provider = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
        for (AreaInfoBean areaInfoBean1 : areaInfoBeens) {
            if (areaInfoBean1.getParentId() == 0) {
                return areaInfoBean1;
            }
            List<AreaInfoBean> areaInfoBeanList = provider.queryAreas(null, "_id = ?"
                    , new String[]{String.valueOf(areaInfoBean1.getParentId())}, null, null, null);

            return findRootArea(areaInfoBeanList);
        }

        return null;
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result, or one without a suggestion list, is ignored and keeps the previous
        // suggestions.
        if (suggestionResult != null && (suggestionResult.getAllSuggestions()) != null) {
            suggestions = new ArrayList<String>();
            for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                // Entries without a key are skipped, so positions in the list may not match
                // positions in the result.
                if (info.key != null) {
                    suggestions.add(info.key);
                }
            }
            // A popup that is already showing keeps its old list. The new list is stored and used
            // the next time a popup is built.
            if (suggestionPopup != null) {
                if (!suggestionPopup.isShowing()) {
                    showSuggestions(suggestions);
                }

            } else {
                showSuggestions(suggestions);
            }
        }
    }

    public void attachPresenter(DeliveryAddressContract.Presenter presenter) {

    }

    /**
     * Handles a tap on a suggestion. It writes the chosen text into the address field and moves
     * the caret to its end. It then closes the popup, destroys the suggestion search and hides the
     * keyboard.
     */
    static class SuggestionClickListener implements OnItemClickListener<String> {
        final DeliveryEditFragment fragment;
        final List suggestions;

        SuggestionClickListener(DeliveryEditFragment fragment, List suggestions) {
            super();
            this.fragment = fragment;
            this.suggestions = suggestions;
        }

        @Override
        public void onItemClick(View view, int position, String item) {
            // The item comes from the list captured when the popup was built, indexed by the
            // tapped position.
            fragment.mAddress.setText(((CharSequence) suggestions.get(position)));
            if (!TextUtils.isEmpty(fragment.mAddress.getText().toString().toString())) {
                fragment.mAddress.setSelection(fragment.mAddress.getText().toString().toString().length());
            }
            fragment.suggestionPopup.dismiss();
            fragment.suggestionSearch.destroy();
            fragment.openNotices();
        }
    }
}
