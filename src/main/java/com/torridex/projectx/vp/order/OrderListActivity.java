/*
 * Shows the user's orders as seven tabs over a ViewPager, one page per status title in tabTitles.
 * It opens on the tab index passed in the intent's "type" extra. handleIntent stores that index,
 * and initViews uses it after building the adapter and linking the tab strip to the pager.
 * setupEmptyView lazily inflates an empty page whose button posts a MainActivityJumpFragmentEvent
 * and which swallows touches.
 */
package com.torridex.projectx.vp.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.OrderPagerFragmentAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.event.MainActivityJumpFragmentEvent;
import com.torridex.projectx.utils.ResourceUtil;

import de.greenrobot.event.EventBus;

/**
 * 我的订单列表
 */

public class OrderListActivity extends TitleBaseActivity {
    @BindView(R.id.stl_order)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mViewPager;
    @BindView(R.id.vs_order_empty)
    ViewStub mVSEmpty;
    private int initialTab;
    private OrderPagerFragmentAdapter pagerAdapter;
    /**
     * The array order is the tab order. Its length of seven also sets how many pages are kept off
     * screen.
     */
    String tabTitles[] = new String[]{
            ResourceUtil.getString2(R.string.all),
            ResourceUtil.getString2(R.string.un_pay),
            ResourceUtil.getString2(R.string.un_delivery),
            ResourceUtil.getString2(R.string.un_receive),
            ResourceUtil.getString2(R.string.deal_done),
            ResourceUtil.getString2(R.string.order_cancel),
            ResourceUtil.getString2(R.string.refund)};
    View emptyView;
    private View emptyButton;

    @Override
    protected void injectDependencies() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives -1, and the ViewPager clamps a negative index to 0, so the first
        // tab opens.
        initialTab = intent.getIntExtra("type", -1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        setTitleRes(R.string.order);
        // The existing adapter is reused if initViews runs again on the same instance.
        if (pagerAdapter == null)
            pagerAdapter = new OrderPagerFragmentAdapter(this, getSupportFragmentManager(), tabTitles);
        // A limit equal to the tab count keeps all seven pages alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        // The pager must already have its adapter, because the tab strip reads its pages from it.
        mTabLayout.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(initialTab);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //设置空页面
    public void setupEmptyView() {
        // A ViewStub can inflate only once, so the inflated view is cached and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = mVSEmpty.inflate();
        }
        // The button lookup and its listener are set again on every call, which replaces the
        // earlier listener.
        emptyButton = emptyView.findViewById(R.id.tv_order_empty_btn);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainActivityJumpFragmentEvent(2));
            }
        });
        // 拦截空页面上的触摸事件
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so nothing beneath the empty page reacts to
                // it.
                return true;
            }
        });
    }

}
