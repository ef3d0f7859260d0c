/*
 * Adapts the options window's three-level listener to a single selected method: the default
 * onOptionsSelected passes province, city and district through unchanged, so implementers only
 * write selected.
 */
package com.torridex.projectx.widget.popupwindow;

import com.zisj.districtpicker.AreaInfoBean;

/**
 * 地区选择的回调：选定省、市、区后调用 selected
 */
public interface RegionSelectCallback extends OptionsWindowHelper.OnOptionsSelectListener {
    void selected(AreaInfoBean province, AreaInfoBean city, AreaInfoBean county);

    @Override
    default void onOptionsSelected(AreaInfoBean province, AreaInfoBean city, AreaInfoBean district) {
        selected(province, city, district);
    }
}
