/*
 * Drives an expandable list of orders. Each group row is one order, showing the merchant name, a
 * status text and, when checkMode is 1, a selection checkbox. Each child row is one goods item of
 * that order. Only the last child of a group shows the order's summary block: quantity, delivery
 * fee, price and action buttons chosen from the order's status. Button clicks either open a
 * confirmation dialog built by showConfirmDialog or pass the order code straight to the shared
 * presenter. setOrderList replaces the data and redraws the whole list.
 */
package com.torridex.projectx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.OrderGoodsEntity;
import com.torridex.projectx.entity.OrderItemEntity;
import com.torridex.projectx.utils.Constants;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ImageUtil;
import com.torridex.projectx.utils.LoadingDialogUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.order.OrderContract;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

import java.util.List;

public class OrderListAdapter extends BaseExpandableListAdapter {

    /**
     * A value of 1 turns on the per-order checkbox in group rows. Any other value leaves the
     * checkbox as the layout defines it.
     */
    private int checkMode;
    private Context context;
    /**
     * Backing data, read directly on every bind. When it is null, getGroupCount reports no groups.
     * Each entity's orderGoodsItems list supplies that group's children.
     */
    private List<OrderItemEntity> orderList;
    private OnOrderCheckedListener checkedListener;
    /**
     * Holds the dialog from the latest showLoading call so that dismissLoading can close it. A
     * second showLoading overwrites the reference.
     */
    private Dialog loadingDialog;

    /**
     * Receives the order code from the button and checkbox handlers.
     */
    OrderContract.ListPresenter presenter;

    public OrderListAdapter(Context context, OrderContract.ListPresenter presenter, int checkMode, List<OrderItemEntity> orderList) {
        this.context = context;
        this.presenter = presenter;
        this.checkMode = checkMode;
        this.orderList = orderList;
    }

