// Stand-in for the PhotoPicker library interface me.iwf.photopicker.event.OnItemCheckListener: not
// served by any registry; written from the app's caller (vp/inote/fragments/NodePicSelectedFragment),
// which implements it under the one-letter name a.
package me.iwf.photopicker.event;

import me.iwf.photopicker.entity.Photo;

/**
 * Asked before a photo's check mark changes.
 */
public interface OnItemCheckListener {

    /**
     * @param position          the photo's position in the grid
     * @param photo             the photo
     * @param isCheck           whether the photo is checked now, before the change
     * @param selectedItemCount how many photos are checked now
     * @return true to let the check mark change
     */
    boolean a(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
