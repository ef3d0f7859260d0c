/*
 * Shows one refund record for an order and lets the user cancel it or reopen it for editing.
 * initData reads orderCode from the arguments and asks RefundDetailPresenter for the record.
 * showRefundDetail then sets the visibility and text of the bound views from the record's status,
 * service type, reason, amount, remark and picture list, and keeps the record in detailEntity. The
 * cancel button opens a confirm dialog whose right button sends the refund number to the
 * presenter. The modify button copies the record into the apply info of the externally set
 * RefundManagerPresenter and calls its refund. setLoadingVisible posts list and detail update
 * events and closes the host activity.
 */
package com.torridex.projectx.vp.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.PicGridViewAdapter;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.entity.RefundDetailEntity;
import com.torridex.projectx.entity.UploadIdEntity;
import com.torridex.projectx.event.UpdateOrderDetailEvent;
import com.torridex.projectx.event.UpdateOrderListEvent;
import com.torridex.projectx.utils.Constants;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

/**
 * <p>退款详情</p>
 */

public class RefundDetailFragment extends NoTitleBaseFragment  implements RefundContract.DetailView{


    @BindView(R.id.tv_refundgood_state)
    TextView mRefundDetailState;
    @BindView(R.id.btn_refund_detail_cancel)
    Button mRefundDetailCancel;
    @BindView(R.id.btn_refund_detail_modify)
    Button mRefundDetailModify;
    @BindView(R.id.rl_refund_detail_hwzt)
    RelativeLayout mRefundDetailHwzt;
    @BindView(R.id.rl_refund_detail_tkje)
    RelativeLayout mRefundDetailTkje;
    @BindView(R.id.tv_refund_detail_des_sqfw)
    TextView mRefundDetailDesSqfw;
    @BindView(R.id.tv_refund_detail_des_hwzt)
    TextView mRefundDetailDesHwzt;
    @BindView(R.id.tv_refund_detail_des_thyy)
    TextView mRefundDetailDesThyy;
    @BindView(R.id.tv_refund_detail_des_tkje)
    TextView mRefundDetailDesTkje;
    @BindView(R.id.tv_refund_detail_des_bcsm)
    TextView mRefundDetailDesBcsm;
    @BindView(R.id.tv_refund_detail_des_tppz)
    TextView mRefundDetailDesTppz;
    @BindView(R.id.gv_refund_detail_tpppz)
    GridView mGridView;
    @BindView(R.id.tv_refundgood_menu)
    LinearLayout mRefundgoodMenu;


    /**
     * Created in initListeners. initData and the dialog's confirm button both call it, so it has
     * to exist before either of them runs.
     */
    RefundDetailPresenter detailPresenter;
    private  PicGridViewAdapter picAdapter;


    /**
     * Built on the first cancel tap and reused for later taps; dismissed in onDestroyView.
     */
    NormalDialog  refundDialog;
    String  orderCode;
    /**
     * Injected by the host through setManagerPresenter and cleared in onDestroyView. While it is
     * null, the modify button does nothing.
     */
    private RefundManagerPresenter managerPresenter;
    /**
     * Last record passed to showRefundDetail. It stays null until a load succeeds; until then the
     * modify and confirm actions skip their work.
     */
    RefundDetailEntity  detailEntity;

    public void setManagerPresenter(RefundManagerPresenter managerPresenter) {
        this.managerPresenter = managerPresenter;
    }


    /**
     * Empty, so the presenter handed to setPresenter is not kept. This fragment talks only to
     * detailPresenter and managerPresenter.
     */
    public void bindPresenter(RefundContract.Presenter presenter) {

    }

