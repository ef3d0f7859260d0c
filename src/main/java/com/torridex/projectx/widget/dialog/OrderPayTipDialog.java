/*
 * Shows the orders picked for a combined payment, split into one list that can be paid and one
 * that cannot, with their counts, left and right buttons and a close control. setPayEntity must be
 * called before createView, because it builds the two adapters and stores the entity whose lists
 * createView counts. A later call refills the same adapters and, once the views exist, rewrites
 * the count texts. Button taps only notify the listeners, while the close control dismisses the
 * dialog.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.commonlibrary.widget.AdapterListView;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.OrderPayDialogAdapter;
import com.torridex.projectx.entity.OrderCombinePayEntity;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * 功能：订单-联合付款-提示对话框
 * </pre>
 */
public class OrderPayTipDialog extends BaseDialog implements View.OnClickListener {
    TextView canPayNumView;
    TextView selectNumView;
    AdapterListView canPayList;
    private AdapterListView cannotPayList;
    OrderPayDialogAdapter cannotPayAdapter;
    OrderPayDialogAdapter canPayAdapter;
    private TextView cannotNumView;
    int dialogWidth;
    private OnBtnLeftClick leftClickListener;
    private OnBtnRightClick rightClickListener;
    private TextView leftButton;
    private TextView rightButton;
    private OrderCombinePayEntity payEntity;
    private int selectedCount;

    /**
     * 构造器
     *
     * @param context
     */
    public OrderPayTipDialog(Context context) {
        super(context);
        // Replaces the context reference set by BaseDialog with a new WeakReference to the same
        // context.
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public View createView() {
        setWidthScale(0.9f);
        dialogWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.DIMEN_760_0PX);

        View view = View.inflate(contextRef.get(), R.layout.dialog_order_cannot_pay, null);
        selectNumView = (TextView) view.findViewById(R.id.tv_order_dialog_selectnum);
        canPayNumView = (TextView) view.findViewById(R.id.tv_order_dialog_num);
        cannotNumView = (TextView) view.findViewById(R.id.tv_order_dialog_cannot_num);
        leftButton = (TextView) view.findViewById(R.id.tv_btn_left);
        rightButton = (TextView) view.findViewById(R.id.tv_btn_right);
        canPayList = (AdapterListView) view.findViewById(R.id.alv_order_dialog_can);
        cannotPayList = (AdapterListView) view.findViewById(R.id.alv_order_dialog_cannot);
        // These adapters come from setPayEntity, which has to run first since the next lines also
        // read payEntity.
        canPayList.setAdapter(canPayAdapter);
        cannotPayList.setAdapter(cannotPayAdapter);

        // The headline count is both lists together: with 2 unpayable and 3 payable orders, 5 is
        // formatted into the string.
        selectNumView.setText(ResourceUtil.getFormattedString(R.string.order_dialog_selectnum, payEntity.cannotPayOrders.size() + payEntity.canPayOrders.size()));
        canPayNumView.setText(String.valueOf(payEntity.canPayOrders.size()));
        cannotNumView.setText(ResourceUtil.getFormattedString(R.string.order_dialog_cannot_num, payEntity.cannotPayOrders.size()));

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        canPayNumView.setOnClickListener(this);
        view.findViewById(R.id.tv_closed).setOnClickListener(this);
        return view;
    }

    public void setPayEntity(OrderCombinePayEntity payEntity) {
        this.payEntity = payEntity;
        // The first call creates each adapter and later calls only swap in new lists, so the
        // adapters already attached in createView stay the same objects.
        if (cannotPayAdapter == null) {
            cannotPayAdapter = new OrderPayDialogAdapter(payEntity.cannotPayOrders, contextRef.get(), 1);
        } else
            cannotPayAdapter.setItems(payEntity.cannotPayOrders);

        if (canPayAdapter == null) {
            canPayAdapter = new OrderPayDialogAdapter(payEntity.canPayOrders, contextRef.get(), 0);
        } else
            canPayAdapter.setItems(payEntity.canPayOrders);

        // The count views are null until createView runs, so the texts are only refreshed here
        // when the entity changes after the dialog was built.
        if (selectNumView != null)
            selectNumView.setText(ResourceUtil.getFormattedString(R.string.order_dialog_selectnum, payEntity.cannotPayOrders.size() + payEntity.canPayOrders.size()));
        if (canPayNumView != null)
            canPayNumView.setText(String.valueOf(payEntity.canPayOrders.size()));
        if (cannotNumView != null)
            cannotNumView.setText(ResourceUtil.getFormattedString(R.string.order_dialog_cannot_num, payEntity.cannotPayOrders.size()));
    }

    @Override
    public boolean prepareViews() {

        return false;
    }

    /**
     * Writes the headline directly and replaces the formatted count. It only works after
     * createView.
     */
    public void setSelectNumText(String num) {
        selectNumView.setText(num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_closed: {
                // Dismisses through UIUtils, and only while the dialog is showing.
                if (this != null && isShowing()) {
                    UIUtils.dismissDialog(this);
                }
                break;
            }
            case R.id.tv_btn_left: {
                // A tap with no listener set is ignored, and neither button closes the dialog
                // itself.
                if (leftClickListener != null) {
                    leftClickListener.onBtnLeftClick();
                }
                break;
            }
            case R.id.tv_btn_right: {
                if (rightClickListener != null) {
                    rightClickListener.onBtnRightClick();
                }
                break;
            }
            default:
                break;
        }
    }

    public void setOnBtnLeftClickListener(OnBtnLeftClick leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnBtnRightClickListener(OnBtnRightClick rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
