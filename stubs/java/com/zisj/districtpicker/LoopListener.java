// Stand-in for the districtpicker library interface com.zisj.districtpicker.LoopListener: not served
// by any registry; written from the app's callers (widget/popupwindow/Options,
// SelectDelieveryWindow).
package com.zisj.districtpicker;

/**
 * Told which item a {@link LoopView} settled on after the user scrolled it.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
