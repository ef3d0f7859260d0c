/*
 * Extends the photo picker's pager fragment with three extra arguments. newInstance stores the
 * paths and the start index under the base class keys ARG_PATH and ARG_CURRENT_ITEM, so the base
 * class reads its usual arguments. The screen location, page and container id go under this
 * class's own keys and stay available through getArguments.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.fragment.ImagePagerFragment;

/**
 * Full-screen pager over the note's pictures, opened from the note editor. It also keeps where the
 * tapped picture sat on screen and its page and container, for the way back.
 */
public class ImagePagerDitalFragment extends ImagePagerFragment {
    public static final String ARG_SCREEN_LOCATION = "ARG_SCREEN_LOCATION";
    public static final String ARG_CURRENT_PAGE = "ARG_CURRENT_PAGE";
    public static final String ARG_PARENT_LAYOUT_ID = "ARG_PARENT_LAYOUT_ID";

    public static ImagePagerDitalFragment newInstance(List<String> paths, int currentItem,
                                                      int[] screenLocation, int currentPage,
                                                      int parentLayoutId) {
        ImagePagerDitalFragment fragment = new ImagePagerDitalFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because Bundle stores only that list type; a null paths list
        // throws NullPointerException here.
        args.putStringArrayList(ARG_PATH, new ArrayList<String>(paths));
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        args.putIntArray(ARG_SCREEN_LOCATION, screenLocation);
        args.putInt(ARG_CURRENT_PAGE, currentPage);
        args.putInt(ARG_PARENT_LAYOUT_ID, parentLayoutId);
        fragment.setArguments(args);
        return fragment;
    }
}
