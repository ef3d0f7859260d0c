package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.widget.CompoundButton;

import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;

class GoodsAdapter$2 implements CompoundButton.OnCheckedChangeListener {
    final GoodsAdapter adapter;
    final ItemGoodsForBuyedEntity entity;

    GoodsAdapter$2(GoodsAdapter adapter, ItemGoodsForBuyedEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.checkBoxSelectListener.onSelect(this.entity);
    }
}
