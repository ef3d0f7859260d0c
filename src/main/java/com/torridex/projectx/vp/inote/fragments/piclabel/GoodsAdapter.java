/*
 * Shows previously bought goods as RecyclerView rows, each with the entity's picture, name, price
 * and a checkbox. The list is held by reference, so whoever passes it in can add to it or clear it
 * and then call notifyDataSetChanged to redraw. Rows report taps and checkbox changes through two
 * listener interfaces set with setListeners. Each bound row captures its own entity, while the
 * listener object is looked up on the adapter only when the event fires.
 */
package com.torridex.projectx.vp.inote.fragments.piclabel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {

    public List<ItemGoodsForBuyedEntity> goods;
    Context context;
    OnItemClickListener itemClickListener;
    OnCheckBoxSelectListener checkBoxSelectListener;

    public GoodsAdapter(List<ItemGoodsForBuyedEntity> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_sendnote_goods without a parent and handed to
        // GoodsHolder, whose constructor binds the row's four views.
        View view = View.inflate(context, R.layout.item_sendnote_goods, null);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        final ItemGoodsForBuyedEntity entity = goods.get(position);
        goodsHolder.mTvGoodsName.setText(entity.goodsName);
        // The yen sign is joined to whatever string form retailPrice has; no number formatting is
        // applied.
        goodsHolder.mTvGoodsPrice.setText("¥" + entity.retailPrice);
        // Glide shows the placeholder first, loads a half-size thumbnail ahead of the full image,
        // crops it to fill the view, and swaps in the broken-image drawable if loading fails.
        Glide.with(context)
                .load(entity.picUrl)
                .centerCrop()
                .crossFade()
                .thumbnail(0.5f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(goodsHolder.mImgGoodPic);
        // Listeners are attached only if they are already set at bind time, so rows bound before
        // setListeners get none until they are bound again. When a listener is set, a recycled
        // row's previous one is replaced here with one for the new entity.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new GoodsRowClickListener(this, entity));
        }
        if (checkBoxSelectListener != null) {
            // The checkbox listener fires on both checking and unchecking, and either way onSelect
            // receives the row's entity.
            goodsHolder.mCheckBox.setOnCheckedChangeListener(new GoodsCheckedChangeListener(this, entity));
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setListeners(OnItemClickListener itemClickListener, OnCheckBoxSelectListener checkBoxSelectListener) {
        this.itemClickListener = itemClickListener;
        this.checkBoxSelectListener = checkBoxSelectListener;
    }

    class GoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_goodbuyedpic)
        ImageView mImgGoodPic;
        @BindView(R.id.tv_item_goodsbuyed_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_item_goodsbuyed_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.cb_itembuyed_select)
        CheckBox mCheckBox;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnItemClickListener {
        void onItemClick(ItemGoodsForBuyedEntity entity);
    }

    interface OnCheckBoxSelectListener {
        void onSelect(ItemGoodsForBuyedEntity entity);
    }

    static class GoodsRowClickListener implements View.OnClickListener {
        final GoodsAdapter adapter;
        final ItemGoodsForBuyedEntity entity;

        GoodsRowClickListener(GoodsAdapter adapter, ItemGoodsForBuyedEntity entity) {
            this.adapter = adapter;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // itemClickListener is read from the adapter at click time, so the listener from the
            // latest setListeners call is the one used.
            this.adapter.itemClickListener.onItemClick(this.entity);
        }
    }

    static class GoodsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        final GoodsAdapter adapter;
        final ItemGoodsForBuyedEntity entity;

        GoodsCheckedChangeListener(GoodsAdapter adapter, ItemGoodsForBuyedEntity entity) {
            this.adapter = adapter;
            this.entity = entity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.adapter.checkBoxSelectListener.onSelect(this.entity);
        }
    }
}
