// Stand-in for the districtpicker library class com.zisj.districtpicker.CharacterPickerView: not
// served by any registry; written from the app's caller (widget/popupwindow/OptionsWindowHelper).
// Its views are built in code.
package com.zisj.districtpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels: province, city, district. Turning the province wheel refills the city
 * wheel with that province's cities, turning the city wheel refills the district wheel.
 */
public class CharacterPickerView extends LinearLayout {

    private final LoopView provinceWheel;
    private final LoopView cityWheel;
    private final LoopView districtWheel;

    private List<AreaInfoBean> provinces = new ArrayList<>();
    private List<List<AreaInfoBean>> cities;
    private List<List<List<AreaInfoBean>>> districts;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceWheel = addWheel(context);
        cityWheel = addWheel(context);
        districtWheel = addWheel(context);
        provinceWheel.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                fillCities(0);
                fillDistricts(0);
            }
        });
        cityWheel.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                fillDistricts(0);
            }
        });
    }

    /**
     * cities.get(i) are the cities of provinces.get(i), districts.get(i).get(j) the districts of
     * cities.get(i).get(j). Without cities or districts the wheels for them are hidden.
     */
    public void setPicker(List<AreaInfoBean> provinces, List<List<AreaInfoBean>> cities,
                          List<List<List<AreaInfoBean>>> districts) {
        this.provinces = provinces != null ? provinces : new ArrayList<AreaInfoBean>();
        this.cities = cities;
        this.districts = districts;
        cityWheel.setVisibility(cities != null ? View.VISIBLE : View.GONE);
        districtWheel.setVisibility(cities != null && districts != null ? View.VISIBLE : View.GONE);
        provinceWheel.setArrayList(namesOf(this.provinces));
        setSelectOptions(0, 0, 0);
    }

    /**
     * Turns the wheels to these positions, without telling anyone.
     */
    void setSelectOptions(int province, int city, int district) {
        provinceWheel.setCurrentItem(province);
        fillCities(city);
        fillDistricts(district);
    }

    /**
     * The positions of the three wheels; 0 for a hidden wheel.
     */
    int[] getCurrentItems() {
        return new int[]{provinceWheel.getCurrentItem(), cityWheel.getCurrentItem(), districtWheel.getCurrentItem()};
    }

    final void fillCities(int city) {
        cityWheel.setArrayList(namesOf(itemAt(cities, provinceWheel.getCurrentItem())));
        cityWheel.setCurrentItem(city);
    }

    final void fillDistricts(int district) {
        List<List<AreaInfoBean>> ofProvince = itemAt(districts, provinceWheel.getCurrentItem());
        districtWheel.setArrayList(namesOf(itemAt(ofProvince, cityWheel.getCurrentItem())));
        districtWheel.setCurrentItem(district);
    }

    private LoopView addWheel(Context context) {
        LoopView wheel = new LoopView(context);
        wheel.setCyclic(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static <T> T itemAt(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static List<String> namesOf(List<AreaInfoBean> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) {
            for (AreaInfoBean area : areas) {
                names.add(area.getName());
            }
        }
        return names;
    }
}
