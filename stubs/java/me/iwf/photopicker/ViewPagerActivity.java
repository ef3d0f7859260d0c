// Stand-in for the PhotoPicker library class me.iwf.photopicker.ViewPagerActivity: not served by any
// registry; opened by the app (adapter/GoodImagesAdapter, adapter/WindowAdapter,
// vp/order/OrderDetailActivity.PhotoClickListener) with the extras "photos" and "current_item".
package me.iwf.photopicker;

/**
 * Pages through images to look at them, opening on "current_item", with "n/total" in the bar. It
 * never deletes: it is the photo pager without the delete button.
 */
public class ViewPagerActivity extends PhotoPagerActivity {

    @Override
    protected boolean canDelete() {
        return false;
    }
}
