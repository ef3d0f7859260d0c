/*
 * Drives a refund application form: a radio group picks the service type, wheel popups pick goods
 * status and refund reason, and text fields take an amount and a remark, with up to maxPicCount
 * proof images from camera or picker. All choices are written into the single entity returned by
 * presenter.getApplyInfo(), which is also read back to refill the form. On submit, input is
 * collected, presenter.checkAmount() gates a confirm dialog, local images are uploaded and
 * presenter.submitRefund() runs once every upload succeeds. toggleSlider shifts the scroll view up
 * while a popup is open. The presenter must be set through setPresenter before initViews, initData
 * or any click handler runs, because each of them dereferences it.
 */
package com.torridex.projectx.vp.refund;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.YoYo;
import com.torridex.commonlibrary.adapter.PriceTextWatcher;
import com.torridex.commonlibrary.core.BaseActivity;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.PicSelectorAdapter;
import com.torridex.projectx.aysnctask.CompressPicAsyncTask;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.entity.RefundApplyInfoEntity;
import com.torridex.projectx.entity.UploadIdEntity;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.Constants;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.animator.TranslateYAnimator;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;
import com.torridex.projectx.widget.popupwindow.BasePopupwindow;
import com.torridex.projectx.widget.popupwindow.SelectPicturePopupWindow;
import com.torridex.projectx.widget.popupwindow.WheelSelectorWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 退款申请
 */
public class RefundApplyFragment extends NoTitleBaseFragment {
    /**
     * 仅退款
     */
    public static final int TYPE_MONEY_ONLY = 1;
    /**
     * Service code for the goods return option, which is stored through setService(2);
     * initRefundType maps argument values 0, 1 and 2 to the three radio buttons, and value 0 has
     * no named constant here.
     */
    public static final int TYPE_GOODS_RETURN = 2;
    /**
     * Request code for camera capture; onActivityResult handles it alongside 9162 for the picker
     * and 2 for the preview pager.
     */
    private static final int REQUEST_CAMERA = 1458;
    @BindView(R.id.rg_refund_apply) RadioGroup mRadioGroup;
    @BindView(R.id.rb_refund_mag) RadioButton mRBMAG;
    @BindView(R.id.rb_refund_g) RadioButton mRBG;
    @BindView(R.id.rb_refund_m) RadioButton mRBM;
    @BindView(R.id.bt_refund_sendapply) Button mCommit;
    @BindView(R.id.et_refund_thyy) EditText mThyy;
    @BindView(R.id.et_refund_good_status) EditText mGoodsStatus;
    @BindView(R.id.et_refund_money) EditText mRefundeAmount;
    @BindView(R.id.et_refund_bcsm) EditText mRefundeRemark;
    @BindView(R.id.rl_refund_money) RelativeLayout mRefundMoneyContainer;
    @BindView(R.id.rl_refund_goods_status_container) RelativeLayout mRefundGoodsStatusContainer;
    @BindView(R.id.mgv_refund_gridView) GridView mGridView;
    @BindView(R.id.tv_refund_hintthyy) TextView mTKYY;
    @BindView(R.id.tv_refund_item_mention) TextView mItemMentionLeft;
    @BindView(R.id.tv_refund_item_mention2) TextView mItemMentionMiddle;
    @BindView(R.id.tv_refund_item_mention3) TextView mItemMentionRight;
    @BindView(R.id.sv_refund_appply) ScrollView mScrollView;
    @BindView(R.id.tv_refund_money_mention) TextView mMoneyMention;
    /**
     * Owns the apply info entity that every handler in this fragment reads and writes.
     */
    RefundManagerPresenter presenter;
    PicSelectorAdapter picAdapter;
    NormalDialog confirmDialog;
    File cameraDir;
    String cameraPath;
    ArrayList<String> picPaths = new ArrayList<>();//图片地址，含上传成功后返回的图片地址
    /**
     * Counts success callbacks in the current upload batch; submission fires when it equals the
     * number of local paths.
     */
    int uploadedCount = 0;
    ArrayList<String> uploadedUrls = new ArrayList<>();//最终需要提交的上传图片地址组
    /**
     * Set false by an upload error callback and checked before each further task is started.
     */
    boolean uploadOk = true;
    /**
     * -1 means no button has been handled yet; otherwise the radio listener uses it to revert a
     * forbidden switch.
     */
    int checkedRadioId = -1;
    /**
     * Caps both the adapter's tile count and the picker request; at this count the add tile and
     * its marker are gone.
     */
    int maxPicCount = 5;

