/*
 * Shows a list of recommendations the user can check, then saves the checked ids and moves on to
 * the main screen. initInjection builds both components, which set the presenter field. bindViews
 * inflates the layout and binds the views. initListeners shows loading, requests the first page
 * and connects pull-to-refresh and load-more to the presenter. The presenter reports back through
 * the View methods.
 */
package com.torridex.projectx.vp.lrd.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.RecommendAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.RecommendList;
import com.torridex.projectx.repository.recommend.DaggerRecommendDSComponent;
import com.torridex.projectx.repository.recommend.RecommendDSComponent;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.splash.GuiderActivity;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

import javax.inject.Inject;

public class RecommendActivity extends TitleBaseActivity implements RecommendContract.View {
    /**
     * Set by the component in initInjection; initListeners and onClick call it, so injection has
     * to happen before either runs.
     */
    @Inject
    RecommendPresenter presenter;
    @BindView(R.id.bt_recommend_finish)
    Button mFinish;
    @BindView(R.id.pull_recommend_fresh)
    PtrClassicFrameLayout mPullRefresh;
    @BindView(R.id.rv_recommend_list)
    RecyclerView mRecommendList;
    /**
     * Null until the first non-empty list arrives; showRecommendList uses that null to decide
     * whether to build the adapters or just notify them.
     */
    private RecyclerAdapterWithHF headerAdapter;
    /**
     * Holds each item's checked state, which onClick reads through getRecommendations; while it is
     * null the finish button does nothing.
     */
    RecommendAdapter adapter;

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        // The presenter's attachView calls this during injection, but bindPresenter has an empty
        // body, so this activity uses the injected field.
        this.bindPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInjection() {

        RecommendDSComponent dsComponent = DaggerRecommendDSComponent.create();
        // The module passes this activity as the View, so the presenter built here calls back into
        // it; inject then assigns the presenter field.
        DaggerRecommendComponent.builder().
                presenterModule(new RecommendPresenterModule(this))
                .dsComponent(dsComponent)
                .build().inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.fragment_recommend);
        ButterKnife.bind(this);
        setTitle(getString(R.string.discovery));
        // The layout manager is set once here; showRecommendList later only sets or refreshes the
        // adapter.
        mRecommendList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected boolean shouldShowBack() {
        return false;
    }

    @Override
    protected void initListeners() {
        // Loading is hidden again by showRecommendList or by the presenter's error callback.
        showLoading();
        presenter.refresh();
        // A pull refresh always asks for page one; the presenter calls stopRefresh when the
        // request finishes.
        mPullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }
        });
        mPullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }

    @OnClick(R.id.bt_recommend_finish)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_recommend_finish:
                // 说明已经初始化
                if (adapter != null) {
                    // Joins the ids of checked items with commas and then drops the last comma;
                    // for checked ids 4 and 9 the buffer holds "4,9," and result is "4,9".
                    StringBuffer sb = new StringBuffer();
                    List<RecommendList> datas = adapter.getRecommendations();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isChecked()) {
                            sb.append(datas.get(i).id);
                            sb.append(",");
                        }
                    }
                    // If nothing is checked, the app opens the main screen, finishes LRDActivity
                    // and sends no save request.
                    if (sb == null || sb.length() <= 0) {
                        ActivityUtils.startActivity(getContext(), MainActivity.class);
                        ActivityUtils.finishActivityOfClass(LRDActivity.class);
                        return;
                    }
                    String result = sb.toString().substring(0, sb.length() - 1);
                    // 保存
                    showLoading();
                    // On success the presenter hides loading and calls goToGuider; on failure it
                    // hides loading and shows the message.
                    presenter.saveAttention(result, "1");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecommendList(List<RecommendList> data) {
        // A null or empty list opens the main screen and finishes both the guider and this
        // activity.
        if (data == null || data.isEmpty()) {
            ActivityUtils.startActivity(getContext(), MainActivity.class);
            ActivityUtils.finishActivityOfClass(GuiderActivity.class);
            finish();
        } else {
            // 说明是第一次进来
            if (headerAdapter == null) {
                // Later calls only notify the wrapper; each presenter call passes the same list
                // object, which it keeps adding to.
                adapter = new RecommendAdapter(getContext(), data);
                headerAdapter = new RecyclerAdapterWithHF(adapter);
                mRecommendList.setAdapter(headerAdapter);
                adapter.setItemClickListener(new OnItemClickListener<RecommendList>() {
                    @Override
                    public void onItemClick(View v, int position, RecommendList data) {
                        switch (v.getId()) {
                            case R.id.bt_item_recommend_attention:
                                // The view holder comes from the clicked view's tag. The item's
                                // checked flag and the button's checked state are flipped together
                                // so they stay matched.
                                RecommendAdapter.RecommendHolder holder = (RecommendAdapter.RecommendHolder) v.getTag();
                                if (data.isChecked()) {
                                    data.setIsChecked(false);
                                    holder.mAttention.setChecked(false);
                                } else {
                                    data.setIsChecked(true);
                                    holder.mAttention.setChecked(true);
                                }
                                break;
                        }
                    }
                });
            } else {
                headerAdapter.notifyDataSetChangedHF();
            }
            mPullRefresh.disableWhenHorizontalMove(true);
        }
        // Runs on both branches, including when the screen is being closed.
        hideLoading();
    }

    @Override
    public void stopRefresh() {
        // The null check covers calls that arrive before views are bound or after the unbinder has
        // cleared them.
        if (mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void bindPresenter(RecommendContract.Presenter presenter) {

    }

    @Override
    public void enableLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            mPullRefresh.setLoadMoreEnable(true);
        }
    }

    @Override
    public void goToGuider() {
        // Same steps as the empty-list case: open the main screen, then finish the guider and this
        // activity.
        ActivityUtils.startActivity(getContext(), MainActivity.class);
        ActivityUtils.finishActivityOfClass(GuiderActivity.class);
        finish();
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            // When more pages exist, loadMoreComplete ends the current load; otherwise load-more
            // stays enabled but is marked as having no more data.
            if (hasMore) {
                mPullRefresh.loadMoreComplete(hasMore);
            } else {
                mPullRefresh.setLoadMoreEnable(true);
                mPullRefresh.setNoMoreData(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this returns false without calling super.onKeyDown, so the parent's
        // default back-key handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
