// Stand-in for the districtpicker library class com.zisj.districtpicker.AreaListInfoBean: not served
// by any registry; written from the app's callers (entity/apientity/AreaListApiEntity, whose data
// it is, and utils/initProvinceUtils).
package com.zisj.districtpicker;

import java.util.List;

/**
 * The area list as the server sends it: {"list": [province, ...]}, each province holding its
 * cities and each city its districts in subData.
 */
public class AreaListInfoBean {

    private List<AreaInfoBean> list;

    public List<AreaInfoBean> getList() {
        return list;
    }
}
