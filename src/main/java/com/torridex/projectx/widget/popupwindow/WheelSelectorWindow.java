/*
 * Popup with one wheel of labels built from a map of items, which reports the item the user picks.
 * The constructor copies the map values, in the map's iteration order, into items, and copies
 * their wheel names into the labels given to the wheel. As a result, wheel position i always
 * matches items index i. Submit looks up the item at the wheel's first position, passes it to the
 * listener and then dismisses. Cancel dismisses first and then notifies the listener.
 */
package com.torridex.projectx.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.BaseWrapWheelString;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WheelSelectorWindow<T extends BaseWrapWheelString> extends BasePopupwindow {
    /**
     * Parallel to the wheel's labels: index i holds the item shown at wheel position i.
     */
    private List<T> items;
    @BindView(R.id.j_optionspicker)
    WheelView mWheelView;

    private WeakReference<Context> contextRef;

    /**
     * Uses only the first-level position. For example, positions {2, 0, 0} give items.get(2).
     * Returns null when the wheel reports no positions.
     */
    public T getSelectedItem() {

        T item = null;
        int[] currentItems = mWheelView.getCurrentItems();
        if (currentItems != null && currentItems.length > 0) {
            int index = currentItems[0];
            item = items.get(index);
        }

        return item;
    }

    @OnClick(R.id.j_btnSubmit)
    public void submit(View view) {
        T item = getSelectedItem();
        // The listener can receive null if the wheel reported no positions.
        if (listener != null) {
            listener.onSelected(item);
        }

        dismiss();
    }

    @OnClick(R.id.j_btnCancel)
    public void cancel(View view) {
        // The popup is dismissed before the listener runs, which is the reverse of the order in
        // submit.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public WheelSelectorWindow(Activity context, Map<Integer, T> data) {
        super(context);

        // Item order follows the map's key iteration: a TreeMap gives ascending keys, while a
        // HashMap gives no fixed order. The keys themselves are not kept.
        Set<Integer> keys = data.keySet();

        items = new ArrayList<>();

        List<String> labels = new ArrayList<>();

        for (Integer k : keys) {
            T item = data.get(k);
            items.add(item);
            labels.add(item.getWheelName());
        }


        // A weak reference does not keep the activity from being collected.
        contextRef = new WeakReference<Context>(context);

        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.select_shopname_pupupwindow, null);
        // Binding must come before setPicker, because binding is what assigns mWheelView from the
        // inflated view.
        ButterKnife.bind(this, view);
        mWheelView.setPicker(labels);
        setAnimationStyle(R.style.AnimBottom);
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

}
