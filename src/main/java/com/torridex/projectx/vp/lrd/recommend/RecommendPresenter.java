/*
 * Loads recommendations page by page from the repository into one growing list and saves chosen
 * ids through the same repository. refresh asks for page one and clears the list on success;
 * loadMore asks for the current pageIndex. The callback in requestList updates the list, pageIndex
 * and the view's paging state. attachView hands this presenter to the view during injection.
 */
package com.torridex.projectx.vp.lrd.recommend;

import android.content.Context;

import com.torridex.projectx.entity.RecommendData;
import com.torridex.projectx.entity.RecommendList;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.recommend.RecommendDSRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendPresenter implements RecommendContract.Presenter {

    private final RecommendDSRepository repository;
    final RecommendContract.View view;
    /**
     * pageIndex is the next page to fetch; it moves forward only after a full page arrives.
     */
    int pageSize = 10;
    int pageIndex = 1;
    int minCount = 3;
    List<RecommendList> recommendList = new ArrayList<RecommendList>();

    @Inject
    public RecommendPresenter(RecommendDSRepository repository, RecommendContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Inject
    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    private void requestList(final boolean isRefresh, int pageIndex) {

        repository.requestRecommendations(getContext(), pageIndex, pageSize, new DefaultPresenterCallBack<RecommendData>() {

            @Override
            public void onSuccess(final RecommendData recommendData) {
                if (isRefresh) {
                    recommendList.clear();
                    RecommendPresenter.this.pageIndex = 1;
                    view.stopRefresh();
                }
                recommendList.addAll(recommendData.list);
                view.showRecommendList(recommendList);
                // 小于10 说明到底了
                if (recommendData.list.size() < pageSize) {
                    if (recommendList.size() >= minCount) {
                        view.finishLoadMore(false);
                    } else {
                        view.finishLoadMore(true);
                    }
                } else {
                    view.enableLoadMore(true);
                    RecommendPresenter.this.pageIndex += 1;
                }
            }

            @Override
            public void onError(String msg) {
                // pageIndex is not changed on failure, so the next loadMore asks for the same page
                // again.
                if (isRefresh) {
                    view.stopRefresh();
                } else {
                    view.finishLoadMore(true);
                }
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void refresh() {

        // Page 1 is passed directly, so the pageIndex field is reset only when the response
        // succeeds.
        requestList(true, 1);
    }

    @Override
    public void loadMore() {
        requestList(false, pageIndex);
    }

    @Override
    public void saveAttention(String ids, String attentionType) {

        repository.addFans(getContext(), ids, attentionType, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to String before the view hides loading and moves to the next
                // screen.
                onSaveSuccess((String) result);
            }

            public void onSaveSuccess(String data) {
                view.hideLoading();
                view.goToGuider();
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }
}
