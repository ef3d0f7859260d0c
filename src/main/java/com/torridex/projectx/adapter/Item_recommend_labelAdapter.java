/*
 * Shows a list of label strings as small padded TextViews built in code, one per string.
 * getItemCount reports 0 for a null list, so the view shows nothing instead of failing. The list
 * is kept as given, so the caller's later changes show once the adapter is notified.
 */
package com.torridex.projectx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torridex.projectx.R;

import java.util.List;

/**
 * The labels of one recommended user, one small text cell each, in a horizontal row.
 */
public class Item_recommend_labelAdapter extends RecyclerView.Adapter<Item_recommend_labelAdapter.LabelHolder> {
    private final Context context;
    private final List<String> labels;

    public Item_recommend_labelAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The style is fixed once here, when the holder is made; binding only swaps the text.
        TextView label = new TextView(context);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_6_0PX);
        // Padding goes on the left and right only, so the cell's height is the text's own.
        label.setPadding(padding, 0, padding, 0);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
        return new LabelHolder(label);
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        holder.label.setText(labels.get(position));
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    static final class LabelHolder extends RecyclerView.ViewHolder {
        final TextView label;

        LabelHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