    @Override
    public void setPresenter(RefundContract.Presenter presenter) {
        bindPresenter((RefundContract.Presenter) presenter);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        detailPresenter=new RefundDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // With no arguments, or with an empty orderCode, no request is made and the views keep
        // their layout defaults.
        Bundle arguments = getArguments();
        if (arguments!=null){
            orderCode = arguments.getString("orderCode");
            if (!TextUtils.isEmpty(orderCode)){
                detailPresenter.loadRefundDetail(orderCode);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_layout_gooddetail;
    }






    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the fragment's view.
        UIUtils.dismissDialog(refundDialog);
        managerPresenter=null ;

    }

    @Override
    @OnClick({R.id.btn_refund_detail_cancel,R.id.btn_refund_detail_modify})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_refund_detail_cancel:
                //取消退款
                showCancelDialog();

                break;
            case R.id.btn_refund_detail_modify:
                // 修改退款
                if (managerPresenter!=null&&detailEntity!=null){
                    int service = detailEntity.getRefundType();//退款服务

                    int goodStatus = detailEntity.getGoodsStatus();//货物状态

                    int refundReason = detailEntity.getRefundReason();//退款原因

                    double refundFee = detailEntity.getRefundFee();//退款金额

                    String refundComnent = detailEntity.getRemark();

                    String refundImgUrls = detailEntity.getPics();

                    // Goods status and reason are looked up by their numeric values. A reason not
                    // found in the main option table is retried in the other-reasons table and may
                    // still end up null.
                    UploadIdEntity goodstateCode = Constants.getGoodsStatusOptions().get(goodStatus);

                    UploadIdEntity reasonCode = Constants.getRefundReasonOptions().get(refundReason);

                    if (reasonCode==null){
                        reasonCode =Constants.getOtherRefundReasonOptions().get(refundReason);
                    }


                    managerPresenter.getApplyInfo().setService(service);

                    managerPresenter.getApplyInfo().setGoodStatus(goodstateCode);

                    managerPresenter.getApplyInfo().setRefundReason(reasonCode);

                    managerPresenter.getApplyInfo().setAmount(refundFee);

                    managerPresenter.getApplyInfo().setComment(refundComnent);

                    managerPresenter.getApplyInfo().setRefundNo(detailEntity.getRefundNo());

                    // The refund number and this flag travel with the copied fields into
                    // managerPresenter.refund.
                    managerPresenter.getApplyInfo().setUpdateFlag(true);

                    if (!TextUtils.isEmpty(refundImgUrls)){

                        // split treats the comma string resource as a regular expression.
                        // Arrays.asList gives a fixed-size list backed by the array. When pics is
                        // empty, the image list already on the apply info is left as it was.
                        String[] split = refundImgUrls.split(getString(R.string.comma));

                        List<String> list = Arrays.asList(split);

                        managerPresenter.getApplyInfo().setImgUrls(list);

                    }


                    managerPresenter.refund(2, service);

                }


                break;
        }
    }

    /**
     * Content, colours and buttons are reapplied on every call, and new listener objects replace
     * the previous ones, so repeated taps reuse one dialog.
     */
    private void  showCancelDialog(){
        if (refundDialog==null){
            refundDialog = new NormalDialog(getContext());
        }
        refundDialog.setShowTitle(false).setContentGravity(Gravity.CENTER)
                .setContentColor(ResourceUtil.getColor2(R.color.font_title_color))
                .setContent(getString(R.string.confirm_cancel_refund))
                .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue),
                        ResourceUtil.getColor2(R.color.font_blue))
                .setButtonText(ResourceUtil.getString2(R.string.cancel),ResourceUtil.getString2(R.string.confirm))
                .setCornerRadius(5.0F).showWithAnimation(R.style.myDialogAnim);

        // Touching outside does not close the dialog; each button listener dismisses it itself.
        refundDialog.setCanceledOnTouchOutside(false);
        refundDialog.setOnBtnLeftClickListener(new DialogCancelClickListener(this));
        refundDialog.setOnBtnRightClickListener(new DialogConfirmClickListener(this));

    }


    @Override
    public void showRefundDetail(RefundDetailEntity detailEntity) {

        // Stored so the modify button and the dialog's confirm can read the record later.
        this.detailEntity = detailEntity;

        String layoutSqfwCode = null;

        int service = detailEntity.getRefundType();//退款服务

        int goodStatus = detailEntity.getGoodsStatus();//货物状态

        double refundFee = detailEntity.getRefundFee();//退款金额

        int refundStatus = detailEntity.getRefundStatus();//退款记录的状态

        int refundReason = detailEntity.getRefundReason();//退款原因

        String refundComnent = detailEntity.getRemark();//补充描述

        List<String> list = null;//展示的图片

        // An empty pics string leaves list null, which later makes mRefundDetailDesTppz visible
        // instead of filling the grid.
        if (!TextUtils.isEmpty(detailEntity.getPics())){
            list = Arrays.asList(detailEntity.getPics().split(getString(R.string.comma)));
        }



        // Odd status values hide both the state line and the button menu. Even values other than 6
        // show the menu, and also show the state line unless the value is 4; status 6 changes
        // neither. For example, 3 hides both and skips the text switch. Status 4 shows only the
        // menu and leaves the state line's visibility as it was, though its text is still set
        // below.
        if (refundStatus%2!=0){
            if (mRefundDetailState.getVisibility()!=View.GONE)
            mRefundDetailState.setVisibility(View.GONE);

            if (mRefundgoodMenu.getVisibility()!=View.GONE)
            mRefundgoodMenu.setVisibility(View.GONE);
        }else {

            if (refundStatus !=6){
                if (refundStatus!=4){
                    if (mRefundDetailState.getVisibility()!=View.VISIBLE)
                        mRefundDetailState.setVisibility(View.VISIBLE);
                }


                if (mRefundgoodMenu.getVisibility()!= View.VISIBLE)
                    mRefundgoodMenu.setVisibility(View.VISIBLE);
            }


            String layoutState = null;//顶部提示标题

            // Only 0, 2, 4 and 6 are handled. Any other even value leaves layoutState null, so the
            // state text keeps its previous content.
            switch (refundStatus){
                case 0:
                    //退款中-等待卖家处理
                    layoutState =getString(R.string.wating_seller_confirm_and_refund);

                    break;
                case 2:
                    // 待商家退款
                    layoutState = getString(R.string.wating_seller_confirm_refund_money);

                    // This method only ever hides the cancel button, for statuses 2 and 4; no
                    // other branch sets it visible.
                    mRefundDetailCancel.setVisibility(View.GONE);
                    break;

                case 4:
                    //待卖家收货
                    layoutState = getString(R.string.wating_seller_confirm_refund_goods);

                    mRefundDetailCancel.setVisibility(View.GONE);
                    break;
                case 6:
                    // Status 6 only shows a message; the remaining views are still filled in
                    // below.
                    showMessage("refund is cancel");
                    //退款/退货被取消
                    break;
            }

            if (!TextUtils.isEmpty(layoutState)){
                mRefundDetailState.setText(layoutState);
            }

        }

        // Service 0 shows the Tkje row, 1 shows both the Hwzt and Tkje rows, and 2 shows neither
        // from here. Any other value sets no service text.
        switch (service){
            case 0:
                mRefundDetailTkje.setVisibility(View.VISIBLE);
                layoutSqfwCode =  getString(R.string.refund_moneyandgood);
                break;
            case 1:
                mRefundDetailHwzt.setVisibility(View.VISIBLE);
                mRefundDetailTkje.setVisibility(View.VISIBLE);
                layoutSqfwCode =  getString(R.string.refund_money);
                break;
            case 2:
                layoutSqfwCode =  getString(R.string.refund_good);
                break;

        }

        if (!TextUtils.isEmpty(layoutSqfwCode)){
            mRefundDetailDesSqfw.setText(layoutSqfwCode);
        }

        if (service==1){
            String layoutHwztCode = null;
            // The goods status lookup runs only for service 1, matching the Hwzt row made visible
            // above.
            UploadIdEntity goodstateCode = Constants.getGoodsStatusOptions().get(goodStatus);
            layoutHwztCode = goodstateCode.getWheelName();
            mRefundDetailDesHwzt.setText(layoutHwztCode);
        }


        // Same two-table reason lookup as the modify path. If both tables miss, the reason text is
        // left untouched.
        UploadIdEntity reasonCode = Constants.getRefundReasonOptions().get(refundReason);
        if (reasonCode==null){
            reasonCode =Constants.getOtherRefundReasonOptions().get(refundReason);
        }

        String layoutReasonCode = null;
        if (reasonCode!=null) {

            layoutReasonCode = reasonCode.getWheelName();

            mRefundDetailDesThyy.setText(layoutReasonCode);

        }

        if (service ==  0 || service == 1){
            // The amount appears only for services 0 and 1. The text is the money_unit string with
            // FormatUtil's formatting of refundFee appended.
            String  moneyCode = FormatUtil.formatMoney(refundFee);
            mRefundDetailDesTkje.setText(getString(R.string.money_unit)+moneyCode);

        }

        if (!TextUtils.isEmpty(refundComnent)){
            mRefundDetailDesBcsm.setText(refundComnent);
        }

        // A non-empty list goes to the picture grid; otherwise mRefundDetailDesTppz is made
        // visible.
        if (list!=null&&list.size()>0){
            showPics(list);
        }else {
            mRefundDetailDesTppz.setVisibility(View.VISIBLE);
        }


    }




    /**
     * The presenter calls this with true when a loaded record reports a changed status, and with
     * false after a cancel succeeds. Both paths post the update events, dismiss the dialog and
     * finish the activity; only true shows a message.
     */
    @Override
    public void setLoadingVisible(boolean b) {
        //状态已改变时给出提示
        if (b){
            showMessage(getString(R.string.status_has_changed));
        }
        //更新列表和详情的状态
        EventBus.getDefault().post(new UpdateOrderListEvent());
        EventBus.getDefault().post(new UpdateOrderDetailEvent());

        if (refundDialog!=null)
            refundDialog.dismiss();

        //关闭界面
        getActivity().finish();
    }


    /**
     * The adapter is created and attached only on the first call. The item click listener is
     * replaced on every call and holds its own copy of the list.
     */
    private void showPics(List<String> list){
        if(picAdapter==null){
            picAdapter =new PicGridViewAdapter(getActivity(),list);
            mGridView.setAdapter(picAdapter);
        }

        final ArrayList<String> photos =new ArrayList<>(list);
        mGridView.setOnItemClickListener(new PhotoItemClickListener(this, photos));
    }

    static class DialogCancelClickListener implements OnBtnLeftClick {
        final RefundDetailFragment fragment;

        DialogCancelClickListener(RefundDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBtnLeftClick() {
            this.fragment.refundDialog.dismiss();
        }
    }

    static class DialogConfirmClickListener implements OnBtnRightClick {
        final RefundDetailFragment fragment;

        DialogConfirmClickListener(RefundDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBtnRightClick() {
            // With no loaded record, confirm only closes the dialog. Otherwise the refund number
            // goes to the presenter, whose success path finishes the activity.
            if(this.fragment.detailEntity != null) {
                this.fragment.detailPresenter.submitRefundCode(this.fragment.detailEntity.getRefundNo());
            }

            this.fragment.refundDialog.dismiss();
        }
    }

    static class PhotoItemClickListener implements AdapterView.OnItemClickListener {
        final RefundDetailFragment fragment;
        final ArrayList photos;

        PhotoItemClickListener(RefundDetailFragment fragment, ArrayList photos) {
            this.fragment = fragment;
            this.photos = photos;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position and the whole url list go to the photo pager as extras. Any
            // failure to start it is printed rather than rethrown.
            try {
                Intent intent = new Intent(this.fragment.getContext(), PhotoPagerActivity.class);
                intent.putExtra("current_item", position);
                intent.putExtra("photos", this.photos);
                intent.putExtra("show_delete", true);
                this.fragment.startActivity(intent);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
