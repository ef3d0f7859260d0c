// Stand-in for the Baidu location SDK class com.baidu.location.BDLocation: not served by any
// registry; written from the app's callers (DeliveryEditFragment, PersonalModifyFragment) and the
// location client stand-in.
package com.baidu.location;

/**
 * One answer of the location client. Without a fix the type is an error code and the address
 * parts are null.
 */
public class BDLocation {

    /** No fix: neither satellite nor network positioning could locate the device. */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(int locType, String province, String city, String district) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
