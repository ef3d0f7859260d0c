/*
 * Shows the top part of a good's detail screen: a square image pager, an optional tab that
 * switches between reference images and real photos, the good's name, price and intro, a select
 * button, and a share dialog. A presenter set through setPresenter pushes data in through
 * showDetail, showWindowImages, setProgressVisible and showShareLink. Views are bound in
 * onCreateView, so those calls only work after the view exists. The pager and the tab stay in step
 * through refImageCount: choosing a tab moves the pager, and changing the page moves the tab. One
 * onClick, switching on the view id, serves the bound select button and the buttons of the
 * expired-good view.
 */
package com.torridex.projectx.vp.gooddetail;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.WindowAdapter;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.WindowImageEntity;
import com.torridex.projectx.event.MainActivityJumpFragmentEvent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.FormatUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodDetailFirstFragment extends NoTitleBaseFragment implements GoodDetailContract.FirstView {
    /**
     * Created on the first share and reused for later shares.
     */
    ShareDialog shareDialog;
    @BindView(R.id.vp_good_detail)
    ViewPager mViewPager;
    @BindView(R.id.stl_detail_window_tab)
    SegmentTabLayout mWinTab;
    @BindView(R.id.tv_detail_good_name)
    TextView mGoodName;
    @BindView(R.id.tv_detail_good_price)
    TextView mGoodPrice;
    @BindView(R.id.ll_detail_price)
    LinearLayout llDetailPrice;
    @BindView(R.id.v_detail_divider)
    View vDetailDivider;
    @BindView(R.id.tv_detail_intro)
    TextView mIntro;
    @BindView(R.id.tv_detail_select)
    TextView mSelect;
    @BindView(R.id.tv_switch_objective)
    TextView mObjective;
    private GoodDetailContract.Presenter presenter;
    private WindowAdapter adapter;
    /**
     * How many reference images lead the pager, so the real photos start at this page.
     */
    private int refImageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_detail_first;
    }

    @Override
    public void setPresenter(GoodDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews() {
        // Width and height are both set to the screen width, so each window image is shown in a
        // square.
        int screenWidth = WindowUtils.getScreenWidth(getContext());
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_detail_select)
    @Override
    public void onClick(View view) {
        // tv_choose_commodity and tv_detail_back are not bound fields. They belong to the
        // expired-good view that showDetail inflates and points at this method.
        switch (view.getId()) {
            // The cast below requires the host activity to be a GoodDetailActivity.
            case R.id.tv_detail_select:
                ((GoodDetailActivity) getBaseActivity()).showEditDialog(GoodDetailActivity.TYPE_DEFAULT);
                break;
            case R.id.tv_choose_commodity:
                // Posts a jump event on the default EventBus, then leaves the detail flow through
                // ActivityUtils.
                EventBus.getDefault().post(new MainActivityJumpFragmentEvent(2));
                ActivityUtils.finishAllExceptMain();
                break;
            case R.id.tv_detail_back:
                getBaseActivity().finish();
                break;
        }
    }

    @Override
    public void showDetail(final GoodDetailEntity entity) {
        // Only goods status "2" is shown as a normal listing. A null entity, which the presenter
        // sends for an empty result, and every other status show the expired view.
        if (entity != null && TextUtils.equals(entity.getGoodsStatus(), "2")) {
            //正常
            mGoodName.setText(entity.getGoodsName());
            mGoodPrice.setText(FormatUtil.formatPrice(entity.getRetailPrice()));
            // An empty intro leaves mIntro's visibility untouched, so it keeps whatever the layout
            // gave it.
            if (!TextUtils.isEmpty(entity.getDetails())) {
                mIntro.setText(entity.getDetails());
                if (mIntro.getVisibility() != View.VISIBLE) {
                    mIntro.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //失效
            View view = View.inflate(getContext(), R.layout.view_detail_expire, null);
            ((GoodDetailActivity) getBaseActivity()).expireView(view);
            // The expired view is handed to the host activity first. Its two buttons are then
            // routed back to this fragment's onClick.
            view.findViewById(R.id.tv_choose_commodity).setOnClickListener(this);
            view.findViewById(R.id.tv_detail_back).setOnClickListener(this);
        }
    }


    @Override
    public void showWindowImages(List<WindowImageEntity> windowImageEntities) {
        // A null or empty list leaves the pager and the tab as they were.
        if (windowImageEntities != null && windowImageEntities.size() > 0) {
            WindowAdapter windowAdapter = new WindowAdapter(windowImageEntities, getBaseActivity());
            mViewPager.setAdapter(windowAdapter);
            refImageCount = 0;
            // The count stops at the first non-reference image. For flags 1,1,0,1 it is 2, not 3.
            // The presenter sends references first, so with its lists this counts them all.
            while (refImageCount < windowImageEntities.size() && TextUtils.equals(windowImageEntities.get(refImageCount).isRef(), "1")) {
                refImageCount++;
            }
            // The tab gets titles and listeners only when the list starts with a reference image.
            // Otherwise the presenter hides it through setProgressVisible(false).
            if (TextUtils.equals(windowImageEntities.get(0).isRef(), "1")) {//第一张是参考图
                //显示切换参考图/实拍图的switch
                String[] tabTitles = {ResourceUtil.getString2(R.string.reference_image), ResourceUtil.getString2(R.string.objective_image)};
                mWinTab.setTabData(tabTitles);
                mWinTab.setOnTabSelectListener(new WindowTabSelectListener(this));
                mViewPager.addOnPageChangeListener(new WindowPageChangeListener(this));
                // Starts on the reference tab, matching the new adapter, which opens at page 0.
                mWinTab.setCurrentTab(0);
            }
        }
    }

    @Override
    public void setProgressVisible(boolean show) {
        // Toggles the reference/real-photo tab. INVISIBLE rather than GONE keeps the tab's space,
        // so the layout does not shift.
        if (show) {
            mWinTab.setVisibility(View.VISIBLE);
        } else {
            mWinTab.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showShareLink(ShareLinkEntity shareLinkEntity) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }
        // The dialog is shown with its bottom animation before its listener is set.
        shareDialog.showWithAnimation(R.style.AnimBottom);
        shareDialog.setCanceledOnTouchOutside(true);
        // The title, image and link are captured in the listener, so share and copy use the values
        // that were current when the dialog opened.
        final String url = shareLinkEntity.getShareUrl();
        final String content = shareLinkEntity.getTitle();
        final String imageUrl = shareLinkEntity.getImgUrl();
        shareDialog.setClickListener(new GoodShareClickListener(this, content, imageUrl, url));
    }

    private void switchTabStyle(TextView textView1, TextView textView2) {
        textView1.setTextColor(ResourceUtil.getColor2(R.color.font_title_color));
        textView1.setBackgroundResource(R.drawable.radius_tl_bl_solid_white_stroke_26);
        textView2.setTextColor(ResourceUtil.getColor2(R.color.white));
        textView2.setBackgroundResource(R.drawable.radius_tl_bl_solid_white_stroke_26);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class. It fills every @BindView field and
        // wires the select click.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A static nested class that holds the fragment in a field. It moves the pager when a tab is
     * chosen.
     */
    static class WindowTabSelectListener implements OnTabSelectListener {
        final GoodDetailFirstFragment fragment;

        WindowTabSelectListener(GoodDetailFirstFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Tab 0 goes to the first reference image, tab 1 to the first real photo.
         */
        @Override public void onTabSelect(int position) {
            // With 3 reference images, tab 1 jumps to page 3, which is the first real photo.
            this.fragment.mViewPager.setCurrentItem(position == 0 ? 0 : this.fragment.refImageCount);
        }

        @Override public void onTabReselect(int position) {
        }
    }

    static class WindowPageChangeListener implements ViewPager.OnPageChangeListener {
        final GoodDetailFirstFragment fragment;

        WindowPageChangeListener(GoodDetailFirstFragment fragment) {
            this.fragment = fragment;
        }

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Keeps the tab in step with the pager: a reference image selects the first tab and a real
         * photo the second.
         */
        @Override public void onPageSelected(int position) {
            // With refImageCount 2, pages 0 and 1 select tab 0, and page 2 onward selects tab 1.
            if (position < this.fragment.refImageCount) {
                this.fragment.mWinTab.setCurrentTab(0);
            } else {
                this.fragment.mWinTab.setCurrentTab(1);
            }
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Receives the share dialog's actions and uses the title, image and link captured when the
     * dialog was opened.
     */
    static class GoodShareClickListener implements ShareDialog.ShareClickListener {
        final GoodDetailFirstFragment fragment;
        final String content;
        final String imageUrl;
        final String url;

        GoodShareClickListener(GoodDetailFirstFragment fragment, String content, String imageUrl, String url) {
            this.fragment = fragment;
            this.content = content;
            this.imageUrl = imageUrl;
            this.url = url;
        }

        @Override
        public void onShare(SHARE_MEDIA shareMedia) {
            ShareUtil.share2(this.fragment.getBaseActivity(), this.content, null, this.imageUrl, this.url, shareMedia);
            // After a share the dialog is dismissed. A copy leaves it open.
            UIUtils.dismissDialog(this.fragment.shareDialog);
        }

        /**
         * Copies the trimmed link to the system clipboard, then confirms with a message.
         */
        @Override
        public void onCopyLink() {
            ((ClipboardManager) this.fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.url.trim());
            this.fragment.showMessage(ResourceUtil.getString2(R.string.content_has_copy));
        }
    }
}
