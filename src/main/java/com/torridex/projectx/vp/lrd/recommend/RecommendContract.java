/*
 * Pairs the recommend screen's View and Presenter. The presenter requests pages and saves the
 * checked ids. The view shows the list, ends refresh or paging, and moves to the next screen.
 */
package com.torridex.projectx.vp.lrd.recommend;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.RecommendList;

import java.util.List;

public interface RecommendContract {

    interface View extends BaseView<Presenter> {

        void stopRefresh();

        void goToGuider();

        void showRecommendList(List<RecommendList> results);

        void enableLoadMore(boolean hasMore);

        void finishLoadMore(boolean hasMore);
    }


    interface Presenter extends BasePresenter {

        void release();

        void refresh();

        void loadMore();

        void saveAttention(String ids, String tag);
    }
}
