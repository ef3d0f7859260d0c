/*
 * Shows a list of RecommendList entries in a RecyclerView, one row per entry, all rows built from
 * one layout. onCreateViewHolder inflates a row and wraps it in a RecommendHolder, whose views
 * ButterKnife binds. onBindViewHolder fills the row through bindItem: a circular avatar, the user
 * name, a horizontal strip of comma-separated labels, a grid of picture slots and a follow
 * checkbox. The list passed in is kept as given, not copied, and getRecommendations returns it.
 * Checkbox clicks go to the listener set through setItemClickListener.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.RecommendList;
import com.torridex.projectx.widget.CustomGridView;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<RecommendList> recommendations;
    /**
     * Receives follow-checkbox clicks; bindItem's click handler calls it directly.
     */
    OnItemClickListener itemClickListener;

    public RecommendAdapter(Context context, List<RecommendList> recommendations) {
        this.context = context;
        this.recommendations = recommendations;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still lets the layout's params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_showattention, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a RecommendHolder, whatever the
        // viewType.
        bindItem((RecommendHolder) holder, position);
    }

    private void bindItem(RecommendHolder holder, final int position) {
        // position is final so the click handler below reports the position this row was bound at.
        final RecommendList list = recommendations.get(position);
        // With a URL, Glide loads a centre-cropped bitmap through GlideCircleTransform and shows
        // the default icon until it arrives. Without one, the default icon is set directly.
        if (!TextUtils.isEmpty(list.iconUrl)) {
            Glide.with(context).load(list.iconUrl).asBitmap().centerCrop().transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).placeholder(R.mipmap.icon_find_default).into(holder.mHeader);
        } else {
            holder.mHeader.setImageDrawable(context.getResources().getDrawable
                    (R.mipmap.icon_find_default));
        }
        if (!TextUtils.isEmpty(list.userName)) {
            holder.mName.setText(list.userName);
        } else {
            // Holders are reused, so clearing the text keeps a recycled row from showing the
            // previous user's name.
            holder.mName.setText("");
        }

        // For example, "a,b" gives two labels, a and b, while "a" gives one. A new
        // LinearLayoutManager and adapter are set on every bind, and an empty label hides the
        // strip.
        if (!TextUtils.isEmpty(list.label)) {
            holder.mLabel.setVisibility(View.VISIBLE);
            List<String> labels = new ArrayList<>();
            if (list.label.contains(",")) {
                Collections.addAll(labels, list.label.split(","));
            } else {
                labels.add(list.label);
            }
            //横线布局
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Reverse layout puts the first label at the trailing edge and fills back toward the
            // start.
            manager.setReverseLayout(true);
            holder.mLabel.setLayoutManager(manager);
            Item_recommend_labelAdapter adapter = new Item_recommend_labelAdapter(context, labels);
            holder.mLabel.setAdapter(adapter);
        } else {
            holder.mLabel.setVisibility(View.GONE);
        }
        //赋值图片路径
        List<String> pictureUrls = new ArrayList<>();
        holder.mShowRecommendPic.setVisibility(View.VISIBLE);
        // The list always ends up with at least three entries, padded with empty strings, because
        // RecommendShowPicAdapter reports three cells. "a.jpg,b.jpg" becomes [a.jpg, b.jpg, ""]
        // and "a.jpg" becomes [a.jpg, "", ""]. Four URLs stay four, and only the first three are
        // shown.
        if (list.imageUrl.contains(",")) {
            Collections.addAll(pictureUrls, list.imageUrl.split(","));
            while (pictureUrls.size() < 3) {
                pictureUrls.add("");
            }
        } else {
            pictureUrls.add(list.imageUrl);
            pictureUrls.add("");
            pictureUrls.add("");
        }
        holder.mShowRecommendPic.setAdapter(new RecommendShowPicAdapter(context, pictureUrls));
        //赋值关注
        if (list.isChecked()) {
            holder.mAttention.setChecked(true);
        } else {
            holder.mAttention.setChecked(false);
        }
        // Tagging the checkbox with its holder lets click handling reach the row from the view via
        // getTag.
        holder.mAttention.setTag(holder);
        holder.mAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the clicked view, the bound position and the entry.
                itemClickListener.onItemClick(v, position, list);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendations.size();
    }

    public static final class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_recommend_header)
        ImageView mHeader;
        @BindView(R.id.tv_item_recommend_name)
        TextView mName;
        @BindView(R.id.tv_item_recommend_user_label)
        RecyclerView mLabel;

        @BindView(R.id.gv_item_recommend_pic)
        CustomGridView mShowRecommendPic;
        @BindView(R.id.bt_item_recommend_attention)
        public CheckBox mAttention;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<RecommendList> getRecommendations() {
        return recommendations;
    }
}
