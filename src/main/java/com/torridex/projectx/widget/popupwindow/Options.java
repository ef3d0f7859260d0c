/*
 * Binds a single-column list of strings to the LoopView inside a WheelView and reports selection
 * changes to an OnOptionChangedListener. Only the first level is used: the second and third lists
 * and positions are ignored, change events report -1 for them, and getCurrentPositions returns 0
 * for them. setItemsLinked must run first, since it looks up the LoopView that the other methods
 * use.
 */
package com.torridex.projectx.widget.popupwindow;

import android.view.View;

import com.zisj.districtpicker.LoopListener;
import com.zisj.districtpicker.LoopView;
import com.torridex.projectx.R;

import java.util.ArrayList;
import java.util.List;

public class Options {
    private WheelView wheelView;
    private List<String> items;
    private WheelView.OnOptionChangedListener changeListener;
    private LoopView loopView;
    public View getView() {
        return wheelView;
    }

    public Options(WheelView wheelView_) {
        wheelView = wheelView_;
    }

    public void setOnOptionChangedListener(WheelView.OnOptionChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setItems(ArrayList<String> items) {
        setItemsLinked(items, null,null);
    }
    // 数据
    public void setItemsLinked(List<String> options1Items,
                         List<List<String>> options2Items,
                         List<List<List<String>>> options3Items) {
        // A null list becomes an empty one, so the LoopView always gets a list.
        items = options1Items == null ? new ArrayList<String>() : options1Items;
        loopView = (LoopView) wheelView.findViewById(R.id.j_options1);
        loopView.setArrayList(items);
        loopView.setCurrentItem(0);
        loopView.setNotLoop();

        // Each wheel stop calls notifyChanged, which reads the index back from the LoopView.
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                notifyChanged();
            }
        });

        setCurrentPositions(0,0,0);
    }


    /**
     * 通知监听者当前选项已变化
     */
    final void notifyChanged() {
        // Without a listener, nothing is read or sent.
        if (changeListener != null) {
            int option1 = loopView.getCurrentItem();
            changeListener.onOptionChanged(wheelView, option1, -1, -1);
        }
    }

    public void setCyclic(boolean cyclic) {
        loopView.setCyclic(cyclic);
    }

    public int[] getCurrentPositions() {
        // Slots 1 and 2 stay 0.
        int[] currentPositions = new int[3];
        currentPositions[0] = loopView.getCurrentItem();
        return currentPositions;
    }

    public void setCurrentPositions(int option1, int option2, int option3) {
        loopView.setCurrentItem(option1);
    }
}
