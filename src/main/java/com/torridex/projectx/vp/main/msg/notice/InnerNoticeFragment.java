/*
 * Shows a paged list of system notices with pull-to-refresh and load-more, and tells the host
 * which notice was tapped. initViews wires both gestures to requestNotices, which sends the
 * current page. onSuccess or onFailure then merges or keeps the rows and sets the load-more state.
 * The refreshing flag and the page counter are shared between the gesture handlers and the
 * callbacks, so they must be set before each request. An event from the detail screen hides the
 * red point of the matching row.
 */
package com.torridex.projectx.vp.main.msg.notice;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.torridex.projectx.R;
import com.torridex.projectx.api.NoticeListApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.core.TitleWithRefreshBaseFragment;
import com.torridex.projectx.entity.NoticeItemEntity;
import com.torridex.projectx.event.AlreadyReadSystemEvent;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <li>描述:系统消息
 */
@SuppressLint("ValidFragment")
public class InnerNoticeFragment extends TitleWithRefreshBaseFragment implements HttpListener {

    @BindView(R.id.base_reflashlayout_ptrlayout)
    PtrClassicFrameLayout mReflashLayout;
    @BindView(R.id.rv_basereflash_container)
    RecyclerView mRecyView;

    /**
     * The RecyclerView is given this wrapper, not the inner adapter.
     */
    private RecyclerAdapterWithHF wrapperAdapter;

    InnerNoticeAdapter adapter;
    NoticeListApi listApi;
    List<NoticeItemEntity> items;

    /**
     * Page number of the latest request, starting at 1. A refresh resets it and a load-more raises
     * it.
     */
    int page = 1;
    /**
     * True for the first load and for refreshes, false for load-more. onSuccess uses it to choose
     * between replacing and appending, and onFailure uses it to undo the page step.
     */
    boolean refreshing = true;
    AppBaseActivity activity;

    INoticeView listener;

    public InnerNoticeFragment(INoticeView listener){
        this.listener = listener;
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.base_reflashlayout;
    }

    private void initAdapter(){
        // Built only after the first non-empty result has arrived, and given the same items list
        // that onSuccess fills.
        adapter = new InnerNoticeAdapter(items);
        adapter.setOnItemClickListener(new InnerNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NoticeItemEntity entity) {
                listener.onNoticeClicked(entity);
            }
        });
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyView.setAdapter(wrapperAdapter);
    }


    /**
     * Received on the main thread through EventBus after registration in initViews. The row whose
     * view tag equals the event message (the notice id posted by the detail screen) gets its red
     * point made invisible. Rows not currently in the view hierarchy are not found and stay
     * unchanged.
     */
    public void onEventMainThread(AlreadyReadSystemEvent event) {
        String message = event.message;
        if (!TextUtils.isEmpty(message)) {
            View view = mRecyView.findViewWithTag(message);
            if(view != null){
                View redPointView = view.findViewById(R.id.iv_red_point);
                if(redPointView != null){
                    redPointView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    private void initTitle(){
        titleHeaderBar.setTitle(getString(R.string.letter));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // items must exist before the first request, because onSuccess adds to it.
        items = new ArrayList<>();
        EventBus.getDefault().register(this);

        // Kept for the loading indicator, which the callbacks hide.
        activity = (AppBaseActivity)getActivity();
        activity.showLoading();

        mReflashLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshing = true;
                page = 1;
                requestNotices();
            }
        });
        mReflashLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                refreshing = false;
                page++;
                requestNotices();
            }
        });
        // For the first load, refreshing is still true from its initial value and page is 1.
        requestNotices();
        initTitle();
    }

    @Override
    protected PtrClassicFrameLayout getRefreshLayout() {
        return mReflashLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getEmptyLayoutId() {
        return 0;
    }

    @Override
    public void onReload() {

    }

    @Override
    public void setItems(List items) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    final void requestNotices() {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("pageNo", page);
        params.put("pageSize", 10);
        params.put("tokenId", App.getInstance().getToken());
        // A new API object is made for each request, and onSuccess parses with whichever object
        // was made last.
        listApi = new NoticeListApi(getActivity(), this, params);
        HttpManager.getInstance().sendSigned(listApi);
    }


    @Override
    public void onSuccess(String requestUrl, String response, int code) {
        activity.hideLoading();
        mReflashLayout.refreshComplete();

        List<NoticeItemEntity> list = listApi.parseNoticeList(response);
        // On refresh, an empty or null result keeps the old rows, while a non-empty one replaces
        // them.
        if (refreshing) {
            if (list != null && list.size() > 0) {
                items.clear();
                items.addAll(list);
                page = 1;
            }
        } else {
            if (list != null && list.size() > 0) {
                items.addAll(list);
            }
        }
        // Example: a first load that returns nothing leaves items empty, so load-more is switched
        // off and the empty view is shown.
        if(items == null || items.size() == 0){
            mReflashLayout.setLoadMoreEnable(false);
            mReflashLayout.showEmpty();
        } else {
            if (items != null && items.size() > 0) {
                if (adapter == null) {
                    initAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // counts is the size of this page alone, not the total.
            updateLoadMoreState(list != null ? list.size() : 0);
        }
    }

    private void updateLoadMoreState(int counts){
        // Example: a total of 3 rows marks the list as having no more data. With 10 rows after a
        // page of 10, load-more stays on. If the next page brings 0 rows, counts is 0 and
        // load-more is switched off.
        if (items.size() < 4 && items.size() > 0) {
            mReflashLayout.setNoMoreData(true);
        } else {
            mReflashLayout.setLoadMoreEnable(true);
            mReflashLayout.setNoMoreData(false);
            if (counts > 0) {
                mReflashLayout.setLoadMoreEnable(true);
            } else {
                mReflashLayout.setLoadMoreEnable(false);
            }
        }
    }

    @Override
    public void onFailure(String requestUrl, String response, int code) {
        // On failure the list is left unchanged. Only the indicators stop; a failed load-more
        // ends, so that it can be tried again for the same page.
        activity.hideLoading();
        mReflashLayout.refreshComplete();
        if (!refreshing) {
            page--;
            mReflashLayout.loadMoreComplete(true);
        }
    }


    private void addSampleData() {
        for (int i = 0; i < 5; i++) {
            NoticeItemEntity entity = new NoticeItemEntity();
            entity.businessNo = ""+i;
            entity.createDate = ""+System.currentTimeMillis();
            entity.infoContent = "wowoow" + i;
            entity.infoTitle = "2df"+i;
            entity.readStatus = ""+i;
            entity.id = ""+i;
            if(i == 4){
                entity.listPic = "http://imgsrc.baidu.com/forum/w%3D580/sign=fcae01763b87e9504217f3642039531b/2f2eb9389b504fc29fccbeb0e4dde71191ef6df7.jpg";
            }
            items.add(entity);
        }
    }

}
