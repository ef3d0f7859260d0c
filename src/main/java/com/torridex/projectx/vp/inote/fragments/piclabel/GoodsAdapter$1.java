package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.view.View;

import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;

/**
 * Keeps the entity from bind time. The adapter's listener is read at click time, not captured.
 */
class GoodsAdapter$1 implements View.OnClickListener {
    final GoodsAdapter adapter;
    final ItemGoodsForBuyedEntity entity;

    GoodsAdapter$1(GoodsAdapter adapter, ItemGoodsForBuyedEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(this.entity);
    }
}
