/*
 * Wraps another RecyclerView adapter and appends footer views after its items. Positions below the
 * inner item count go to the inner adapter unchanged. Positions at or above it map to footer index
 * "position minus inner count", with footer view types counted up from Integer.MIN_VALUE. A data
 * observer registered in the constructor mirrors every inner change onto this adapter; this works
 * because inner positions equal outer positions. Footers fill a whole row: a SpanSizeLookup
 * handles GridLayoutManager when the adapter is attached, and full-span layout params handle
 * StaggeredGridLayoutManager.
 */
package com.torridex.projectx.widget.pulltorefresh.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 RecyclerView 的 adapter 在末尾加上 footer（如加载更多）。
 * 内部 adapter 的数据变化会转到这个 adapter 上；footer 在网格、瀑布流里占满一行。
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_MANAGER_LINEAR = 1;
    public static final int TYPE_MANAGER_GRID = 2;
    public static final int TYPE_MANAGER_STAGGERED_GRID = 3;
    /**
     * footer 的 viewType 从这里往上数，避开内部 adapter 的 viewType
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    /**
     * List order is display order: footer i sits at position "inner count + i".
     */
    private final List<View> footers = new ArrayList<>();
    private int layoutManagerType = TYPE_MANAGER_LINEAR;
    /**
     * 网格的列数，footer 占这么多列；0 表示按 GridLayoutManager 自己的列数
     */
    private int spanCount;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Inner positions are forwarded as they are, because footers only ever follow the inner
        // items.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Sends one move per item, shifting both ends by i. For example, moving 2 items
                // from 2 to 5 sends 2→5 and then 3→6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    /**
     * 布局类型：TYPE_MANAGER_LINEAR、TYPE_MANAGER_GRID 或 TYPE_MANAGER_STAGGERED_GRID
     */
    public void setLayoutManagerType(int layoutManagerType) {
        this.layoutManagerType = layoutManagerType;
    }

    /**
     * 网格的列数，footer 占满这些列
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // A span count above 1 switches only the default linear type to grid; a grid or staggered
        // type that is already set is kept.
        if (spanCount > 1 && layoutManagerType == TYPE_MANAGER_LINEAR) {
            layoutManagerType = TYPE_MANAGER_GRID;
        }
    }

    /**
     * 内部 adapter 的数据整体变了之后调用
     */
    public void notifyDataSetChangedHF() {
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        // A view already in the list is ignored, so the same footer never appears twice.
        if (!footers.contains(footer)) {
            footers.add(footer);
            // The new footer is last. With 10 inner items and this as the first footer, the insert
            // is reported at position 10.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public boolean hasFooter(View footer) {
        return footers.contains(footer);
    }

    private boolean isFooterPosition(int position) {
        return position >= adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            // With 10 inner items, position 11 is footer index 1 and gets type MIN_VALUE + 1.
            return TYPE_FOOTER_BASE + position - adapter.getItemCount();
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooterPosition(position)) {
            // Footers have no stable id.
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ordinary types wrap around in this subtraction: 0 becomes Integer.MIN_VALUE and -1
        // becomes Integer.MAX_VALUE. Both fail the range check, so only values just above
        // MIN_VALUE map to footers.
        int footerIndex = viewType - TYPE_FOOTER_BASE;
        if (footerIndex >= 0 && footerIndex < footers.size()) {
            // footer 放在一个容器里，容器被回收重建时 footer 换到新的容器
            FrameLayout container = new FrameLayout(parent.getContext());
            // The container, not the footer, is the item view; it is created empty and filled in
            // onBindViewHolder.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(container);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            // Only footer positions produce a FooterHolder, so this index runs from 0 up to the
            // number of footers minus 1.
            View footer = footers.get(position - adapter.getItemCount());
            FrameLayout container = (FrameLayout) holder.itemView;
            // A view can have only one parent. When a recycled container is bound to a different
            // footer, or the footer still sits in an older container, it is first detached, and
            // the container is emptied of any previous footer.
            if (footer.getParent() != container) {
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                container.removeAllViews();
                container.addView(footer);
            }
            if (layoutManagerType == TYPE_MANAGER_STAGGERED_GRID) {
                // Replaces the params set at creation on every bind, so the staggered manager lays
                // the container across all spans.
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                container.setLayoutParams(params);
            }
            return;
        }
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only the manager present when the adapter is attached is inspected.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooterPosition(position)) {
                        // On a 3-column grid, a spanCount of 0 or 4 gives the footer 3 spans,
                        // while a spanCount of 2 gives it 2.
                        return spanCount > 0 ? Math.min(spanCount, gridManager.getSpanCount()) : gridManager.getSpanCount();
                    }
                    // Replaces any earlier lookup, and every inner item takes exactly one span.
                    return 1;
                }
            });
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Overrides whatever type was set, so the full-span branch in onBindViewHolder takes
            // effect.
            layoutManagerType = TYPE_MANAGER_STAGGERED_GRID;
        }
    }

    /**
     * Marker type that onBindViewHolder checks with instanceof to tell footers from inner holders.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
