/*
 * Supplies the order-list pages of a view pager, one page per title. Each OrderListFragment is
 * created once and cached by position. Each new fragment gets a "type" argument chosen from its
 * position, so each tab lists a different kind of order. The activity and fragment manager are
 * held through weak references, and getItem returns null once the manager has been collected.
 */
package com.torridex.projectx.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.vp.order.OrderListFragment;

import java.lang.ref.WeakReference;

public class OrderPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private WeakReference<AppBaseActivity> activityRef;
    private WeakReference<FragmentManager> managerRef;
    private final String[] titles;
    /**
     * Cache of created fragments keyed by page position, sized to the number of titles.
     */
    private SparseArray<OrderListFragment> fragments;
    public OrderPagerFragmentAdapter(AppBaseActivity activity, FragmentManager fm, String[] titles) {
        super(fm);
        activityRef = new WeakReference<>(activity);
        managerRef = new WeakReference<>(fm);
        this.titles = titles;
        this.fragments = new SparseArray<>(titles.length);
    }

    @Override
    public Fragment getItem(int position) {
        OrderListFragment fragment = null;
        FragmentManager manager = managerRef.get();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // Reuses the cached fragment when the pager asks for a position again, so arguments
            // are set only on first creation.
            fragment = fragments.get(position);
            if (fragment == null) {
                fragment = new OrderListFragment();
                fragments.put(position, fragment);
                Bundle bundle = new Bundle();
                // Maps the tab position to the order type to list
                switch (position) {
                    // For example, tab 0 gets type -1, tab 4 gets type 5 and tab 5 gets type 0.
                    // Positions above 6 get an empty bundle with no type.
                    case 0:
                        bundle.putInt("type", -1);
                        break;
                    case 1:
                        bundle.putInt("type", 1);
                        break;
                    case 2:
                        bundle.putInt("type", 2);
                        break;
                    case 3:
                        bundle.putInt("type", 3);
                        break;
                    case 4:
                        bundle.putInt("type", 5);
                        break;
                    case 5:
                        bundle.putInt("type", 0);
                        break;
                    case 6:
                        bundle.putInt("type", 6);
                        break;
                }
                fragment.setArguments(bundle);
            }
            if (fragment != null) {
                transaction.add(fragment, titles[position]);
            }

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array; null titles give zero pages.
        return titles == null ? 0 : titles.length;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Leaves removal and saving of the page's state to FragmentStatePagerAdapter.
        super.destroyItem(container, position, object);
    }
}
