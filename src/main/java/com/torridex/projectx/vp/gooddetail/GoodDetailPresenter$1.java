package com.torridex.projectx.vp.gooddetail;

import android.text.TextUtils;

import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import java.util.Iterator;
import java.util.List;

/**
 * Handles the goods list returned for the requested goods code.
 */
class GoodDetailPresenter$1 implements DefaultPresenterCallBack<List<GoodDetailEntity>> {
    final GoodDetailPresenter presenter;
    final String goodsCode;

    GoodDetailPresenter$1(GoodDetailPresenter presenter, String goodsCode) {
        this.presenter = presenter;
        this.goodsCode = goodsCode;
    }

    @Override
    public void onSuccess(List<GoodDetailEntity> entities) {
        Iterator<GoodDetailEntity> iterator = entities.iterator();
        int position = 0;
        {
            // The first entry is always kept. Later entries whose status isn't "2" are removed,
            // and later normal ones lose their share code. For example, statuses [1,2,3,2] become
            // [1,2,2], with share codes cleared on the last two.
            for (; iterator.hasNext(); ) {//定义迭代器 遍历集合并移除符合条件的元素
                GoodDetailEntity entity = iterator.next();
                if (!TextUtils.equals(entity.getGoodsStatus(), "2")) {
                    if (position > 0) {
                        iterator.remove();
                    }
                } else {//正常
                    if (position > 0) {
                        //不是第一个元素即不是需要分享的元素，其ShareCode置空
                        entity.setShareCode(null);
                    }
                }
                position++;
            }
        }

        this.presenter.entities = entities;
        this.presenter.firstView.hideLoading();
        if (entities.size() > 0) {
            // The first entry becomes current and gets the requested code as its share code.
            GoodDetailEntity entity = entities.get(this.presenter.setCurrentIndex(0));
            entity.setShareCode(this.goodsCode);
            this.presenter.firstView.showDetail(entity);
        } else {
            // null makes the fragment show the expire view.
            this.presenter.firstView.showDetail(null);
        }
        // With an empty list the index is not set here, so image handling is skipped while it is
        // -1.
        if (this.presenter.getCurrentIndex() != -1) {
            this.presenter.applyGoodDetail(entities.get(this.presenter.getCurrentIndex()));
        }
    }

    @Override
    public void onError(String message) {
        this.presenter.firstView.hideLoading();
        this.presenter.firstView.showMessage(message);
    }
}
