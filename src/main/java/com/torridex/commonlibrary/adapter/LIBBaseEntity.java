/*
 * Lets a list item reach the ViewHolder it was last bound to. bindHolder keeps a soft reference to
 * the holder, and notifyHolder asks that holder to rebind through its change listener. This
 * happens only while the holder's data still equals this entity, because a reused holder may now
 * show another item. Otherwise the reference is dropped and false is returned.
 */
package com.torridex.commonlibrary.adapter;

import java.lang.ref.SoftReference;

public abstract class LIBBaseEntity {

    private SoftReference<ViewHolder> holderRef;

    public final void bindHolder(ViewHolder holder) {
        clearHolder();
        holderRef = new SoftReference<ViewHolder>(holder);
    }

    public final ViewHolder getHolder() {
        return holderRef == null ? null : holderRef.get();
    }

    /**
     * 强制刷新 Holder
     *
     * @return 是否刷新成功 (如果该实体对应的Holder已经被回收或没有设置监听，返回false)
     */
    public final boolean notifyHolder() {

        final ViewHolder holder = getHolder(); // 获取ViewHolder
        // 如果view和data都正确
        if (holder != null && equals(holder.getData())) {
            return holder.notifyDatasetChanged();  // 强制刷新
        }
        // 否则清理view状态
        clearHolder();

        return false;
    }

    private final void clearHolder() {
        if (holderRef != null) {
            holderRef.clear();
        }
        holderRef = null;
    }
}
