/*
 * Lists the goods the user bought before, fetched page by page through HNoteGoodBuyBeforeApi, so
 * that one can be picked for the note. initViews sets up a vertical list with refresh and
 * load-more handlers, and initData fetches the first page. The handlers set pageIndex and
 * loadingMore and then call requestGoodsList; onSuccess and onFailure read that same state to
 * replace the list, append to it or roll back. Picking a row by tap or checkbox hands its entity
 * to noteView.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torridex.projectx.R;
import com.torridex.projectx.api.HNoteGoodBuyBeforeApi;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.event.NoGoodsBuyedBeforeEvent;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.vp.inote.INoteContact;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrHandler;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsBuyedFragment extends TitleBaseFragment implements HttpListener, PtrHandler {

    @BindView(R.id.base_reflashlayout_ptrlayout)
    PtrClassicFrameLayout mLayout;
    @BindView(R.id.rv_basereflash_container)
    RecyclerView mRecyViewGoods;
    GoodsAdapter goodsAdapter;
    /**
     * pageIndex is the 1-based page sent with the current or next request. pageSize is both the
     * request size and the count that marks a page as full in updateLoadState.
     */
    int pageIndex = 1, pageSize = 10;
    /**
     * The same list object is passed to GoodsAdapter, so clearing and adding here change what the
     * adapter shows.
     */
    List<ItemGoodsForBuyedEntity> goodsList = new ArrayList<>();
    HNoteGoodBuyBeforeApi goodsApi;
    /**
     * loadingMore tells onSuccess whether to append to goodsList or replace it, and tells
     * onFailure whether to step pageIndex back.
     */
    boolean loadingMore = false;
    RecyclerAdapterWithHF adapterWithHeaders;
    AppBaseActivity activity;
    HNoteEntity noteEntity;
    INoteContact.INoteView noteView;

    public GoodsBuyedFragment() {
    }

    /**
     * noteEntity and noteView are set only by this constructor; the no-argument one leaves both
     * null.
     */
    public GoodsBuyedFragment(HNoteEntity entity, INoteContact.INoteView noteView) {
        this.noteEntity = entity;
        this.noteView = noteView;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_reflashlayout;
    }

    //测试代码
    private void openNotices() {
        ItemGoodsForBuyedEntity itemGood = new ItemGoodsForBuyedEntity();
        itemGood.goodsName = "无参考图";
        itemGood.goodsNo = "10000734";
        itemGood.merchantNo = "SP10001010";
        itemGood.picUrl = "http://203.0.113.1:81/goodsPic/201604/10000734/10000734_01_4_120X110.jpg?v=0";
        goodsList.add(itemGood);
        ItemGoodsForBuyedEntity entity = new ItemGoodsForBuyedEntity();
        entity.goodsName = "漂亮的上衣";
        entity.goodsNo = "10000704";
        entity.merchantNo = "SP10001010";
        entity.picUrl = "http://203.0.113.1:81/goodsPic/201512/10000704/10000704_01_4_120X79.jpg?v=3";
        goodsList.add(entity);
    }

    private void setupAdapter() {
        // The adapter is wrapped in RecyclerAdapterWithHF before it is attached. Listeners go on
        // the inner adapter, since that is the one that builds the rows.
        goodsAdapter = new GoodsAdapter(goodsList, getActivity());
        adapterWithHeaders = new RecyclerAdapterWithHF(goodsAdapter);
        mRecyViewGoods.setAdapter(adapterWithHeaders);
        goodsAdapter.setListeners(new GoodsItemClickListener(this), new GoodsSelectListener(this));
    }


    @Override
    protected void initViews() {
        // activity is used by requestGoodsList, onSuccess and onFailure for the loading indicator,
        // so it must be set before the first request.
        activity = (AppBaseActivity) getActivity();
        // init view
        mRecyViewGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLayout.setBackgroundColor(Color.WHITE);
        // Refresh and load-more go to the small handler classes below, not to this fragment's own
        // onRefreshBegin, which does nothing.
        mLayout.setPtrHandler(new GoodsRefreshHandler(this));
        mLayout.setLoadMoreHandler(new GoodsLoadMoreHandler(this));
        setupTitle();
    }

    private void setupTitle() {
        getTitleHeaderBar().setTitle(getString(R.string.titleselectfromgoodsbuyed));
        titleHeaderBar.setRightVisible(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        requestGoodsList();
    }

    @Override
    public void onClick(View view) {

    }

    final void requestGoodsList() {
        // The API object is made once, with this fragment as its HttpListener, and then reused;
        // each call only rebuilds its parameters from the current pageIndex and pageSize.
        if (goodsApi == null) {
            goodsApi = new HNoteGoodBuyBeforeApi(getActivity(), null, this);
        }
        activity.showLoading();
        goodsApi.setParams(goodsApi.buildParams(pageIndex, pageSize));
        HttpManager.getInstance().sendSigned(goodsApi);
    }

    private void updateLoadState(int currentCount) {
        // Fewer than 5 goods in all sets no more data and skips loadMoreComplete. Otherwise, with
        // pageSize 10, a page of 10 calls loadMoreComplete(true), and a page of 7 or a load-more
        // that brought nothing calls loadMoreComplete(false).
        if (goodsList.size() < 5 && goodsAdapter != null) {
            mLayout.setNoMoreData(true);
        } else {
            mLayout.setLoadMoreEnable(true);
            mLayout.setNoMoreData(false);
            if (currentCount > 0 && currentCount == pageSize) {
                mLayout.loadMoreComplete(true);
            } else {
                mLayout.loadMoreComplete(false);
            }
        }
    }

    @Override
    public void onSuccess(String api, String result, int code) {
        activity.hideLoading();
        // The list changes only when the page has items. A refresh with goods replaces the list
        // and resets pageIndex to 1, a load-more appends, and an empty page leaves the list as it
        // was.
        List<ItemGoodsForBuyedEntity> goods = goodsApi.parseGoodsList(result);
        if (mLayout != null) mLayout.refreshComplete();
        if (loadingMore) {
            if (goods != null && goods.size() != 0) {
                goodsList.addAll(goods);
            }
        } else if (goods != null && goods.size() != 0) {
            goodsList.clear();
            goodsList.addAll(goods);
            pageIndex = 1;
        }
        // size counts the whole list, not this page, so an empty load-more page after earlier
        // results still takes the first branch with currentCount 0.
        int size = goodsList == null ? 0 : goodsList.size();
        if (size != 0) {
            // The adapter is created on the first non-empty result, so an empty first answer never
            // creates it and takes the else branch.
            if (goodsAdapter == null) {
                setupAdapter();
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
            int currentCount = goods == null ? 0 : goods.size();
            updateLoadState(currentCount);
        } else {
            // Nothing was bought before. The fragment hands control back to noteView (the label
            // step, which listens again once it is back) and then broadcasts that.
            noteView.openActivity(getClass());
            EventBus.getDefault().post(new NoGoodsBuyedBeforeEvent());
        }

    }

    @Override
    public void onFailure(String api, String error, int code) {
        // A failed load-more steps its page back and ends, so that it can be tried again for the
        // same page; loadingMore stays as it was.
        if (mLayout != null) mLayout.refreshComplete();
        activity.hideLoading();
        if (loadingMore) {
            pageIndex--;
            if (mLayout != null) mLayout.loadMoreComplete(true);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return true;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    static class GoodsItemClickListener implements GoodsAdapter.OnItemClickListener {
        final GoodsBuyedFragment fragment;

        GoodsItemClickListener(GoodsBuyedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(ItemGoodsForBuyedEntity entity) {
            // A tap first calls openActivity with this fragment's class, the same call made when
            // no goods are found, and then passes the tapped entity to showAddReferDraw.
            this.fragment.noteView.openActivity(GoodsBuyedFragment.class);
            this.fragment.noteView.showAddReferDraw(entity);
        }
    }

    static class GoodsSelectListener implements GoodsAdapter.OnCheckBoxSelectListener {
        final GoodsBuyedFragment fragment;

        GoodsSelectListener(GoodsBuyedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSelect(ItemGoodsForBuyedEntity entity) {
            // Does exactly what a row tap does, so checking or unchecking a row's box picks that
            // row's goods.
            this.fragment.noteView.openActivity(GoodsBuyedFragment.class);
            this.fragment.noteView.showAddReferDraw(entity);
        }
    }

    static class GoodsRefreshHandler extends PtrDefaultHandler {
        final GoodsBuyedFragment fragment;

        GoodsRefreshHandler(GoodsBuyedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            this.fragment.loadingMore = false;
            // a refresh always reloads the first page
            this.fragment.pageIndex = 1;
            this.fragment.requestGoodsList();
        }
    }

    static class GoodsLoadMoreHandler implements PtrFrameLayout.LoadMoreHandler {
        final GoodsBuyedFragment fragment;

        GoodsLoadMoreHandler(GoodsBuyedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadMore() {
            // The page advances before the request, so from pageIndex 1 this asks for page 2;
            // onFailure turns it back to 1.
            this.fragment.loadingMore = true;
            this.fragment.pageIndex++;
            this.fragment.requestGoodsList();
        }
    }
}
