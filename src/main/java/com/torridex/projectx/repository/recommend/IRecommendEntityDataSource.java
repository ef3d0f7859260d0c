/*
 * Contract of the recommendation data layer; both calls report through the callback, not a return
 * value.
 */
package com.torridex.projectx.repository.recommend;

import android.content.Context;

import com.torridex.projectx.entity.RecommendData;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

/**
 * 推荐数据接口
 */
public interface IRecommendEntityDataSource {
    /**
     * pageNo and pageSize choose the page, and the result arrives as RecommendData.
     */
    void requestRecommendations(Context context, int pageNo, int pageSize, DefaultPresenterCallBack<RecommendData> callBack);

    void addFans(Context context, String userId, String attentionType, DefaultPresenterCallBack<String> callBack);
}
