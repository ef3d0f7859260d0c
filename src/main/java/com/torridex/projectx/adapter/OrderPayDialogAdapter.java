/*
 * Fills the rows of an order dialog list, one line per OrderPayOrNotEntity, with the merchant
 * name, a label and the formatted total amount. The label depends on the type chosen at
 * construction: TYPE_PAY uses R.string.ddyingfu, and any other value uses R.string.yddjine. Every
 * row shares one layout.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.view.View;

import com.torridex.commonlibrary.adapter.LIBBaseAdapter;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.OrderPayOrNotEntity;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.order.OrderContract;

import java.util.List;

public class OrderPayDialogAdapter extends LIBBaseAdapter<OrderPayOrNotEntity, OrderContract.ListPresenter> implements View.OnClickListener {

    public static final int TYPE_PAY = 0 ;
    public static final int TYPE_RECEIVE = 1 ;

    private Context context;
    /**
     * Fixed for the adapter's life and reported as the view type of every position.
     */
    private final int viewType;


    public OrderPayDialogAdapter(List<OrderPayOrNotEntity> list, Context context , int type) {
        super(list);
        this.context = context;
        this.viewType = type;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void convert(com.torridex.commonlibrary.adapter.ViewHolder holder, OrderPayOrNotEntity data, int viewType, int position) {
        // A viewType of 0 equals TYPE_PAY. The two branches differ only in the label string passed
        // into the same template.
        if (viewType == 0) {
            holder.setText(R.id.tv_order_item_textview, ResourceUtil.getFormattedString(R.string.order_dialog_item,
                    data.merchantName,
                    ResourceUtil.getString2(R.string.ddyingfu), FormatUtil.formatPrice(data.totalAmount)));
        }
        else {
            holder.setText(R.id.tv_order_item_textview, ResourceUtil.getFormattedString(R.string.order_dialog_item,
                    data.merchantName,
                    ResourceUtil.getString2(R.string.yddjine), FormatUtil.formatPrice(data.totalAmount)));
        }
    }

    @Override
    public int getLayoutId(OrderPayOrNotEntity data, int viewType, int position) {
        // Every row uses the same layout, whatever the type or position.
        return R.layout.item_order_dialog;
    }


    @Override
    public void onClick(View v) {

    }
}
