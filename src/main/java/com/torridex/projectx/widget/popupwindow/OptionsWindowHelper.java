/*
 * Builds a province, city and district picker window and feeds it from an area tree flattened into
 * three static lists. bindPicker fills the lists once, on first use, and every later window reuses
 * them. The select listener then maps the picked indices back to AreaInfoBean objects. Index i in
 * provinces lines up with cities.get(i), and city j of that province lines up with
 * districts.get(i).get(j).
 */
package com.torridex.projectx.widget.popupwindow;

import android.content.Context;

import com.zisj.districtpicker.AreaInfoBean;
import com.zisj.districtpicker.CharacterPickerView;
import com.zisj.districtpicker.CharacterPickerWindow;
import com.torridex.projectx.utils.initProvinceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionsWindowHelper {


    private OptionsWindowHelper() {
        // inhibit initialization
    }

    public static CharacterPickerWindow createWindow(Context context, final OnOptionsSelectListener listener) {
        CharacterPickerWindow window = new CharacterPickerWindow(context);
        // Must run before the select callback can fire, since the callback reads the static lists
        // that this fills.
        bindPicker(window.getPickerView());
        window.setSelectOptions(0,0,0);
        window.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Indices past any list's end drop the selection silently; the && order makes each
                // lookup happen only after the index above it has been checked.
                if(listener != null && option1 < provinces.size() && option2 < cities.get(option1).size() && option3 < districts.get(option1).get(option2).size()){
                    AreaInfoBean p = provinces.get(option1);
                    AreaInfoBean c = cities.get(option1).get(option2);
                    AreaInfoBean d = districts.get(option1).get(option2).get(option3);
                    listener.onOptionsSelected(p,c,d);
                }
            }
        });
        return window;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelected(AreaInfoBean province, AreaInfoBean city, AreaInfoBean district);
    }


    /**
     * Null until the first bindPicker call, then shared by every window in the process.
     */
    static List<AreaInfoBean> provinces = null;
    static List<List<AreaInfoBean>> cities = null;
    static List<List<List<AreaInfoBean>>> districts = null;

    public static void bindPicker(CharacterPickerView pickerView){
        if(provinces == null){
            provinces = new ArrayList<>();
            cities = new ArrayList<>();
            districts = new ArrayList<>();

            Map<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> areaTree = initProvinceUtils.getAreaTree();

            // List order follows the entry-set order of the map returned by getAreaTree.
            for (Map.Entry<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> entry : areaTree.entrySet()) {
                AreaInfoBean province = entry.getKey();
                Map<AreaInfoBean, List<AreaInfoBean>> children = entry.getValue();
                provinces.add(province);
                List<AreaInfoBean> cityList = new ArrayList<>();
                List<List<AreaInfoBean>> districtList = new ArrayList<>();
                for (Map.Entry<AreaInfoBean, List<AreaInfoBean>> cityEntry : children.entrySet()) {
                    AreaInfoBean city = cityEntry.getKey();
                    List<AreaInfoBean> districtInfo = cityEntry.getValue();
                    cityList.add(city);
                    // Each district list is copied, so the cache does not share lists with the
                    // area tree.
                    districtList.add(new ArrayList<>(districtInfo));
                }
                cities.add(cityList);
                districts.add(districtList);
            }
        }
        pickerView.setPicker(provinces, cities, districts);
    }
}
