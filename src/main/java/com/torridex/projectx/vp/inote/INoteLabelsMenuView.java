/*
 * A white horizontal bar built in code, with one centred text item that shows its icon above the
 * label, uses 14sp text and has the same padding on every side. The caller attaches a single click
 * listener to that item with setOnMenuClickListener, and calls refresh to reset the item whenever
 * the menu is shown again.
 */
package com.torridex.projectx.vp.inote;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.R;

/**
 * The menu that opens at the bottom of the add-label screen after a tap on the picture: its one
 * entry adds a goods label (the caller then opens the goods bought before).
 */
public class INoteLabelsMenuView extends LinearLayout {
    /**
     * The only child, so the listener and the state reset apply to it alone.
     */
    private final TextView goodsItem;

    public INoteLabelsMenuView(Context context) {
        this(context, null);
    }

    public INoteLabelsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.white));
        goodsItem = new TextView(context);
        goodsItem.setGravity(Gravity.CENTER);
        goodsItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        goodsItem.setTextColor(getResources().getColor(R.color.font_primary_color));
        goodsItem.setText(R.string.good);
        // The arguments are left, top, right and bottom, and 0 means no drawable, so the icon sits
        // above the text.
        goodsItem.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.drawable_labeltype_good, 0, 0);
        int padding = getResources().getDimensionPixelOffset(R.dimen.DIMEN_16_0PX);
        goodsItem.setPadding(padding, padding, padding, padding);
        addView(goodsItem);
    }

    /**
     * Replaces any listener set earlier on the item.
     */
    public void setOnMenuClickListener(View.OnClickListener listener) {
        goodsItem.setOnClickListener(listener);
    }

    /** Shows the menu entry as new each time the menu opens. */
    public void refresh() {
        // Clears any pressed state left on the item and enables it again, even if the caller
        // disabled it.
        goodsItem.setPressed(false);
        goodsItem.setEnabled(true);
        requestLayout();
    }
}
