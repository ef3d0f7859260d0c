/*
 * Feeds an ExpandableListView on the order confirmation screen. Each group is a merchant showing
 * its name, and each child is one goods item of that merchant. The last child in a group also
 * shows the merchant's summary: delivery fee, total quantity and total price. When that merchant
 * has more than one delivery option, the last child also shows an arrow and makes the address row
 * clickable, which asks the OrderView to show the options. Rows reuse convertView, and
 * setMerchants replaces the list and redraws it.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.ConfirmOrderGoodsEntity;
import com.torridex.projectx.entity.MerchantEntity;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.order.OrderContract;
import com.torridex.projectx.widget.spannable.AndroidSpan;

import java.util.List;

public class ConfirmOrderAdapter extends BaseExpandableListAdapter {

    private List<MerchantEntity> merchants;

    private Context context;
    /**
     * Receives showDeliveries calls when the address row of a merchant with several delivery
     * options is tapped.
     */
    OrderContract.OrderView orderView;

    public ConfirmOrderAdapter(List<MerchantEntity> merchants, Context context,OrderContract.OrderView orderView) {
        this.merchants = merchants;
        this.context = context;
        this.orderView = orderView;
    }

    @Override
    public int getGroupCount() {
        // A null merchant list counts as zero groups.
        return merchants != null ? merchants.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null merchant entry counts as zero children; a non-null merchant must return a
        // non-null goods list.
        return merchants.get(groupPosition) != null ? merchants.get(groupPosition).getGoodsList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return merchants.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw list element, which getChildView casts to ConfirmOrderGoodsEntity.
        return merchants.get(groupPosition).getGoodsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions, which is why hasStableIds reports false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            // Inflated without a parent, and only when no recycled row is offered.
            itemView = View.inflate(context, R.layout.confirm_order_adapter_group_head_layout, null);
        }
        TextView tvMerchantName = (TextView) ViewHolder.findView(itemView, R.id.mTvMerchantName);
        tvMerchantName.setText(merchants.get(groupPosition).getMerchantName());
        return itemView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.condirm_order_adapter_child_layouy, null);
        }
        ImageView ivPhoto = (ImageView) ViewHolder.findView(itemView, R.id.ivPhoto);
        TextView tvGoodName = (TextView) ViewHolder.findView(itemView, R.id.mTvGoodName);
        TextView tvColor = (TextView) ViewHolder.findView(itemView, R.id.mTvColor);
        TextView tvSize = (TextView) ViewHolder.findView(itemView, R.id.mTvSize);
        TextView tvCount = (TextView) ViewHolder.findView(itemView, R.id.mTvCount);
        TextView tvPrice = (TextView) ViewHolder.findView(itemView, R.id.mTvPrice);
        View mDivider = ViewHolder.findView(itemView, R.id.mDivider);
        View mBottomLinear = ViewHolder.findView(itemView, R.id.mBottomLinear);
        TextView tvdFee = (TextView) ViewHolder.findView(itemView, R.id.mTvdFee);
        TextView tvContent = (TextView) ViewHolder.findView(itemView, R.id.mTvContent);
        TextView tvTotalPrice = (TextView) ViewHolder.findView(itemView, R.id.mTvTotalPrice);
        TextView tvTotalPriceDetail = (TextView) ViewHolder.findView(itemView, R.id.mTvdFee1);
        ImageView ivEnter = (ImageView) ViewHolder.findView(itemView, R.id.ivEnter);
        RelativeLayout mRelAddress = (RelativeLayout) ViewHolder.findView(itemView, R.id.mRelAddress);
        final MerchantEntity merchant = merchants.get(groupPosition);
        // The cast requires every element in a merchant's goods list to be a
        // ConfirmOrderGoodsEntity.
        final ConfirmOrderGoodsEntity goodsEntity = (ConfirmOrderGoodsEntity) merchant.getGoodsList().get(childPosition);
        Glide.with(context).load(goodsEntity.getPicUrl()).into(ivPhoto);
        tvGoodName.setText(goodsEntity.getGoodsName());
        // Each label is built with StringUtils.concat from a fixed prefix and the item's value.
        tvColor.setText(StringUtils.concat("颜色:", goodsEntity.getColor()));
        tvSize.setText(StringUtils.concat("尺码:", goodsEntity.getSizes()));
        tvPrice.setText(StringUtils.concat("￥ ", goodsEntity.getPrice()));
        tvCount.setText(StringUtils.concat("×", goodsEntity.getQuantity()));
        // Both branches set the divider and the bottom block, because rows are recycled. A row
        // first used as a last child and then reused in the middle of a group would otherwise keep
        // the summary visible.
        if (isLastChild) {
            mDivider.setVisibility(View.GONE);
            mBottomLinear.setVisibility(View.VISIBLE);
            tvdFee.setText(StringUtils.concat("￥", merchant.getDelieveryFee()));

            AndroidSpan mAndroidSpan = new AndroidSpan();
            // Builds three coloured pieces: "共 ", then the quantity in the darker colour, then "
            // 件".
            mAndroidSpan.appendColoredText("共 ", context.getResources().getColor(R.color.Color_999999)).
                    appendColoredText(merchant.getTotalQuantity(), context.getResources().getColor(R.color.Color_262626)).
                    appendColoredText(" 件", context.getResources().getColor(R.color.Color_999999));
             tvContent.setText(mAndroidSpan.build());
            tvTotalPrice.setText(StringUtils.concat("￥", merchant.getOrderTotalPrice()));
            // A delivery list with one entry, or a null list, does not qualify here.
            if (merchant.getDelieveryList() != null && merchant.getDelieveryList().size() > 1) {
                ivEnter.setVisibility(View.VISIBLE);
                mRelAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the merchant captured for this bind, so the tap shows the options
                        // of the merchant this row belongs to.
                        orderView.showDeliveries(merchant.getDelieveryList());
                    }
                });
            } else {
                // INVISIBLE keeps the arrow's space in the layout. Clearing the listener stops a
                // recycled row from keeping an earlier merchant's click handler.
                ivEnter.setVisibility(View.INVISIBLE);
                mRelAddress.setOnClickListener(null);
            }
        } else {
            mDivider.setVisibility(View.VISIBLE);
            mBottomLinear.setVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    public void setMerchants(List<MerchantEntity> merchants) {
        this.merchants = merchants;
        // Redraws the groups and children from the new list; a null list shows no groups.
        notifyDataSetChanged();
    }
}
