package com.torridex.projectx.vp.inote.fragments.piclabel;

import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;

class GoodsBuyedFragment$2 implements GoodsAdapter.OnCheckBoxSelectListener {
    final GoodsBuyedFragment fragment;

    GoodsBuyedFragment$2(GoodsBuyedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(ItemGoodsForBuyedEntity entity) {
        // These are the same two calls as an item click, so ticking a checkbox acts like tapping
        // the row.
        this.fragment.noteView.openActivity(GoodsBuyedFragment.class);
        this.fragment.noteView.showAddReferDraw(entity);
    }
}