    /**
     * <p>显示收货情况</p>
     * <p>
     * 已收货，显示选择收货状态选项popwindow
     */
    private WheelSelectorWindow<UploadIdEntity> goodsStatusSelector;
    /**
     * A tap while the panel is shifted only slides it back. Undelivered orders keep their preset
     * status, and the popup is built once and reused.
     */
    @OnClick(R.id.rl_refund_apply_good_status)
    public void showStatus(View v) {
        if (panelHidden) {
            this.toggleSlider(!panelHidden);
            return;
        }
        // An undelivered order already has its status fixed by initRefundType, so changing it is
        // refused.
        if (presenter.getApplyInfo().isUndeliver()) {
            showToast(getString(R.string.can_notchoose_other_status));
            return;
        }
        toggleSlider(true);

        if (goodsStatusSelector == null) {
            Map data = Constants.getGoodsStatuses();
            goodsStatusSelector = new WheelSelectorWindow<>(getActivity(), data);
            goodsStatusSelector.setOnSelectedListener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void onSelected(UploadIdEntity entity) {
                    LogUtil.log(TAG, entity.getWheelName());
                    mGoodsStatus.setText(entity.getWheelName());
                    presenter.getApplyInfo().setGoodStatus(entity);
                    // Reason lists depend on goods status, so a new status discards the earlier
                    // reason on screen and in the entity.
                    mThyy.setHint(R.string.please_select_refundmoney_reason);
                    mThyy.setText(R.string.empty);
                    presenter.getApplyInfo().setRefundReason(null);
                    toggleSlider(false);
                }

                @Override
                public void onDismissed() {
                    toggleSlider(false);
                }
            });
        }
        // Every selector is shown at the bottom of the same container view.
        goodsStatusSelector.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private WheelSelectorWindow<UploadIdEntity> reasonSelector;

    /**
     * Picks the reason list: undelivered orders always get the money-only list; money-only
     * requests need a goods status first, where status id 0 opens the money-only list and id 1
     * opens the general list; other services use the general list.
     */
    @OnClick(R.id.rl_refund_apply_gettype)
    public void showReason(View v) {
        if (panelHidden) {
            this.toggleSlider(!panelHidden);
            return;
        }
        if (presenter.getApplyInfo().isUndeliver()) {
            toggleSlider(true);
            showRefundMoneyReasons();
            return;
        }
//        仅退款时按收货情况选择原因面板
        if (presenter.getApplyInfo().getService() == TYPE_MONEY_ONLY) {
            UploadIdEntity goodsStatus = presenter.getApplyInfo().getGoodStatus();
            // Without a chosen status the right list is unknown, so the user is prompted and the
            // panel is not shifted.
            if (goodsStatus == null) {
                showToast(getString(R.string.please_select_goods_status));
                return;
            }

            toggleSlider(true);
            switch (goodsStatus.getId()) {
                case 0:
                    showRefundMoneyReasons();
                    break;
                case 1:
                    showReasonSelector();
                    break;
            }
        } else {
            toggleSlider(true);
            showReasonSelector();
        }
    }

    /**
     * The map is fetched on every call but only used when the window is first created.
     */
    private void showReasonSelector() {
        Map data = Constants.getRefundReasons();
        if (reasonSelector == null) {
            reasonSelector = new WheelSelectorWindow<>(getActivity(), data);
            reasonSelector.setOnSelectedListener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void onSelected(UploadIdEntity entity) {
                    LogUtil.log(TAG, entity.getWheelName());
                    mThyy.setText(entity.getWheelName());
                    presenter.getApplyInfo().setRefundReason(entity);
                    toggleSlider(false);
                }

                @Override
                public void onDismissed() {
                    toggleSlider(false);
                }
            });
        }
        reasonSelector.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private WheelSelectorWindow<UploadIdEntity> moneyReasonSelector;

    /**
     * Same lazy pattern as the other selectors, but fed from the money-only reason list.
     */
    private void showRefundMoneyReasons() {
//        仅退款原因选择面板，服务未收货时的不一样
        Map data = Constants.getRefundMoneyReasons();
        if (moneyReasonSelector == null) {
            moneyReasonSelector = new WheelSelectorWindow<>(getActivity(), data);
            moneyReasonSelector.setOnSelectedListener(new BasePopupwindow.OnSelectedListener<UploadIdEntity>() {
                @Override
                public void onSelected(UploadIdEntity entity) {
                    LogUtil.log(TAG, entity.getWheelName());
                    mThyy.setText(entity.getWheelName());
                    presenter.getApplyInfo().setRefundReason(entity);
                    toggleSlider(false);
                }

                @Override
                public void onDismissed() {
                    toggleSlider(false);
                }
            });
        }
        moneyReasonSelector.showAtLocation((View) getActivity().findViewById(R.id.rl_refund_apply_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Only the amount is validated before the dialog; other fields go straight into the entity.
     */
    @OnClick(R.id.bt_refund_sendapply)
    public void submit(View v) {
        collectInput();
        if (presenter.checkAmount()) {
            showConfirmDialog();
        }
    }

    /**
     * 收集用户输入
     */
    private void collectInput() {
        // Empty text becomes 0 and unparsable text falls back to 0 in the catch; for example
        // "12.50" becomes 12.5.
        String amountStr = mRefundeAmount.getText().toString().trim();
        try {
            double amount = TextUtils.isEmpty(amountStr) ? 0 : Double.valueOf(amountStr);
            presenter.getApplyInfo().setAmount(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            presenter.getApplyInfo().setAmount(0);
        }
        //refundGoodStatus设置值后不需要再来处理
        String remark = mRefundeRemark.getText().toString().trim();
        // The goods status and reason were already stored by the popup callbacks, so only the two
        // text fields are copied here.
        presenter.getApplyInfo().setComment(remark);
    }

    /**
     * 显示确认dialog
     */
    private void showConfirmDialog() {
        // The dialog is created once, but its styling and both listeners are reapplied on every
        // submit.
        if (confirmDialog == null) {
            confirmDialog = new NormalDialog(getContext());
        }

        confirmDialog.setShowTitle(false).setContentGravity(Gravity.CENTER).setContentColor(ResourceUtil.getColor2(R.color.font_title_color))
                .setContent(getString(R.string.confirm_submit)).setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                .setButtonText(ResourceUtil.getString2(R.string.cancel), ResourceUtil.getString2(R.string.confirm)).setCornerRadius(5f).showWithAnimation(R.style.myDialogAnim);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setOnBtnRightClickListener(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() { //上传图片
                // Starts the upload chain; the loading indicator shown there outlives this
                // dismiss.
                uploadPics();
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 循环上传所有图片，失败后终止上传。
     */
    final void uploadPics() {
        // Resets per-submission state so a retry after a failed upload starts from an empty result
        // list.
        uploadedUrls.clear();
        uploadedCount = 0;
        uploadOk = true;
        final ArrayList<String> uploads = new ArrayList<>();
        for (String path : picPaths) {
            // Remote URLs, such as images refilled from the entity, go straight into the result
            // list; local files are queued for upload.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                uploadedUrls.add(path);
            } else {
                uploads.add(path);
            }
        }

        // hideLoading is reached here only through onError; on success the request after
        // submitRefund is expected to end the loading state.
        showLoading();
        if (uploads.size() > 0) {
            // One parameter object is shared by every upload task in this batch.
            ZJSJRequestParams zjsjRequestParams = new ZJSJRequestParams(false);
            zjsjRequestParams.putExtraParams("tokenId", AccountUtils.getTokenId());
            zjsjRequestParams.putExtraParams("appType", "3");
            zjsjRequestParams.putExtraParams("type", "9");
            for (int i = 0; i < uploads.size(); i++) {
                // Stops starting new tasks once an error has been reported, and resets the flag
                // for the next attempt.
                if (!uploadOk) {
                    uploadOk = true;
                    return;
                }

                String url = uploads.get(i);
                new CompressPicAsyncTask((BaseActivity) getActivity(), zjsjRequestParams, new CompressPicAsyncTask
                        .UploadPicsCallBack() {
                    @Override
                    public void onSuccess(String imgUrl, String position) {
                        uploadedCount++;
                        // Only the text before the first semicolon is kept, so "a.jpg;x" yields
                        // "a.jpg"; URLs are appended in callback arrival order after the remote
                        // ones.
                        uploadedUrls.add(imgUrl.split(";")[0]);
                        // With 3 local files, the third success makes uploadedCount 3 and triggers
                        // the single submission; any error prevents reaching this.
                        if (uploadedCount == uploads.size()) {
                            LogUtil.log(TAG, "上传成功，提交资料带上imgurl,再次提交后再hideloading");
                            presenter.getApplyInfo().setImgUrls(uploadedUrls);
                            presenter.submitRefund();
                        }
                    }

                    @Override
                    public void onError(String errorHint) {
                        uploadOk = false;
                        hideLoading();
                        showToast(errorHint);
                    }
                }
                ).execute(url);
            }
        } else {
            // With nothing new to upload, the image URLs are set to the earlier ones still kept,
            // which may be none.
            presenter.getApplyInfo().setImgUrls(uploadedUrls);
            presenter.submitRefund();
        }

    }

    /**
     * Dismisses the general reason popup and the dialog, and clears the image list tied to this
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UIUtils.dismissPopup(reasonSelector);
        UIUtils.dismissDialog(confirmDialog);
        if (picPaths != null) {
            picPaths.clear();
        }
    }

    @Override
    public void initData() {
        // The hint and the limit message both show the entity's amount limit through
        // FormatUtil.formatAmount.
        mRefundeAmount.addTextChangedListener(new PriceTextWatcher<>(mRefundeAmount));
        mRefundeAmount.setHint(getString(R.string.money_unit_replace, FormatUtil.formatAmount(presenter.getApplyInfo
                ().getAmountLimit())));
        mMoneyMention.setText(getString(R.string.at_most_refund_2000, FormatUtil.formatAmount(presenter.getApplyInfo()
                .getAmountLimit())));
    }

    /**
     * 初始化上传凭证，拍照或选择图片功能
     */
    private void initPicGrid() {
        // The adapter is built once around picPaths; later calls only hand it the refilled list.
        if (picAdapter == null) {
            picAdapter = new PicSelectorAdapter(getContext(), picPaths);
            picAdapter.setOnDeleteClickListener(new PicSelectorAdapter.OnDeleteClickListener() {
                @Override
                public void onDelete(int index) {
                    // Removing by index shifts later images down, so the list is passed back to
                    // the adapter and the marker is moved.
                    picPaths.remove(index);
                    picAdapter.setPics(picPaths);
                    updateItemMentions();
                }
            });
            picAdapter.setMaxCount(maxPicCount);
            mGridView.setAdapter(picAdapter);
        } else {
            picAdapter.setPics(picPaths);
        }


        // The click listener is reattached on every call.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // The tile right after the last image is the add tile; any other position
                    // opens the pager at that image with deletion enabled, under request code 2.
                    if (position == picPaths.size()) {
                        showPhotoChooser();
                    } else {
                        Intent intent = new Intent(getContext(), PhotoPagerActivity.class);
                        // 传递options
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", picPaths);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退货凭证添加图片
     */
    final void showPhotoChooser() {

        final SelectPicturePopupWindow window = new SelectPicturePopupWindow(getActivity());
        window.setRightClickListener(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // The image path is kept in cameraPath because a capture sent to EXTRA_OUTPUT
                // writes the file and onActivityResult reads that path back.
                cameraDir = AppConfig.CAMERA_DIR;
                if (!AppConfig.CAMERA_DIR.exists()) {
                    AppConfig.CAMERA_DIR.mkdirs();
                }
                Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The millisecond timestamp gives each capture its own file name in the camera
                // directory.
                String fileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
                Uri uri = Uri.fromFile(new File(cameraDir, fileName));
                cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                cameraPath = uri.getPath();
                startActivityForResult(cameraintent, REQUEST_CAMERA);
            }
        });
        window.setLeftClickListener(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                // Passes the free slot count to intent.a, for example 5 - 2 = 3 when two images
                // are held.
                intent.a(maxPicCount - picPaths.size());
                intent.a(false);
                startActivityForResult(intent, 9162);
            }
        });
        window.showAt(mCommit);
    }

    /**
     * Only successful results for the three known request codes are handled; picker and pager
     * results arrive as the SELECTED_PHOTOS extra, camera results as cameraPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ArrayList<String> list = null;
        if (resultCode == Activity.RESULT_OK && (requestCode == 9162 || requestCode == REQUEST_CAMERA || requestCode == 2)) {
            if (data != null && (requestCode == 9162 || requestCode == 2)) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            } else if (requestCode != 2 && cameraPath != null) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(cameraPath);
            }

            if (list != null) {
                // The pager returns the full remaining list after deletions, so it replaces
                // picPaths while picker and camera results are appended.
                if (requestCode == 2)
                    picPaths.clear();
                picPaths.addAll(list);

                if (picAdapter != null) {
                    picAdapter.notifyDataSetChanged();
                    updateItemMentions();
                }
            }
        }
    }

    /**
     * 当添加、删除凭证后，需要更新内容框标示框的显示状态
     */
    final void updateItemMentions() {
        // The marker follows the add tile through three positions: cycle = size % 3 + 1, so 0
        // images gives left, 1 middle, 2 right, 3 left again and 4 middle; at the maximum of 5 all
        // three are hidden.
        if (picPaths.size() < maxPicCount) {
            int cycle = picPaths.size() % 3 + 1;
            if (cycle == 1) {
                mItemMentionLeft.setVisibility(View.VISIBLE);
                mItemMentionMiddle.setVisibility(View.INVISIBLE);
                mItemMentionRight.setVisibility(View.INVISIBLE);
            } else if (cycle == 2) {
                mItemMentionLeft.setVisibility(View.INVISIBLE);
                mItemMentionMiddle.setVisibility(View.VISIBLE);
                mItemMentionRight.setVisibility(View.INVISIBLE);
            } else {
                mItemMentionLeft.setVisibility(View.INVISIBLE);
                mItemMentionMiddle.setVisibility(View.INVISIBLE);
                mItemMentionRight.setVisibility(View.VISIBLE);
            }
        } else {
            mItemMentionLeft.setVisibility(View.INVISIBLE);
            mItemMentionMiddle.setVisibility(View.INVISIBLE);
            mItemMentionRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 退款类型，1仅退款
     */
    private void initRefundType() {
        // A missing argument defaults to money-only. Each setChecked runs the radio listener bound
        // earlier, which sets the service code and toggles the rows.
        int service = getArguments().getInt("refundType", TYPE_MONEY_ONLY);
        switch (service) {
            case 0:
                mRBMAG.setChecked(true);
                checkedRadioId = mRBMAG.getId();
                break;
            case TYPE_MONEY_ONLY:
                // Undelivered orders get their goods status preset to the map entry under key 0,
                // which showStatus then refuses to change.
                if (presenter.getApplyInfo().isUndeliver()) {
                    UploadIdEntity status = (UploadIdEntity) Constants.getGoodsStatuses().get(0);
                    mGoodsStatus.setText(status.getWheelName());
                    presenter.getApplyInfo().setGoodStatus(status);
                }
                mRBM.setChecked(true);
                checkedRadioId = mRBM.getId();
                break;
            case TYPE_GOODS_RETURN:
                mRBG.setChecked(true);
                checkedRadioId = mRBG.getId();
                break;
        }

        // Values are read after the radio check, so anything its row toggles just reset, such as
        // amount or goods status, is not shown again.
        RefundApplyInfoEntity entity = presenter.getApplyInfo();
        //回显收货情况
        UploadIdEntity goodsStatus = entity.getGoodStatus();
        //回显退款原因
        UploadIdEntity refundReason = entity.getRefundReason();
        //回显退款金额
        double amount = entity.getAmount();
        //回显说明
        String comment = entity.getComment();
        //回显退货凭证
        List<String> imgs = entity.getImgUrls();

        if (goodsStatus != null) {
            mGoodsStatus.setText(goodsStatus.getWheelName());
        }

        if (refundReason != null) {
            mThyy.setText(refundReason.getWheelName());
        }

        if (amount > 0) {
            mRefundeAmount.setText(FormatUtil.formatAmount(amount));
        }

        if (!TextUtils.isEmpty(comment)) {
            mRefundeRemark.setText(comment);
        }

        // Stored image URLs, for example from an earlier upload, refill the grid and are later
        // resubmitted as remote paths.
        picPaths.clear();
        if (imgs != null && imgs.size() > 0) {
            picPaths.addAll(imgs);
        }
        initPicGrid();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        // The listener must be bound before initRefundType checks a button, or the service code
        // and row visibility would not be set.
        bindRadioListener();
        initPicGrid();
        initRefundType();
    }

    private void bindRadioListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // On undelivered orders a switch away is reverted; check(checkedRadioId) fires
                // this listener again with the old id, which passes the guard and reapplies that
                // same case.
                if (checkedRadioId != -1 && checkedRadioId != id && presenter.getApplyInfo().isUndeliver()) {
                    mRadioGroup.check(checkedRadioId);
                    showToast(getString(R.string.only_choose_refund_money));
                    return;
                }
                switch (id) {
                    case R.id.rb_refund_mag:
                        toggleMoneyRow(false);
                        toggleGoodsStatusRow(true);
                        // Service codes written here are 0, 2 and 1, matching the refundType
                        // argument values read in initRefundType.
                        presenter.getApplyInfo().setService(0);
                        mTKYY.setText(R.string.refund_gooddital_thyy);
                        mThyy.setHint(R.string.please_select_refund_reason);
                        break;
                    case R.id.rb_refund_g:
                        toggleMoneyRow(true);
                        toggleGoodsStatusRow(true);
                        presenter.getApplyInfo().setService(2);
                        mTKYY.setText(R.string.refund_gooddital_hhyy);
                        mThyy.setHint(R.string.please_select_refundgood_reason);
                        break;
                    case R.id.rb_refund_m:
                        toggleMoneyRow(false);
                        toggleGoodsStatusRow(false);
                        presenter.getApplyInfo().setService(1);
                        mTKYY.setText(R.string.refund_gooddital_tkyy);
                        mThyy.setHint(R.string.please_select_refundmoney_reason);
                        break;
                }
                // Updated only after a permitted change, so a reverted switch keeps the old id.
                checkedRadioId = id;
            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * The parameter means hide. Hiding clears the field and zeroes the entity amount, only on an
     * actual change of visibility; showing restores nothing.
     */
    private void toggleMoneyRow(boolean hide) {
        if (!hide) {
            if (mRefundMoneyContainer.getVisibility() != View.VISIBLE) {
                mRefundMoneyContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRefundMoneyContainer.getVisibility() != View.GONE) {
                mRefundMoneyContainer.setVisibility(View.GONE);
                mRefundeAmount.setText(getString(R.string.empty));
                presenter.getApplyInfo().setAmount(0);
            }
        }
    }

    /**
     * Hiding clears the status text and the entity's goods status, only when the row was not
     * already gone; showing leaves both empty.
     */
    final void toggleGoodsStatusRow(boolean hide) {
        if (hide) {
            if (mRefundGoodsStatusContainer.getVisibility() != View.GONE) {
                mRefundGoodsStatusContainer.setVisibility(View.GONE);
                mGoodsStatus.setText(getString(R.string.empty));
                presenter.getApplyInfo().setGoodStatus(null);
            }
        } else {
            if (mRefundGoodsStatusContainer.getVisibility() != View.VISIBLE) {
                mRefundGoodsStatusContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_layout_apply;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The animator in flight; a new slide is skipped while it is running.
     */
    private TranslateYAnimator slideAnimator;
    /**
     * True while the scroll view is shifted up; popup triggers check it so a tap there first
     * slides the panel back.
     */
    private boolean panelHidden;
    /**
     * -1 means the distance has not been measured; after the first slide it stays cached.
     */
    private int slideDistance = -1;

    /**
     * Records the requested state before the running-animation check, so the flag changes even
     * when no new slide starts.
     */
    public void toggleSlider(boolean show) {
        panelHidden = show;
        if (slideAnimator != null && slideAnimator.isRunning()) {
            return;
        }
        if (slideDistance == -1) {
            // The distance is the radio group's measured height plus a fixed dimension, so the
            // shift moves that group out of view.
            slideDistance = mRadioGroup.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen
                    .DIMEN_30_0PX);
        }

        if (show) {
            // Showing moves the view from 0 up to -slideDistance and hiding moves it back, each
            // over 300 ms on the scroll view.
            slideAnimator = new TranslateYAnimator(new float[]{0, -slideDistance});
        } else {
            slideAnimator = new TranslateYAnimator(new float[]{-slideDistance, 0});
        }
        YoYo.with(slideAnimator).duration(300).playOn(mScrollView);
    }

    /**
     * Must be called before the fragment's views are initialized, since initViews and initData use
     * the presenter at once.
     */
    public void setPresenter(RefundManagerPresenter presenter) {
        this.presenter = presenter;
    }

}
