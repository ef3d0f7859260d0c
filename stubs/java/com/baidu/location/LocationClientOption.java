// Stand-in for the Baidu location SDK class com.baidu.location.LocationClientOption: not served by
// any registry; used with the LocationClient stand-in.
package com.baidu.location;

/**
 * Options of a {@link LocationClient}. The scan span is the time between two answers in ms; below
 * 1000 the client answers once per start.
 */
public class LocationClientOption {

    private int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
