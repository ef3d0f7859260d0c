/*
 * Adds blank space above the first item of a RecyclerView, equal to the title bar height
 * dimension, so the list content begins one title bar height down.
 */
package com.torridex.projectx.widget.PinnedHeaderRecycView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

/**
 * 顶部的偏移量
 */
public class TopDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final PtrClassicFrameLayout refreshLayout;
    private final PinnedHeaderRecycView recyclerView;

    public TopDecoration(Context context, PtrClassicFrameLayout refreshLayout, PinnedHeaderRecycView recyclerView) {
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Matched by adapter position, so only the item at position 0 gets the offset, wherever it
        // is laid out; other items keep the zero offsets left by the superclass call.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, ResourceUtil.getDimensionOffset(R.dimen.titlebar_height), 0, 0);
        }
    }
}
