/*
 * Shows delivery addresses as a single-type list and wires three controls on each row: the default
 * checkbox, delete and edit. Each row stores its entity as the view tag of those controls, so
 * click handlers act on the clicked row's data. The checkbox and delete handlers send signed
 * requests. Their success callbacks change the shared list from getItems() in place and call
 * notifyDataSetChanged. All loading, toast and navigation calls go through the activity held
 * weakly here. For a delete to report through the removed listener, the caller must first set
 * defaultAddressId and the listener.
 */
package com.torridex.projectx.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.torridex.commonlibrary.adapter.LIBBaseAdapter;
import com.torridex.commonlibrary.adapter.ViewHolder;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.api.DelDeliveryAddressApi;
import com.torridex.projectx.api.UpdateDeliveryAddressApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.entity.DeliveryAddressEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryAddressContract;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryEditFragment;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AddressManagerAdapter extends LIBBaseAdapter<DeliveryAddressEntity, DeliveryAddressContract.Presenter> {

    /**
     * Held weakly so the adapter does not keep the activity alive; every handler reads it through
     * get() when it runs.
     */
    WeakReference<AppBaseActivity> activity;

    /**
     * Set by the caller and compared with a deleted row's id. While it is null or empty, the
     * removed listener is never called.
     */
    String defaultAddressId;

    /**
     * Optional; when null, deleting the tracked address is not reported.
     */
    OnReceiveAddressHasRemovedListener removedListener;


    public AddressManagerAdapter(List<DeliveryAddressEntity> items, AppBaseActivity activity) {
        super(items);
        this.activity = new WeakReference<AppBaseActivity>(activity);
    }

    /**
     * Always type 0, which stays below the count of 1 returned by getViewTypeCount, as Android
     * adapters require.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void convert(ViewHolder holder, final DeliveryAddressEntity items, int position, int itemViewType) {
        holder.setText(R.id.tv_receiver_name, items.consigneeName);
        holder.setText(R.id.tv_receiver_phone, items.consigneePhone);
        // Builds the address line by joining the label, a colon, province, city, county and
        // detail, in that order.
        holder.setText(R.id.tv_receiver_address, StringUtils.concat(ResourceUtil.getString2(R.string.delivery_address), ResourceUtil.getString2(R.string.colon), items.provinceName,
                items.cityName, items.countyName, items.detailAddress));
        final CheckBox box = (CheckBox) holder.findView(R.id.cb_default_address);
        // Reset first because row views are recycled. Without it, a row reused from the default
        // address would stay checked.
        box.setChecked(false);
        // A defaultFlag of "0" marks the default. Any other value, including null, leaves the box
        // unchecked, since TextUtils.equals handles null.
        if (TextUtils.equals("0", items.defaultFlag)) {
            box.setChecked(true);
        }
        // The tags let the listeners below read the entity of the row that was clicked, even after
        // views are reused.
        holder.findView(R.id.tv_address_delete).setTag(items);
        holder.findView(R.id.tv_address_edit).setTag(items);
        holder.findView(R.id.cb_default_address).setTag(items);

        holder.setOnClickListener(R.id.cb_default_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CheckBox box = (CheckBox) v;
                // By the time onClick runs, the click has already toggled the box. Unchecked here
                // means the user tapped the current default, so the check is restored: the default
                // can only move by picking another row.
                if (!box.isChecked()) {
                    //不允许手动的取消
                    box.setChecked(true);
                } else {
                    // This branch runs for a row that was just checked. The check stays visible
                    // while the request runs and is undone on error or failure.
                    activity.get().showLoading();
                    final DeliveryAddressEntity tag = (DeliveryAddressEntity) v.getTag();
                    //更新默认地址的请求
                    ZJSJRequestParams params = new ZJSJRequestParams();
                    // Resends every address field with defaultFlag "0". The postal code is added
                    // only when it is non-empty.
                    params.put("tokenId", App.getInstance().getToken());
                    params.put("id", tag.getId());
                    params.put("consigneeName", tag.getConsigneeName());
                    params.put("consigneePhone", tag.getConsigneePhone());
                    params.put("provinceNo", tag.getProvinceNo());
                    params.put("cityNo", tag.getCityNo());
                    params.put("countyNo", tag.getCountyNo());
                    params.put("detailAddress", tag.getDetailAddress());
                    params.put("defaultFlag", "0");//0 默认地址
                    if (!TextUtils.isEmpty(tag.getPostalCode())) {
                        params.put("postalCode", tag.getPostalCode());
                    }

                    UpdateDeliveryAddressApi api = new UpdateDeliveryAddressApi(params, new HttpListener() {
                        @Override
                        public void onSuccess(String url, String result, int code) {
                            // ParseUtils decides from the response body whether the HTTP success
                            // is a business success or an error message.
                            ParseUtils.parseResponse(result, new DefaultPresenterCallBack() {
                                @Override
                                public void onSuccess(Object object) {
                                    //刷新所有地址，站位
                                    tag.defaultFlag="0";
                                    // Updates flags locally instead of refetching. With A "0", B
                                    // "1", C "1" and C chosen, the result is A "1", B "1", C "0",
                                    // so exactly one default remains.
                                    List<DeliveryAddressEntity> items=getItems();
                                    for (DeliveryAddressEntity entity:items){
                                        // Compares ids rather than references, so a row equal by
                                        // id to the tagged entity is not reset.
                                        if (!entity.id.equals(tag.id)){
                                            entity.defaultFlag="1";
                                        }
                                    }
                                    //执行排序
                                    Collections.sort(items);
                                    // Called once, after both the flag changes and the sort, which
                                    // relies on the entities' natural ordering.
                                    notifyDataSetChanged();
                                    activity.get().hideLoading();
                                }

                                @Override
                                public void onError(String message) {
                                    activity.get().hideLoading();
                                    // The server refused the change, so the optimistic check is
                                    // undone and the server's message is shown.
                                    box.setChecked(false);
                                    activity.get().showToast(message);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String url, String result, int code) {
                            // Network-level failure: the same rollback as a refused change, but
                            // with a generic connectivity toast.
                            box.setChecked(false);
                            activity.get().hideLoading();
                            activity.get().showToast(ResourceUtil.getString2(R.string.please_check_net));
                        }
                    });
                    // Only dispatches the request; the callbacks above run later, after convert
                    // has returned.
                    HttpManager.getInstance().sendSigned(api);

                }
            }
        });


        holder.setOnClickListener(R.id.rl_address_cb_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards taps on the surrounding area through performClick. The box toggles and
                // then runs the same handler, so both paths share the request logic.
                v.findViewById(R.id.cb_default_address).performClick();
            }
        });


        holder.setOnClickListener(R.id.tv_address_delete, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final NormalDialog dialog = new NormalDialog(activity.get());
                dialog.setShowTitle(false).setContentGravity(Gravity.CENTER)
                        .setContentColor(ResourceUtil.getColor2(R.color.font_title_color)).setContent(ResourceUtil.getString2(R.string.delete_address))
                        .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                        .setButtonText(ResourceUtil.getString2(R.string.cancel), ResourceUtil.getString2(R.string.confirm))
                        .setCornerRadius(4f).setWidthScale(0.6f).setHeightScale(0.2f)
                        .showWithAnimation(R.style.myDialogAnim);
                // Touches outside the dialog do not close it, so the user must pick cancel or
                // confirm.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        UIUtils.dismissDialog(dialog);
                    }
                });
                dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        UIUtils.dismissDialog(dialog);
                        final DeliveryAddressEntity tag = (DeliveryAddressEntity) v.getTag();
                        // The default row is refused only after confirmation, with a toast and no
                        // request sent.
                        if (TextUtils.equals("0", tag.defaultFlag)) {
                            activity.get().showToast(activity.get().getResources().getString(R.string.cannot_delete_default_address));
                        } else {
                            activity.get().showLoading();
                            ZJSJRequestParams params = new ZJSJRequestParams();
                            params.put("tokenId", App.getInstance().getToken());
                            params.put("id", tag.getId());
                            DelDeliveryAddressApi api = new DelDeliveryAddressApi(params, new HttpListener() {
                                @Override
                                public void onSuccess(String url, String result, int code) {
                                    ParseUtils.parseResponse(result, new DefaultPresenterCallBack() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            // Removes the tagged instance from the shared list
                                            // before redrawing.
                                            getItems().remove(tag);
                                            notifyDataSetChanged();
                                            activity.get().hideLoading();
                                            //如果删除的是默认地址
                                            if (!TextUtils.isEmpty(defaultAddressId) && TextUtils.equals(defaultAddressId, tag.getId()) && removedListener != null) {
                                                // defaultAddressId is tracked separately from
                                                // defaultFlag. This can therefore fire for a row
                                                // whose flag is not "0", as long as its id matches
                                                // what the caller set.
                                                removedListener.onRemoved();
                                            }
                                        }

                                        @Override
                                        public void onError(String message) {
                                            // On a business error, only the loading state is
                                            // cleared: no toast is shown and the list is left
                                            // unchanged.
                                            activity.get().hideLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String url, String result, int code) {
                                    // Network failure leaves the row in place and shows the
                                    // connectivity toast.
                                    activity.get().hideLoading();
                                    activity.get().showToast(ResourceUtil.getString2(R.string.please_check_net));
                                }
                            });
                            HttpManager.getInstance().sendSigned(api);
                        }
                    }
                });
            }
        });

        holder.setOnClickListener(R.id.tv_address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DeliveryAddressEntity tag = (DeliveryAddressEntity) v.getTag();
                // Opens the edit screen with the row's entity. This adapter does not refresh the
                // list afterwards.
                activity.get().startFragment(DeliveryEditFragment.class, tag);
            }
        });
    }

    @Override
    public int getLayoutId(DeliveryAddressEntity items, int position, int viewtype) {
        // One layout for every row, matching the single view type.
        return R.layout.item_deliver_address;
    }

    public void setDefaultAddressId(String addressId) {
        defaultAddressId = addressId;
    }


    public void setRemovedListener(OnReceiveAddressHasRemovedListener listener) {
        removedListener = listener;
    }

    /**
     * Called after a successful delete removes the address whose id equals defaultAddressId.
     */
    public interface OnReceiveAddressHasRemovedListener {
        void onRemoved();
    }


}
