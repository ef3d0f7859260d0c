/*
 * Holds the parameters an activity passes to the fragment it shows.
 */
package com.torridex.commonlibrary.core;

/**
 * Parameters handed to a fragment when an activity shows it. data holds them as one JSON string.
 */
public class FragmentParam {

    public Object data;
}
