/*
 * Contract for mall data operations. Each method starts a request and reports later through the
 * given callback instead of returning a value, so a caller learns the outcome only through
 * onSuccess or onError.
 */
package com.torridex.projectx.repository.mall;

import android.content.Context;

import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.MallChannelEntity;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import java.util.List;

/**
 *商城数据源接口
 */
public interface IMallDataSource {
    void getMallChannels(Context context,DefaultPresenterCallBack<List<MallChannelEntity>> callback);
    /**
     * The remote implementation sends shareCode when it is non-empty and goodsNo otherwise.
     */
    void getGoodDetails(Context context, String goodsNo, String shareCode,DefaultPresenterCallBack<List<GoodDetailEntity>> callback);
    void getShareLink(Context context, int shareType, String objId,DefaultPresenterCallBack<String> callback);
    void addToCart(Context context, WannaBuyEntity data,DefaultPresenterCallBack<AddInCartEntity> callback);
    void buyImmediately(Context context,WannaBuyEntity data,DefaultPresenterCallBack<ConfirmOrderEntity> callback);
}