    @Override
    public int getGroupCount() {
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes groupPosition is in range and orderGoodsItems is non-null whenever the list
        // exists.
        return orderList != null ? orderList.get(groupPosition).orderGoodsItems.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderList.get(groupPosition).orderGoodsItems.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group layout is inflated only when no recycled view is given. Its child views are
        // looked up again on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_item_group, null);

        }
        TextView merchantName = (TextView) ViewHolder.findView(convertView, R.id.tv_order_group_merchantName);
        TextView orderStatus = (TextView) ViewHolder.findView(convertView, R.id.tv_order_group_status);
        final OrderItemEntity entity = orderList.get(groupPosition);
        if (checkMode == 1) {
            CheckBox checkBox = (CheckBox) ViewHolder.findView(convertView, R.id.cb_order_group);
            if (checkBox.getVisibility() != View.VISIBLE) {
                checkBox.setVisibility(View.VISIBLE);
            }
            // The checked state is re-applied on every bind because a recycled view may still show
            // another order's state. The click flips the flag on the entity itself, so the choice
            // survives scrolling, and then calls the presenter.
            checkBox.setChecked(entity.isSelected);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.isSelected = !entity.isSelected;
                    presenter.loadMore();
                }
            });
        }
        merchantName.setText(orderList.get(groupPosition).merchantName);
        // The label is derived from both the refund status and the order status.
        orderStatus.setText(Constants.getOrderStatusText(entity.refundStatus,entity.status));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        OrderItemEntity itemEntity = orderList.get(groupPosition);
        OrderGoodsEntity orderGoodsEntity = itemEntity.orderGoodsItems.get(childPosition);

        final ChildViewHolder holder;

        // A holder is created once per inflated child view and kept as its tag, so reused views
        // only need rebinding.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_item_child, null);
            holder = new ChildViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_order_item);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_order_item_good_name);
            holder.color = (TextView) convertView.findViewById(R.id.tv_order_item_color);
            holder.size = (TextView) convertView.findViewById(R.id.tv_order_item_size);
            holder.price = (TextView) convertView.findViewById(R.id.tv_order_item_price);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_order_item_amount);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_item_bottom);
            holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_item_btn);
            holder.totalAmount = (TextView) convertView.findViewById(R.id.tv_order_item_total_amount);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_order_item_total_price);
            holder.includeDeliveryFee = (TextView) convertView.findViewById(R.id.tv_order_item_include_dfee);
            holder.actionButton = (TextView) convertView.findViewById(R.id.tv_order_item_pay_or_receive);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.tv_order_item_cancel);
            holder.statusLabel = (TextView) convertView.findViewById(R.id.tv_order_item_yinfu_or_shifu);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The summary block appears once per order, under its last goods item. Other rows hide it
        // with GONE so it takes no space.
        if (isLastChild) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            //用于控制是否显示按钮
            if (itemEntity.status == 1) {

                // Status 1 shows both buttons, with the action button labelled pay.
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(R.string.pay);
            } else if (itemEntity.status == 3) {

                holder.buttonLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the cancel button's space. It must be set here because a
                // recycled row may come from a status 1 order, where the button was VISIBLE.
                holder.cancelButton.setVisibility(View.INVISIBLE);
                holder.actionButton.setText(R.string.confirm_receive);
            } else {
                // Any other status hides the whole button bar, cancel and action alike.
                holder.buttonLayout.setVisibility(View.GONE);
            }

            holder.totalAmount.setText(String.valueOf(itemEntity.quantity));
            holder.includeDeliveryFee.setText(ResourceUtil.getFormattedString(R.string.include_dfee, FormatUtil.formatPrice(itemEntity.dFee)));
            // Statuses 0 and 1 show the R.string.yingfu label with totalAmount. Every other status
            // shows R.string.shifu with paidTotalAmount.
            if (itemEntity.status == 1 || itemEntity.status == 0) {
                holder.statusLabel.setText(R.string.yingfu);
                holder.totalPrice.setText(FormatUtil.formatPrice(itemEntity.totalAmount));
            }
            else{
                holder.statusLabel.setText(R.string.shifu);
                holder.totalPrice.setText(FormatUtil.formatPrice(itemEntity.paidTotalAmount));
            }

        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // Listeners are bound on every child row, not only the last, even though the buttons sit
        // in the summary block that only the last row shows.
        bindButtons(holder, itemEntity);

        // A new ImageUtil is made on each bind, and picUrl is passed to it unchanged.
        ImageUtil imageUtil = new ImageUtil(context);
        imageUtil.loadImage(orderGoodsEntity.picUrl, holder.image);
        holder.goodsName.setText(orderGoodsEntity.goodsName);

        // Colour and size are inserted into formatted string templates; price goes through
        // FormatUtil.
        holder.color.setText(ResourceUtil.getFormattedString(R.string.colorx, orderGoodsEntity.color));
        holder.size.setText(ResourceUtil.getFormattedString(R.string.sizex, orderGoodsEntity.sizes));
        holder.price.setText(FormatUtil.formatPrice(orderGoodsEntity.price));
        holder.amount.setText(String.valueOf(orderGoodsEntity.quantity));

        return convertView;
    }

    /**
     * Attaches click handlers by order status. For status 1, the cancel button asks for
     * confirmation before handing the order code to the presenter, and the action button hands it
     * over at once. For status 3, the action button asks for confirmation first. Other statuses
     * attach nothing here.
     */
    final private void bindButtons(final ChildViewHolder holder, final OrderItemEntity entity) {
        switch (entity.status) {
            case 1:
                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is already showing when it is returned, and its left button
                        // already dismisses it. Only the right button needs wiring here.
                        final NormalDialog dialog = showConfirmDialog(ResourceUtil.getString2(R.string.confirm_cancel_order), Gravity.CENTER,
                                false, null , 20);
                        dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
                            @Override
                            public void onBtnRightClick() {
                                dialog.dismiss();
                                presenter.deleteOrder(entity.orderCode);
                            }
                        });
                    }
                });
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cancelOrder(entity.orderCode);
                    }
                });
                break;
            case 3:
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A full-width question mark is appended to the confirm-receive string to
                        // turn it into the question shown.
                        final NormalDialog dialog = showConfirmDialog(ResourceUtil.getString2(R.string.confirm_receive) + "？", Gravity.CENTER,
                                false, null, 20);
                        dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
                            @Override
                            public void onBtnRightClick() {
                                dialog.dismiss();
                                presenter.payOrder(entity.orderCode);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Builds a two-button dialog, shows it and returns it. Title text and colour are
     * applied only when isShowTitle is true. The left button only dismisses; the right button's
     * listener is left to the caller.
     */
    final NormalDialog showConfirmDialog(String content, int gravity, boolean isShowTitle, String title , int size) {
        final NormalDialog dialog = new NormalDialog(context);
        if (isShowTitle) {
            dialog.setTitleText(title)
                    .setTitleColor(context.getResources().getColor(R.color.font_title_color))
                    .setStyle(1);
        }
        dialog.setShowTitle(isShowTitle)
                .setContentGravity(Gravity.CENTER)
                .setContentColor(context.getResources().getColor(R.color.font_title_color))
                .setContent(content)
                .setButtonTextColor(context.getResources().getColor(R.color.font_blue), context.getResources().getColor(R.color.font_blue))
                .setButtonText(context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.confirm))
                .setCornerRadius(5.0F)
                .setWidthScale(0.5f)
                .showWithAnimation(R.style.myDialogAnim);

        // An outside tap cannot close the dialog, so the user has to choose one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as selectable.
        return true;
    }

    /**
     * Replaces the backing list by reference and redraws. Later changes made to the same list
     * object show up on the next redraw.
     */
    public void setOrderList(List<OrderItemEntity> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    public void showLoading() {
        loadingDialog = LoadingDialogUtils.showLoadingDialog(context, null);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Closes the dialog kept by the last showLoading call.
        UIUtils.dismissDialog(loadingDialog);
    }

    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    public void setOnOrderCheckedListener(OnOrderCheckedListener listener) {
        checkedListener = listener;
    }

    /**
     * Callback carrying a checked flag and a group index. It is stored by
     * setOnOrderCheckedListener.
     */
    public interface OnOrderCheckedListener {
        void onOrderChecked(boolean isChecked, int groupIndex);
    }

    /**
     * Caches the views of one child row and is stored as that row's tag, so findViewById runs only
     * when the row is inflated. The fields after bottomLayout belong to the summary block;
     * buttonLayout and the two buttons form the button bar.
     */
    public static class ChildViewHolder {
        private ImageView image;
        private TextView goodsName;
        private TextView color;
        private TextView size;
        private TextView price;
        private TextView amount;

        private RelativeLayout bottomLayout;
        private TextView totalAmount;
        private TextView totalPrice;
        private TextView statusLabel;
        private TextView includeDeliveryFee;

        private RelativeLayout buttonLayout;
        private TextView actionButton;
        private TextView cancelButton;
    }

    // Enlarges the first character of the given text.
    public SpannableString buildSizedText(String str) {
        SpannableString text = new SpannableString(str);
        // The span covers index 0 to 1, so str needs at least one character or setSpan throws. The
        // size comes from the DIMEN_32_0PX dimension, truncated to whole pixels.
        text.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.DIMEN_32_0PX)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }
}
