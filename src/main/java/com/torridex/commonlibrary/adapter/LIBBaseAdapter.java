/*
 * Backs a ListView-style BaseAdapter with a List and builds each row through ViewHolder.obtain,
 * calling the subclass's getLayoutId and convert. Newly created holders are remembered and get
 * this adapter as their change listener. A single row can then be rebound through
 * notifyItemChanged, or through an LIBBaseEntity's notifyHolder, without refreshing the whole
 * list. List changes happen on the calling thread, while notifications and rebinds are moved to
 * the main thread through a lazily created main-looper Handler.
 */
package com.torridex.commonlibrary.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torridex.commonlibrary.core.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <ul>
 * <strong>使用说明</strong>
 * <li>如果有P层,需要调用attachPresenter完成绑定</li>
 * <li>添加-刷新 列表数据 使用以下方法 addAll add insertAll setItems clear</li>
 * <li>重写 getLayoutId 方法 返回item布局id</li>
 * <li>重写 convert 方法 使用 setVisibility setText setImageResource 等方法 绑定控件数据</li>
 * <li>通过 setOnClickListener 方法设置 点击事件 复用的ViewHolder不会重复设置</li>
 * <li>实体类继承LIBBaseEntity 可控制List中某一个Item的刷新</li>
 * </ul>
 */

public abstract class LIBBaseAdapter<T, P extends BasePresenter> extends BaseAdapter implements ViewHolder.OnDatasetChangeListener {

    protected List<T> items; //放置的是实体类

    /**
     * A weak reference, so the adapter does not keep the presenter reachable, and readers must
     * handle get() returning null.
     */
    protected WeakReference<P> presenterRef;

    private Handler handler;

    /**
     * 保存已创建的所有ViewHolder
     */
    private ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();

    /**
     * entityState is set from the first item bindEntity sees and never changes afterwards, so the
     * list must hold only LIBBaseEntity instances or only plain objects.
     */
    private static final int STATE_NONE = 0, STATE_ENTITY = 1, STATE_PLAIN = 2;

    private int entityState = STATE_NONE;

    /**
     * 默认允许复用
     */
    private boolean reuseDisabled = false;

    /**
     * 只保存Presenter的弱引用<br>
     * 并不执行刷新数据操作
     */
    public void attachPresenter(P presenter) {
        presenterRef = new WeakReference<P>(presenter);
    }

    /**
     * Synchronized so two threads calling at once still create a single Handler, which is bound to
     * the main Looper whichever thread asks.
     */
    protected final synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public LIBBaseAdapter() {
        this(null);
    }

    public LIBBaseAdapter(List<T> datas) {
        // A null list is replaced by a new empty ArrayList. Any other list is kept as is, so
        // changes made through this adapter also change the caller's list.
        if (datas == null) {
            items = new ArrayList<>();
        } else {
            items = datas;
        }
        // Runs inside the superclass constructor, before the subclass's field initializers, so an
        // override must not rely on fields the subclass initializes in their declarations.
        init();
    }

    protected void init() {

    }

