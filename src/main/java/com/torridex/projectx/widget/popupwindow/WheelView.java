/*
 * Frame layout that inflates a picker layout into itself and hands all selection work to an
 * Options object. Every constructor ends in initView, so mOption exists before any setter is
 * called. setPicker supplies one level of labels and passes null for the second and third levels.
 * The position setters fill up to three levels and pass 0 for the unused ones, and getCurrentItems
 * reads the chosen positions back.
 */
package com.torridex.projectx.widget.popupwindow;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torridex.projectx.R;

import java.util.List;

public class WheelView extends FrameLayout {

    private Options mOption;

    public WheelView(Context context) {
        super(context);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * FrameLayout has a four-argument constructor only from API 21 onwards, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root makes the picker layout a child of the frame. Options is
        // created afterwards and receives this view.
        View.inflate(context, R.layout.picker_view, this);
        mOption = new Options(this);
    }

    /***
     * 设置可显示的数据
     *
     */
    public void setPicker(List<String> options1) {
        mOption.setItemsLinked(options1, null, null);
    }

    /**
     * Sets only the first level; for example, setSelectOptions(3) passes (3, 0, 0).
     */
    public void setSelectOptions(int option1) {
        mOption.setCurrentPositions(option1, 0, 0);
    }

    public void setCurrentItems(int option1, int option2) {
        mOption.setCurrentPositions(option1, option2, 0);
    }

    public void setCurrentItemsAll(int option1, int option2, int option3) {
        mOption.setCurrentPositions(option1, option2, option3);
    }


    /**
     * 是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        mOption.setCyclic(cyclic);
    }

    /**
     * Makes the same setCurrentPositions call as setCurrentItemsAll.
     */
    public void setCurrentItemsSmooth(final int option1, final int option2, final int option3) {

        mOption.setCurrentPositions(option1, option2, option3);
    }


    //返回当前选中的结果对应的位置数组 因为支持三级联动效果，分三个级别索引，0，1，2。
    public int[] getCurrentItems() {
        return mOption.getCurrentPositions();
    }

    /**
     * 设置选项的监听器
     */
    public void setOnOptionChangedListener(OnOptionChangedListener OnOptionChangedListener) {
        mOption.setOnOptionChangedListener(OnOptionChangedListener);
    }



    public interface OnOptionChangedListener {
        void onOptionChanged(WheelView wheelView, int m, int n, int v);
    }
}
