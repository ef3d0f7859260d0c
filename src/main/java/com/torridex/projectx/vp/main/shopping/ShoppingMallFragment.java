/*
 * Shows the shopping mall screen as a tabbed pager of channel pages, with cart and share buttons.
 * initListeners builds the component and injects the presenter, and onCreateView binds the views
 * and registers on EventBus. After that, events drive the screen: an update event makes the
 * presenter reload channels, which return through showChannels to rebuild the tabs; a switch event
 * selects a tab; a cart count event toggles the cart dot. The share button asks the presenter for
 * the current channel's share link, which comes back through showShareDialog.
 */
package com.torridex.projectx.vp.main.shopping;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.ShoppingMallPagerFragmentAdapter;
import com.torridex.projectx.entity.MallChannelEntity;
import com.torridex.projectx.event.ShoppingCartNumEvent;
import com.torridex.projectx.event.ShoppingSwitchChannelEvent;
import com.torridex.projectx.event.UpdateShoppingChannelEvent;
import com.torridex.projectx.repository.mall.DaggerMallDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.Constants;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.vp.main.MainBaseFragment;
import com.torridex.projectx.vp.main.SMWebViewFragment;
import com.torridex.projectx.widget.NoScrollViewPager;
import com.torridex.projectx.widget.ShoppingSearchBar;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class ShoppingMallFragment extends MainBaseFragment implements SMWebViewFragment.WebViewCanDoRefreshListener, ShoppingMallContract.View {

    @BindView(R.id.stl_shopping_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_shopping)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ssb_shopping)
    ShoppingSearchBar mSearchBar;
    @BindView(R.id.sl_shopping_scrolllayout)
    ScrollableLayoutForShoppingMall mScrollLayout;

    private ShoppingMallPagerFragmentAdapter pagerAdapter;

    /**
     * Created on the first share and reused afterwards.
     */
    ShareDialog shareDialog;
    private ShoppingViewPagerCanScrollListener canScrollListener;

    @Inject
    ShoppingMallPresenter presenter;

    @Override
    public void setPresenter(ShoppingMallContract.Presenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registration comes after binding because the event handlers use the bound widgets.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {
        // Injection sets presenter, and the presenter's bindView calls setPresenter back on this
        // fragment during this same call. A new MallDSComponent is created on each call.
        DaggerShoppingMallComponent.builder()
                .mallDSComponent(DaggerMallDSComponent.create())
                .viewModule(new ShoppingMallViewModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        canScrollListener = new ShoppingViewPagerCanScrollListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the scroll layout's scrollable container in step with the page now shown.
                updateScrollHelper(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @OnClick({R.id.rl_shoppingcart_toggle, R.id.rl_share_toggle})
    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.rl_share_toggle:
                // With no adapter there are no channels yet, so share does nothing. The presenter
                // hides the loading indicator when the share link request succeeds or fails.
                if (pagerAdapter != null) {
                    showLoading();
                    int currentItem = mViewPager.getCurrentItem();
                    MallChannelEntity channel = pagerAdapter.getChannel(currentItem);
                    // On the first tab this is the entry the presenter prepends, so the link is
                    // requested with id -1.
                    presenter.loadChannel(channel.getId());
                }
                break;
            case R.id.rl_shoppingcart_toggle:
                ActivityUtils.openShoppingCart(getContext());
                break;
        }
    }

    @Override
    public void showShareDialog(final String shareText) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }
        shareDialog.showWithAnimation(R.style.AnimBottom);
        shareDialog.setCanceledOnTouchOutside(true);
        final int currentItem = mViewPager.getCurrentItem();
        // The share title is taken from the channel shown when the dialog opens and kept for the
        // click listener.
        final String specialName = pagerAdapter.getChannel(currentItem).getSpecialName();
        shareDialog.setClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShare(SHARE_MEDIA shareMedia) {

                ShareUtil.shareWithImage(getBaseActivity(), specialName, null, null, shareText, shareMedia, true);
                UIUtils.dismissDialog(shareDialog);
            }

            @Override
            public void onCopyLink() {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(shareText.trim());
                showToast(ResourceUtil.getString2(R.string.content_has_copy));
            }
        });
    }

    @Override
    public void showChannels(List<MallChannelEntity> channels) {
        // Tabs are rebuilt only when there is no adapter yet or the channel count changed. For
        // example, with 5 tabs a new list of 5 channels keeps the old tabs, even if the channels
        // differ, while a list of 6 rebuilds them.
        if (pagerAdapter != null && channels.size() != pagerAdapter.getCount()) {
            setupTabs(channels);
        } else if (pagerAdapter == null) {
            setupTabs(channels);
        }
    }

    private void setupTabs(List<MallChannelEntity> channels) {
        pagerAdapter = new ShoppingMallPagerFragmentAdapter(this, getChildFragmentManager(), channels);
        // An offscreen limit equal to the channel count keeps every page alive once it is created,
        // so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(channels.size());
        mViewPager.setAdapter(pagerAdapter);
        String[] titles = new String[channels.size()];
        // A channel with an empty specialName falls back to its id as the tab title, so id 12
        // gives "12".
        for (int i = 0; i < channels.size(); i++) {
            if (!TextUtils.isEmpty(channels.get(i).getSpecialName())) {
                titles[i] = channels.get(i).getSpecialName();
            } else {
                titles[i] = String.valueOf(channels.get(i).getId());
            }

        }
        mTabLayout.setViewPager(mViewPager, titles);
        // A new adapter starts on position 0, so the scroll helper is pointed at the first page.
        updateScrollHelper(0);
    }

    public void bindPresenter(ShoppingMallContract.Presenter presenter) {

    }

    private void updateScrollHelper(int position) {
        // The cast assumes each page the adapter returns is an SMWebViewFragment; any other type
        // throws ClassCastException.
        mScrollLayout.getHelper().setCurrentScrollableContainer((SMWebViewFragment) pagerAdapter.getItem(position));
    }

    public void onRefresh() {
    }

    public void onEventMainThread(UpdateShoppingChannelEvent event) {
        presenter.loadChannels();
    }

    public void onEventMainThread(ShoppingCartNumEvent event) {
        // The count goes into a static shared across the app. The dot shows only for positive
        // counts, and zero or negative hides it.
        Constants.shoppingCartCount = event.count;
        if (Constants.shoppingCartCount > 0) {
            mSearchBar.setShoppingCartPointVisible(true);
        } else {
            mSearchBar.setShoppingCartPointVisible(false);
        }
    }

    public void onEventMainThread(ShoppingSwitchChannelEvent event) {
        // -1 remains when there is no adapter, which fails the range check and leaves the tab
        // unchanged.
        int currentChannelPosition = -1;
        int channel = event.channel;
        if (pagerAdapter != null) {
            MallChannelEntity tempChannel = new MallChannelEntity();
            tempChannel.setId(channel);
            final List<MallChannelEntity> channels = pagerAdapter.getChannels();
            // indexOf relies on MallChannelEntity.equals, and the probe carries only the id, so it
            // matches only if equals compares ids.
            currentChannelPosition = channels.indexOf(tempChannel);
        }
        // Guards against a position beyond the tabs the layout currently holds.
        if (currentChannelPosition >= 0 && currentChannelPosition < mTabLayout.getTabCount()) {
            mTabLayout.setCurrentTab(currentChannelPosition);
        }
    }

    @Override
    public boolean canDoRefresh() {
        // Pull-to-refresh is allowed only when the scroll layout is at its top.
        return mScrollLayout.isAtTop();
    }

    public ShoppingViewPagerCanScrollListener getCanScrollListener() {
        return canScrollListener;
    }
}
