/*
 * Non-scrolling vertical list: bindItems asks the adapter for one view per position, offers it the
 * child already at that index for reuse, and drops extra children. The observer runs bindItems
 * again whenever the adapter reports a change or invalidation. setAdapter moves the observer from
 * the old adapter to the new one. A click on a child reports its position to a single
 * OnItemClickListener.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * <pre>
 * 功能：笔记下的评论列表
 * 不滚动，按 adapter 把每条评论竖着排开，可以放在 ListView 的条目里；adapter 数据变了就重新排。
 * </pre>
 */
public class CommentListView extends LinearLayout {
    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindItems();
        }

        @Override
        public void onInvalidated() {
            bindItems();
        }
    };

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A null adapter gives a count of 0, so all children are removed.
        bindItems();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void bindItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // 已有的条目view交给adapter复用
            View old = i < getChildCount() ? getChildAt(i) : null;
            View item = adapter.getView(i, old, this);
            // If the adapter returned a different view, it replaces the old one at the same index.
            if (item != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(item, i);
            }
            final int position = i;
            // Set on every bind, replacing the previous listener with one for the current
            // position.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (getChildCount() > count) {
            // Children beyond the new count are removed, e.g. 5 children and 3 items leads to
            // removeViews(3, 2).
            removeViews(count, getChildCount() - count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
