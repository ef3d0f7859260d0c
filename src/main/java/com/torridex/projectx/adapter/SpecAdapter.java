/*
 * Shows a goods item's specification rows on top of LIBBaseAdapter, each row holding an attribute
 * name and its value text, and forces every row to one fixed height.
 */
package com.torridex.projectx.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.torridex.commonlibrary.adapter.LIBBaseAdapter;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.AttrEntity;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.gooddetail.GoodDetailPresenter;

import java.util.List;

public class SpecAdapter extends LIBBaseAdapter<AttrEntity,GoodDetailPresenter> {
    /**
     * The height in pixels is read once from the DIMEN_80_0PX dimension in the constructor.
     */
    int itemHeight;

    /**
     * There is only one row layout, so every position reports type 0 and getViewTypeCount returns
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public SpecAdapter(List<AttrEntity> list) {
        super(list);
        itemHeight = ResourceUtil.getDimensionOffset(R.dimen.DIMEN_80_0PX);
    }

    @Override
    public void convert(com.torridex.commonlibrary.adapter.ViewHolder holder, AttrEntity attrEntity, int position, int ListViewType) {
        View view = holder.getItemView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A row without layout params gets new ones, full width and itemHeight tall. Existing
        // params are edited in place, so a reused row keeps the same height.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        } else {
            params.height = itemHeight;
        }
        holder.setText(R.id.tv_specification_title, attrEntity.getAttrName());
        holder.setText(R.id.tv_specification_value, attrEntity.getAttrValText());
    }

    @Override
    public int getLayoutId(AttrEntity cateInfo, int position, int ListViewType) {
        return R.layout.item_specification;
    }
}
