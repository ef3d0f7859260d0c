/*
 * Supplies one web-view page per mall channel. getItem creates each SMWebViewFragment at most once
 * per position, keeps it in a position-keyed SparseArray, and passes in a URL built from the
 * channel id. Position 0 opens shopping.html and later positions open channel.html. The host
 * fragment and FragmentManager are held weakly, and if the manager has been collected getItem
 * returns null.
 */
package com.torridex.projectx.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.MallChannelEntity;
import com.torridex.projectx.utils.GetURL;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.main.SMWebViewFragment;
import com.torridex.projectx.vp.main.shopping.ShoppingMallFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 商场下标签页面
 */
public class ShoppingMallPagerFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * A weak reference does not keep the host fragment reachable; new pages receive whatever it
     * holds at creation time, possibly null.
     */
    private WeakReference<ShoppingMallFragment> fragmentRef;

    private WeakReference<FragmentManager> managerRef;

    private List<MallChannelEntity> channels;

    /**
     * Sized to the channel count; later getItem calls for the same position return the cached
     * fragment instead of building a new one.
     */
    private SparseArray<SMWebViewFragment> fragmentCache;

    public ShoppingMallPagerFragmentAdapter(ShoppingMallFragment fragment, FragmentManager fm, List<MallChannelEntity> channels) {
        super(fm);
        fragmentRef = new WeakReference<>(fragment);
        managerRef = new WeakReference<>(fm);
        this.channels = channels;
        this.fragmentCache = new SparseArray<>(channels.size());
    }

    @Override
    public Fragment getItem(int position) {
        FragmentManager fm = managerRef.get();
        SMWebViewFragment viewFragment = null;
        if (fm != null) {
            // The fragment is added to this transaction with the channel's specialName as its tag.
            FragmentTransaction ft = fm.beginTransaction();

            viewFragment = fragmentCache.get(position);
            if (viewFragment == null) {
                viewFragment = new SMWebViewFragment();
                viewFragment.setFragmentParam(fragmentRef.get());
                viewFragment.setProgressBarSuppressed(true);
                fragmentCache.put(position, viewFragment);
                //传递给fragment参数
                Bundle data = new Bundle();
                // The URL argument is set only when the fragment is first created, so a cached
                // fragment keeps its original URL.
                data.putString("url", buildUrl(position));
                viewFragment.setArguments(data);
            }

            if (viewFragment != null) {
                ft.add(viewFragment, channels.get(position).getSpecialName());
            }

        }


        return viewFragment;
    }

    private String buildUrl(int position) {
        //获得选中应该打开地址
        MallChannelEntity channel = channels.get(position);
        String url;
        // For the first channel, an id of -1 is replaced by the R.string.empty text; an id of 12
        // gives BASE_URL + "shopping.html?channelid=12".
        if (position == 0) {
            int channelId = channel.getId();
            url = StringUtils.concat(GetURL.BASE_URL, "shopping.html?channelid=", channelId != -1 ? String.valueOf(channelId) : ResourceUtil.getString2(R.string.empty));
            LogUtil.log("url", url);
        } else {
            url = StringUtils.concat(GetURL.BASE_URL, "channel.html?channelid=", String.valueOf(channel.getId()));
            LogUtil.log("url", url);
        }
        return url;
    }


    @Override
    public int getCount() {
        // A null channel list reports zero pages.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public List<MallChannelEntity> getChannels() {
        return channels;
    }

    /**
     * The URL is rebuilt from the channel rather than read back from the fragment's arguments.
     */
    public String getUrl(int position) {
        return buildUrl(position);
    }

    public MallChannelEntity getChannel(int position) {
        return channels.get(position);
    }
}
