/*
 * A FrameLayout whose nudgeRight moves it 12 pixels right by offsetting its edges directly,
 * without requesting layout.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.widget.FrameLayout;

public class VerLimitScrollLayout extends FrameLayout {
    ViewDragHelper dragHelper;
    public VerLimitScrollLayout(Context context) {
        super(context);
    }


    void nudgeRight(){
        offsetLeftAndRight(12);
    }
}
