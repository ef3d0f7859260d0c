/*
 * Gives a FragmentStatePagerAdapter five main-tab fragments. Positions 0 to 4 map to home, focus,
 * shopping mall, messages and owner. The MainActivity is held weakly, and getItem returns null
 * when the activity has been collected. Each new fragment is also added to a transaction on the
 * activity's support fragment manager under its own tag.
 */
package com.torridex.projectx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.main.focus.FocusFragment;
import com.torridex.projectx.vp.main.home.HomeFragment;
import com.torridex.projectx.vp.main.msg.MessageFragment;
import com.torridex.projectx.vp.main.owner.OwnerFragment;
import com.torridex.projectx.vp.main.shopping.ShoppingMallFragment;

import java.lang.ref.WeakReference;

public class HomePagerFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * A weak reference, so the adapter does not keep the activity alive.
     */
    private WeakReference<MainActivity> activityRef;

    public HomePagerFragmentAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null when the activity is gone or the position is outside 0 to 4.
        Fragment fragment = null;
        MainActivity activity = activityRef.get();
        if (activity != null) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
           switch (position) {
               case 0:
                   fragment = new HomeFragment();
                   break;
               case 1:
                   fragment = new FocusFragment();
                   break;
               case 2:
                   fragment = new ShoppingMallFragment();
                   break;
               case 3:
                   fragment = new MessageFragment();
                   break;
               case 4:
                   fragment = new OwnerFragment();
                    break;
           }

            // The cast requires each tab fragment to extend BaseFragment, which supplies the tag.
            if (fragment != null)
            fragmentTransaction.add(fragment, ((BaseFragment) fragment).getFragmentTag());
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Matches the five positions handled in getItem.
        return 5;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates, so the state adapter's own destroy handling applies.
        super.destroyItem(container, position, object);
    }

}
