/*
 * Forwards both recommendation calls unchanged to the injected data source. The class is marked
 * @Singleton and built through its @Inject constructor, so the component keeps one repository. Its
 * only state, the stored callbacks, lives in the data source.
 */
package com.torridex.projectx.repository.recommend;

import android.content.Context;

import com.torridex.projectx.entity.RecommendData;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RecommendDSRepository implements IRecommendEntityDataSource {

    private final IRecommendEntityDataSource dataSource;

    @Inject
    public RecommendDSRepository(IRecommendEntityDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void requestRecommendations(Context context, int pageNo, int pageSize, DefaultPresenterCallBack<RecommendData> callBack) {
        dataSource.requestRecommendations(context, pageNo, pageSize, callBack);
    }

    @Override
    public void addFans(Context context, String userId, String attentionType, DefaultPresenterCallBack<String> callBack) {
        dataSource.addFans(context, userId, attentionType, callBack);
    }

}
