// Stand-in for the PhotoPicker library class me.iwf.photopicker.utils.PhotoPickerIntent: not served
// by any registry; written from the app's callers (AddReferDrawFragment, PersonalInfoFragment,
// RefundApplyFragment), which call its setters by the one-letter name a.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * Opens the photo picker. The picked paths come back in the result's string list
 * "SELECTED_PHOTOS".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * How many photos may be picked at most.
     */
    public void a(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /**
     * Whether the grid starts with a cell that takes a new photo with the camera.
     */
    public void a(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
