// Stand-in for the Baidu location SDK interface com.baidu.location.BDLocationListener: not served by
// any registry; written from the app's callers (DeliveryEditFragment, PersonalModifyFragment).
package com.baidu.location;

/**
 * Receives each answer of a {@link LocationClient}.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
