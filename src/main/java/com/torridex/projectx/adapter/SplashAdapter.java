/*
 * Pages through a fixed array of drawable resource ids in a ViewPager. A fresh image page is
 * inflated each time the pager needs one and removed when the pager drops it. The page view itself
 * is the key object, which is why isViewFromObject compares by identity.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torridex.projectx.R;

public class SplashAdapter extends PagerAdapter {

    private int[] imageIds;
    private Context context;

    public SplashAdapter(Context context, int[] resList) {
        this.context = context;
        this.imageIds = resList;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages instead of failing.
        return imageIds != null ? imageIds.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View inflate = View.inflate(context, R.layout.item_splash_image, null);
        ImageView iv_splash_view = (ImageView) inflate.findViewById(R.id.item_splash_view);
        iv_splash_view.setImageResource(imageIds[position]);

        try {
            // If adding the page fails, the error is only printed and the page is still returned.
            container.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inflate;
    }
}
