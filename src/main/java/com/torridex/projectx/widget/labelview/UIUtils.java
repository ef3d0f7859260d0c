/*
 * Small UI helpers: a bit-flag test, a centred short toast built from a layout, and showLabel,
 * which builds a LabelView for a tag and attaches it to an image container.
 */
package com.torridex.projectx.widget.labelview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class UIUtils {

    public static final int MODE_SMALL = 2;
    public static final int MODE_MEDIUM = 4;
    public static final int MODE_LARGE = 8;

    public static final int ALIGN_START = 2;
    public static final int ALIGN_CENTER = 4;
    public static final int ALIGN_END = 8;


    /**
     * 判断flag是否存在
     */
    public static boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set. For example, flags 6 gives true for MODE_MEDIUM
        // 4 but false for MODE_LARGE 8; flag 0 is always true.
        return (flags & flag) == flag;
    }

    public static Toast makeToast(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(layoutId, null);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * 显示标签
     */
    public static void showLabel(ViewGroup imageContainer, TagItem tag) {
        LabelView labelView = new LabelView(imageContainer.getContext());
        labelView.setTagInfo(tag);
        // Stored tag coordinates are scaled by container width over 1242 on both axes; for
        // example, x 400 in a 621-wide container gives 200.
        int lx = (int) (tag.getX() * (imageContainer.getWidth() / 1242.0));
        int ly = (int) (tag.getY() * (imageContainer.getWidth() / 1242.0));

        labelView.attachToGroup(imageContainer, lx, ly, tag.isLeft());
        labelView.startPulseAnimation();
    }
}
