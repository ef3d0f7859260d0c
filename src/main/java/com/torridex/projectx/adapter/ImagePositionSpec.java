package com.torridex.projectx.adapter;

import android.os.Build;

/**
 * Packs a size and a mode into one int and reads them back, in the manner of a measure spec.
 */
public  class ImagePositionSpec {
    public static final int MODE_UNSPECIFIED = 0;
    public static final int MODE_EXACTLY = 1 << 30;
    /**
     * 1 << 31 is Integer.MIN_VALUE, so an AT_MOST spec is a negative int.
     */
    public static final int MODE_AT_MOST = 1 << 31;
    private static final int MODE_SHIFT = 30;
    private static final int MODE_MASK = 0x3 << MODE_SHIFT;

    private static boolean legacyLayout;

    /**
     * The mode occupies the top two bits and the size the low 30. For example, size 100 with
     * MODE_EXACTLY gives 0x40000064, which reads back as size 100 and mode 0x40000000. On API 17
     * and below, size and mode are added without masking.
     */
    public static int makeMeasureSpec(int size, int mode) {
        legacyLayout = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
        return legacyLayout ? size + mode : (size & ~MODE_MASK) | (mode & MODE_MASK);
    }

    public static int getMode(int measureSpec) {
        return (measureSpec & MODE_MASK);
    }

    /**
     * Any size bits above the low 30 are dropped.
     */
    public static int getSize(int measureSpec) {
        return (measureSpec & ~MODE_MASK);
    }
}
