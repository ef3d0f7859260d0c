/*
 * Adapts a caller-supplied list to a RecyclerView. onCreateViewHolder inflates the layout that
 * getLayoutId returns for the view type and wraps it in a BaseRecyclerViewHolder. onBindViewHolder
 * then passes that holder and the item at the bound position to the subclass's convert. The holder
 * remembers child views by id, so repeated binds do not search the view tree again. The add and
 * clear methods change the list in place and then request a full rebind.
 */
package com.torridex.commonlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.commonlibrary.utils.WindowUtils;

import java.util.List;

/**
 * BaseRecyclerViewAdapter
 * <ul>
 * <strong>Extends for your own Adapter</strong>
 * </ul>
 * <p>
 * <ul>
 * <strong>Using BaseRecyclerViewAdapter</strong>
 * <li>1. extends BaseRecyclerViewAdapter<Entity></li>
 * <li>2. override convert function</li>
 * </ul>
 */

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    protected Context context;

    /**
     * Kept by reference, not copied, so the caller's list and this adapter see the same additions
     * and removals, and getItemCount and bindHolder read it directly.
     */
    protected List<T> items;

    protected boolean animateItems = true;

    protected int lastAnimatedPosition = -1;

    public BaseRecyclerViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by createHolder.
        bindHolder((BaseRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void convert(BaseRecyclerViewHolder holder, T item);

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView while leaving attachment to the RecyclerView.
        View t = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);

        return new BaseRecyclerViewHolder(t);
    }

    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        convert(holder, items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the superclass yields 0 for every position unless a subclass overrides
        // this, so getLayoutId then always receives view type 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * The first lookup for an id searches the item view and stores the result in the
         * SparseArray, and later lookups return the stored view. The cast is unchecked, so asking
         * for the wrong view type throws ClassCastException at the caller's assignment.
         */
        public <T2 extends View> T2 findView(int id) {
            View v = views.get(id);
            if (null == v) {
                v = this.itemView.findViewById(id);
                views.put(id, v);
            }
            return (T2) v;
        }

        public void setText2(int id, String value) {
            TextView textView = (TextView) findView(id);
            textView.setText(value);
        }

        public void setImageUrl(int id, String url) {
        }

        public void setImageResource2(int id, int resourceId) {
            ImageView v = ((ImageView) findView(id));
            v.setImageResource(resourceId);
        }
    }

    public void addItem(T item) {
        // Each mutator ends with notifyDataSetChanged, so a single add rebinds every visible row.
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    private void animateItem(View view, int position) {
        if (animateItems && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(WindowUtils.getScreenHeight(context));
            view.animate()
                    .translationY(50)
                    .setStartDelay(100)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(300)
                    .start();
        }
    }

}
