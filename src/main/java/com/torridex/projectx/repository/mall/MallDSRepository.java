/*
 * Facade that the component hands to callers for mall data. It receives the remote and local
 * sources by qualifier and forwards every call, with its arguments unchanged, to the remote
 * source. Results and errors therefore come back through the remote source's stored callbacks, and
 * the repository keeps no state beyond the two references.
 */
package com.torridex.projectx.repository.mall;

import android.content.Context;

import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.entity.ConfirmOrderEntity;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.MallChannelEntity;
import com.torridex.projectx.entity.WannaBuyEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 商城数据仓库
 */
@Singleton
public class MallDSRepository implements IMallDataSource{
    private final IMallDataSource localSource;
    private final IMallDataSource remoteSource;
    /**
     * The parameter order is remote then local, which MallDSRepository_Factory follows. The
     * qualifiers, not the order, decide which binding fills each parameter.
     */
    @Inject
    public MallDSRepository(@Remote IMallDataSource remoteSource,@Local IMallDataSource localSource){
       this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public void getMallChannels(Context context,DefaultPresenterCallBack<List<MallChannelEntity>> callback) {
        // The channel list comes only from the remote source and nothing is cached here.
        remoteSource.getMallChannels(context,callback);
    }

    @Override
    public void getGoodDetails(Context context, String goodsNo, String shareCode,DefaultPresenterCallBack<List<GoodDetailEntity>> callback) {
        remoteSource.getGoodDetails(context, goodsNo, shareCode, callback);
    }

    @Override
    public void getShareLink(Context context, int shareType, String objId,DefaultPresenterCallBack<String> callback) {
        remoteSource.getShareLink(context,shareType,objId,callback);
    }

    @Override
    public void addToCart(Context context, WannaBuyEntity data,DefaultPresenterCallBack<AddInCartEntity> callback) {
        remoteSource.addToCart(context,data,callback);
    }

    @Override
    public void buyImmediately(Context context, WannaBuyEntity data,DefaultPresenterCallBack<ConfirmOrderEntity> callback) {
        remoteSource.buyImmediately(context,data,callback);
    }

}
