/*
 * Second page of the goods detail screen: a segment tab bar over a ViewPager of detail pages. The
 * presenter passes the goods entity in through showDetail. showDetail builds the adapter and tabs
 * once, and only when the goods status is "2". The dataLoaded flag blocks a rebuild, and
 * setEmptyState can reset it so the next qualifying showDetail builds again. Views are bound in
 * onCreateView, so showDetail needs onCreateView to have run first.
 */
package com.torridex.projectx.vp.gooddetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.GoodDetailPagerAdapter;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.utils.ResourceUtil;

/**
 * 商品详情第二页
 */
public class GoodDetailSecondFragment extends NoTitleBaseFragment implements GoodDetailContract.SecondView {
    /**
     * Package-private so the ViewBinder in the same package can assign the bound views directly.
     */
    @BindView(R.id.stl_detail_second_tab)
    SegmentTabLayout mTab;
    @BindView(R.id.vp_detail_second)
    ViewPager mViewPager;
    private GoodDetailContract.Presenter presenter;
    private GoodDetailPagerAdapter pagerAdapter;
    /**
     * Set on the first qualifying showDetail; while true, later showDetail calls do nothing.
     */
    private boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_detail_second;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void setPresenter(GoodDetailContract.Presenter targeView) {
        attachPresenter((GoodDetailContract.Presenter) targeView);
    }

    @Override
    public void showDetail(GoodDetailEntity good) {
        // Only status "2" fills the page; any other status, or a second call, leaves the tabs and
        // pager as they are.
        if (TextUtils.equals(good.getGoodsStatus(), "2") && !dataLoaded) {
            dataLoaded = true;
            pagerAdapter = new GoodDetailPagerAdapter(getContext(), good);
            // Keeps up to four pages on each side of the current one alive, so with at most five
            // pages every page stays created while switching tabs.
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.setAdapter(pagerAdapter);
            String[] titles;
            //如果有参考图 才显示参考图tab
            if (good.getReferImageList().size() > 0) {
                // Tab positions map straight to pager positions. With reference images there are
                // three tabs (0 to 2); without them there are two, and the specification tab moves
                // from position 2 to 1.
                titles = new String[]{ResourceUtil.getString2(R.string.reference_image), ResourceUtil.getString2(R.string.objective_image),
                        ResourceUtil.getString2(R.string.specification)};
            } else {
                titles = new String[]{ResourceUtil.getString2(R.string.objective_image),
                        ResourceUtil.getString2(R.string.specification)};
            }
            mTab.setTabData(titles);
            // The tab listener's onTabSelect moves the pager to the tab's position, and the page
            // listener's onPageSelected moves the tab back, so both stay on one index.
            mTab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    mViewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTab.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Highlights the first tab to match the pager's starting page 0.
            mTab.setCurrentTab(0);
        }
    }

    @Override
    public void setEmptyState(boolean status) {
        // false lets the next showDetail with status "2" rebuild the page; true keeps showDetail
        // from filling it.
        dataLoaded = status;
    }

    @Override
    public void onClick(View view) {

    }

    public void attachPresenter(GoodDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the view returned by the base class fills mTab and mViewPager before showDetail
        // can use them.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }
}
