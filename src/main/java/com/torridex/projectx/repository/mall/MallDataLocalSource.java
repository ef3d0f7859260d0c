/*
 * Local implementation of the mall data source contract, bound under the Local qualifier. Every
 * method returns at once without reading its arguments or calling its callback, so a caller of
 * this class gets neither onSuccess nor onError.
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
 * 商城本地数据源
 */
public class MallDataLocalSource implements IMallDataSource {
    /**
     * It has no state, so the singleton binding and a fresh instance behave the same.
     */
    public MallDataLocalSource(){

    }
    @Override
    public void getMallChannels(Context context,DefaultPresenterCallBack<List<MallChannelEntity>> callback) {

    }

    @Override
    public void getGoodDetails(Context context, String goodsNo, String shareCode,DefaultPresenterCallBack<List<GoodDetailEntity>> callback) {

    }

    @Override
    public void getShareLink(Context context, int shareType, String objId,DefaultPresenterCallBack<String> callback) {

    }

    @Override
    public void addToCart(Context context, WannaBuyEntity data,DefaultPresenterCallBack<AddInCartEntity> callback) {

    }

    @Override
    public void buyImmediately(Context context, WannaBuyEntity data,DefaultPresenterCallBack<ConfirmOrderEntity> callback) {

    }
}
