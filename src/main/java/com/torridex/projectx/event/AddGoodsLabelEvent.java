/*
 * Carries a purchased goods item and the post being labelled, and turns the two into a goods-type
 * TagItem.
 */
package com.torridex.projectx.event;

import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.widget.labelview.TagItem;

public class AddGoodsLabelEvent {

    public AddGoodsLabelEvent(ItemGoodsForBuyedEntity entity, HNoteEntity note) {
        goodsForBuyed = entity;
        this.note = note;
    }

    private ItemGoodsForBuyedEntity goodsForBuyed;

    private HNoteEntity note;

    /**
     * Places the tag at (0.0, 0.0) and names it after the goods; both constructor arguments must
     * be non-null, because their fields are read here.
     */
    public TagItem createTagItem() {
        TagItem tagItem = new TagItem();
        tagItem.setX(0.0);
        tagItem.setY(0.0);
        tagItem.setName(goodsForBuyed.goodsName);
        tagItem.setType(note.TYPE_LABEL_GOODS);
        tagItem.itemGoodsForBuyedEntity = goodsForBuyed;
        return tagItem;

    }
}
