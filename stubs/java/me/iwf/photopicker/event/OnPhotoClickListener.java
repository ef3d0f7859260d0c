// Stand-in for the PhotoPicker library interface me.iwf.photopicker.event.OnPhotoClickListener: not
// served by any registry; written from the app's caller (vp/inote/fragments/NodePicSelectedFragment),
// which implements it under the one-letter name a.
package me.iwf.photopicker.event;

import android.view.View;

/**
 * Told when a photo of the grid is tapped.
 */
public interface OnPhotoClickListener {

    /**
     * @param view       the tapped cell
     * @param position   the photo's position among the photos
     * @param showCamera whether the grid shows a camera cell before the photos
     */
    void a(View view, int position, boolean showCamera);
}