    /**
     * <br>
     * 重置数据<br>
     * 并自动执行刷新数据操作 用传入的List替换原有的List
     */
    public void setItems(@NonNull List<T> datas) {
        items = datas;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 增量添加集合
     *
     * @return 添加是否成功
     */
    public boolean addAll(Collection<? extends T> datas) {
        return addAll(datas, false);
    }

    /**
     * @param replaceAll 是否覆盖列表
     * @return 添加是否成功 指定覆盖并且数据为空 一律返回false
     */
    public boolean addAll(Collection<? extends T> datas, boolean replaceAll) {
        // A null or empty collection returns false and leaves the list untouched, even when
        // replaceAll is true, so the old rows stay.
        if (datas != null && !datas.isEmpty()) {
            if (replaceAll) items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 增量添加单个Item
     */
    public void add(T data) {
        items.add(data);
        notifyDataSetChanged();
    }

    public T removeAt(int index) {
        T remove = items.remove(index);
        notifyDataSetChanged();
        return remove;
    }

    /**
     * @return 返回删除的数据
     */
    public T remove(Object object) {
        // Removes only the first item equal to object and returns it. For [a, b, a] and object a,
        // index 0 goes and [b, a] remains. No match, or a null object, returns null without a
        // refresh.
        if (object != null) {
            int size = items == null ? 0 : items.size();
            for (int i = 0; i < size; i++) {
                T item = items.get(i);
                if (item != null && item.equals(object)) {
                    T removed = items.remove(i);
                    notifyDataSetChanged();
                    return removed;
                }
            }
        }
        return null;
    }

    public void add(int position, T data) {
        items.add(position, data);
        notifyDataSetChanged();
    }

    public boolean insertAll(int location, Collection<? extends T> collection) {
        if (collection != null && !collection.isEmpty()) {
            items.addAll(location, collection);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int size() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public T find(Object object) {
        if (object != null) {
            int size = items != null ? items.size() : 0;
            for (int i = 0; i < size; i++) {
                T item = getItem(i);
                if (item != null && item.equals(object)) {
                    return item;
                }
            }
        }
        return null;
    }

    public T getLast() {
        // On an empty list this asks for index -1, so List.get throws.
        return items.get(items.size() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract int getLayoutId(T item, int viewType, int position);

    public abstract void convert(ViewHolder holder, T data, int viewType, int position);

    /**
     * Matching uses ViewHolder.equals, so a holder matches itself, an object equal to its bound
     * data, or an Integer equal to its position. The first match in creation order wins.
     */
    private ViewHolder findHolder(Object object) {
        if (object != null) {
            for (int i = 0, size = holders.size(); i < size; i++) {
                ViewHolder holder = holders.get(i);
                if (holder.equals(object)) {
                    return holder;
                }
            }
        }
        return null;
    }

    @Override
    public final void onDatasetChanged(final ViewHolder holder) {
        // Off the main thread the same call is reposted to the main Looper, so convert only runs
        // where views may be touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    onDatasetChanged(holder);
                }
            });
        } else {
            Object data = holder.getData();
            // For a newly created holder, markPending makes isRecycling return true during this
            // convert, so the default setOnClickListener does not attach listeners again.
            // clearPending restores the normal state afterwards.
            holder.markPending();
            convert(holder, (T) data, holder.getViewType(), holder.getPosition());
            holder.clearPending();
        }
    }

    @Override
    public final synchronized void notifyDataSetChanged() {
        // The notification must reach the views on the main thread, so calls from other threads
        // are posted there, after the list has already changed on the caller's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LIBBaseAdapter.super.notifyDataSetChanged();
                }
            });
        } else {
            super.notifyDataSetChanged();
        }
    }

    /**
     * 当存在与该对象对应的ViewHolder时，只更新该条目，否则执行全局刷新
     */
    public final synchronized void notifyItemChanged(Object object) {
        // An object with a registered holder rebinds only that row. Anything else, including null,
        // falls back to a full refresh.
        ViewHolder holder = findHolder(object);
        if (holder == null) {
            notifyDataSetChanged();
        } else {
            onDatasetChanged(holder);
        }
    }

    public void setReuseDisabled(boolean reuseDisabled) {
        this.reuseDisabled = reuseDisabled;
    }

    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int viewType = getItemViewType(position);
        ViewHolder holder = ViewHolder.obtain(convertView, parent, getLayoutId(item, viewType, position), position, viewType, reuseDisabled);
        bindEntity(item, holder);
        // Only holders built during this call are added to holders and given this adapter as
        // listener. A reused holder was registered when its view was first created here.
        if (!holder.isRecycling()) {
            holders.add(holder);
            holder.setListener(this);
        }

        // bindEntity runs first, so holder.getData already returns this item inside convert.
        convert(holder, item, viewType, position);
        return holder.getItemView();
    }

    private final void bindEntity(T item, ViewHolder holder) {
        // In STATE_ENTITY every item is cast to LIBBaseEntity and linked to its holder. In
        // STATE_PLAIN only setData runs.
        switch (entityState) {
            case STATE_NONE:
                if (item instanceof LIBBaseEntity) {
                    ((LIBBaseEntity) item).bindHolder(holder);
                    entityState = STATE_ENTITY;
                } else {
                    entityState = STATE_PLAIN;
                }
                break;
            case STATE_ENTITY:
                ((LIBBaseEntity) item).bindHolder(holder);
                break;
        }
        holder.setData(item);
    }

}
