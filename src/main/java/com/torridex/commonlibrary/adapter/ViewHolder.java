/*
 * Wraps one inflated list row for LIBBaseAdapter. obtain either inflates a new row and tags the
 * view with its holder, or recovers the holder from a recycled view's tag and updates its position
 * and view type. The reused and pending flags together decide isRecycling, which
 * setOnClickListener uses to attach click listeners only on a row's first bind. The holder also
 * carries the bound item and a change listener, so notifyDatasetChanged can have the adapter rerun
 * convert for this row alone. equals lets the adapter find a holder by data or by position.
 */
package com.torridex.commonlibrary.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private View itemView;
    private boolean reused, pending;

    private int position, layoutRes, viewType;
    private SparseArray<View> views;
    private Object data;

    private OnDatasetChangeListener listener;

    private Context context;

    private LIBBaseAdapter adapter;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position, boolean attachToRoot, int viewType) {
        this.context = context;
        this.viewType = viewType;
        this.position = position;
        this.layoutRes = layoutId;
        views = new SparseArray<>();
        inflateView(context, layoutId, parent, attachToRoot);
    }

    private void inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        // A layout id of 0 or less inflates nothing, leaving itemView null until setItemView is
        // called, and findView and getResources need it set.
        if (layoutId > 0) {
            setItemView(LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot));
        }
    }


    public final boolean hasView() {
        return itemView != null;
    }

    public final void setItemView(View itemView) {
        if (itemView != null) {
            // Replacing an existing view empties the views cache. The tag set below is how obtain
            // later turns a recycled convertView back into its holder.
            if (this.itemView != null) {
                views.clear();
                this.itemView = null;
            }

            this.itemView = itemView;
            this.itemView.setTag(this);
        }
    }

    public static ViewHolder obtain(View convertView, ViewGroup parent, int layoutId, int position, int viewType, boolean reuseDisabled) {
        return obtain(convertView, parent, layoutId, position, false, viewType, reuseDisabled);
    }

    public static ViewHolder obtain(View convertView, ViewGroup parent, int layoutId, int position, boolean attachParent, int viewType, boolean reuseDisabled) {

        ViewHolder viewHolder;
        // Passing null, or setting reuseDisabled, inflates a new row with reused false. A recycled
        // row returns the same holder object with reused true. The layout id is used only for new
        // rows.
        if (convertView == null || reuseDisabled) {
            viewHolder = new ViewHolder(parent.getContext(), parent, layoutId, position, attachParent, viewType);
            viewHolder.reused = false;
        } else {
            // The convertView must have been tagged by setItemView, otherwise getTag does not
            // return a ViewHolder and the cast fails.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.position = position;
            viewHolder.reused = true;
            viewHolder.viewType = viewType;
        }
        return viewHolder;
    }

    public static ViewHolder create(Context context, ViewGroup parent, int layoutId, boolean attachToRoot) {
        return new ViewHolder(context, parent, layoutId, 0, attachToRoot, 0);
    }

    public int getViewType() {
        return viewType;
    }

    protected void setData(Object data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    protected void setListener(OnDatasetChangeListener listener) {
        this.listener = listener;
    }

    protected void markPending() {
        // Only a newly created holder needs the flag, because a reused one already reports
        // isRecycling as true.
        if (!reused) {
            this.pending = true;
        }
    }

    protected void clearPending() {
        this.pending = false;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public Context getContext() {
        return context;
    }

    public boolean isRecycling() {
        // True when the row was reused or is being rebound through the adapter. False only while a
        // new holder is bound for the first time.
        return pending ? true : reused;
    }

    /**
     * Returns false when no listener has been set, and then nothing is rebound.
     */
    public boolean notifyDatasetChanged() {
        boolean flag = false;
        if (listener != null) {
            listener.onDatasetChanged(this);
            flag = true;
        }
        return flag;
    }

    public int getPosition() {
        return position;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A missing cache entry falls back to searching the item view, and the cast to the
        // caller's type is unchecked.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
        }
        return (T) view;
    }

    public <T extends View> T setOnClickListener(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener, isRecycling());
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T setOnClickListener(int viewId, View.OnClickListener listener, boolean setting) {
        T view = (T) findView(viewId);
        // With setting true nothing is attached. By default setting is isRecycling(), so listeners
        // are attached on a row's first bind and stay on the reused view. A null listener also
        // makes the view not clickable.
        if (!setting) {
            view.setOnClickListener(listener);
            view.setClickable(listener != null);
        }
        return view;
    }

    public TextView setText(int textViewId, CharSequence text) {
        return setText(textViewId, text, false);
    }

    public TextView setText(int textViewId, CharSequence text, boolean hide) {
        TextView textView = findView(textViewId);
        textView.setText(text);
        if (hide) {
            // With hide set, null or empty text sets GONE and any other text sets VISIBLE. For
            // example, "" hides the view and " " shows it.
            textView.setVisibility((text != null && text.length() >= 1) ? View.VISIBLE : View.GONE);
        }
        return textView;
    }

    public ImageView setImageResource(int imgViewId, int resId) {
        ImageView imageView = findView(imgViewId);
        imageView.setImageResource(resId);
        return imageView;
    }

    public ImageView setImageUrl(int imageViewId, String url, int errorResId) {
        return setImageUrl(imageViewId, url, errorResId, 640);
    }

    public ImageView setImageUrl(int imageViewId, String url, int errorResId, int width) {
        ImageView imageView = findView(imageViewId);
        return imageView;
    }

    public ViewHolder setVisibility(int resId, int visibility) {
        View v = findView(resId);
        // Skips the call when the view already has the requested visibility.
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Matches itself, any object equal to the bound data, or an Integer equal to the position.
        // For example, Integer 2 matches the holder last bound at position 2.
        boolean res = false;
        if (o != null) {
            if (this == o) {
                res = true;
            } else if (data != null && data.equals(o)) {
                res = true;
            } else if (o instanceof Integer && position == ((Integer) o)) {
                res = true;
            }
        }
        return res;
    }

    public LIBBaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LIBBaseAdapter adapter) {
        this.adapter = adapter;
    }

    protected interface OnDatasetChangeListener {
        void onDatasetChanged(ViewHolder holder);
    }

}
