package com.torridex.projectx.vp.inote.fragments.piclabel;

import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;

class GoodsBuyedFragment$1 implements GoodsAdapter.OnItemClickListener {
    final GoodsBuyedFragment fragment;

    GoodsBuyedFragment$1(GoodsBuyedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ItemGoodsForBuyedEntity entity) {
        // openActivity runs before showAddReferDraw, in the same order as the checkbox path.
        this.fragment.noteView.openActivity(GoodsBuyedFragment.class);
        this.fragment.noteView.showAddReferDraw(entity);
    }
}
