package com.torridex.projectx.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.widget.dialog.CornerUtils;

/**
 * <pre>
 * 功能：选择购买数量  [-][数量][+]，数量最小为 1
 * </pre>
 */
public class SingleAddAndSubView extends LinearLayout implements View.OnClickListener {
    private static final int MIN_NUM = 1;
    private TextView subView;
    private TextView numView;
    private TextView addView;
    private int num = MIN_NUM;

    public SingleAddAndSubView(Context context) {
        this(context, null);
    }

    public SingleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (32 * density);
        int borderColor = Color.parseColor("#DADADE");

        subView = createCell(context, "-");
        subView.setBackgroundDrawable(CornerUtils.buttonSelector(0, Color.WHITE, borderColor, -1));
        subView.setOnClickListener(this);
        addView(subView, new LayoutParams(size, size));

        numView = createCell(context, String.valueOf(num));
        numView.setBackgroundColor(Color.WHITE);
        LayoutParams numParams = new LayoutParams((int) (50 * density), size);
        numParams.leftMargin = (int) density;
        numParams.rightMargin = (int) density;
        addView(numView, numParams);

        addView = createCell(context, "+");
        addView.setBackgroundDrawable(CornerUtils.buttonSelector(0, Color.WHITE, borderColor, -1));
        addView.setOnClickListener(this);
        addView(addView, new LayoutParams(size, size));

        setBackgroundColor(borderColor);
        int border = (int) Math.max(1, density);
        setPadding(border, border, border, border);
        updateViews();
    }

    private TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cell.setTextColor(Color.parseColor("#383838"));
        return cell;
    }

    @Override
    public void onClick(View v) {
        if (v == subView) {
            if (num > MIN_NUM) {
                num--;
            }
        } else if (v == addView) {
            num++;
        }
        updateViews();
    }

    private void updateViews() {
        numView.setText(String.valueOf(num));
        subView.setEnabled(num > MIN_NUM);
    }

    /**
     * 设置当前数量，小于 1 时按 1
     */
    public void setSkuStock(int num) {
        this.num = Math.max(MIN_NUM, num);
        updateViews();
    }

    /**
     * 当前选择的数量
     */
    public int getSkuStockNum() {
        return num;
    }
}
