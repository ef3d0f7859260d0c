// Stand-in for the PhotoPicker library class me.iwf.photopicker.PhotoPagerActivity: not served by any
// registry; opened by the app (AddReferDrawFragment, RefundApplyFragment, RefundDetailFragment.PhotoItemClickListener)
// with the extras "photos", "current_item", "show_delete" and "extra_delete_withnotitle". Its views
// are built in code.
package me.iwf.photopicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.iwf.photopicker.fragment.ImagePagerFragment;

/**
 * Pages through photos, opening on "current_item", with "n/total" in the bar. With "show_delete"
 * (or "extra_delete_withnotitle", which also leaves out the "n/total" title) the bar has a delete
 * button that removes the photo shown; once a photo is deleted the activity returns RESULT_OK with
 * the photos left under "SELECTED_PHOTOS", and it closes when none are left. Without a deletion it
 * returns RESULT_CANCELED.
 */
public class PhotoPagerActivity extends FragmentActivity {

    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_SHOW_DELETE = "show_delete";
    public static final String EXTRA_DELETE_WITH_NO_TITLE = "extra_delete_withnotitle";

    private ImagePagerFragment pagerFragment;
    private TextView titleView;
    private boolean showTitle;
    private boolean listening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> photos = intent.getStringArrayListExtra(EXTRA_PHOTOS);
        int currentItem = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);
        boolean deleteWithNoTitle = intent.getBooleanExtra(EXTRA_DELETE_WITH_NO_TITLE, false);
        boolean showDelete = canDelete() && (deleteWithNoTitle || intent.getBooleanExtra(EXTRA_SHOW_DELETE, false));
        showTitle = !deleteWithNoTitle;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        titleView = barText("");
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (showDelete) {
            TextView delete = barText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            bar.addView(delete);
        }
        int barHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        setContentView(root);

        setResult(RESULT_CANCELED);
        if (savedInstanceState == null) {
            pagerFragment = ImagePagerFragment.newInstance(photos, currentItem);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), pagerFragment).commitNow();
        } else {
            pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(container.getId());
        }
    }

    /**
     * Whether this pager may delete photos when asked to by the extras.
     */
    protected boolean canDelete() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pager exists once the fragment's view has been made, which happens during onStart.
        ViewPager viewPager = pagerFragment != null ? pagerFragment.getViewPager() : null;
        if (viewPager != null && !listening) {
            listening = true;
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTitle();
                }
            });
        }
        updateTitle();
    }

    final void deleteCurrent() {
        ArrayList<String> paths = pagerFragment.getPaths();
        int current = pagerFragment.getCurrentItem();
        if (current < 0 || current >= paths.size()) {
            return;
        }
        paths.remove(current);
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(paths));
        setResult(RESULT_OK, result);
        pagerFragment.getViewPager().getAdapter().notifyDataSetChanged();
        if (paths.isEmpty()) {
            finish();
            return;
        }
        updateTitle();
    }

    final void updateTitle() {
        if (!showTitle || pagerFragment == null) {
            titleView.setText("");
            return;
        }
        int total = pagerFragment.getPaths().size();
        titleView.setText(total == 0 ? "" : (pagerFragment.getCurrentItem() + 1) + "/" + total);
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
