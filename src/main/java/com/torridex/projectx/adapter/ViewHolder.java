/*
 * Caches child view lookups for a row in a SparseArray stored as that row's tag, so repeated
 * findView calls for the same id skip findViewById.
 */
package com.torridex.projectx.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * @Description : 简单的ViewHolder, 只需要传一个View进来，然后形如： <br>
 *              ViewHolder.findView(convertView, R.id.xx) , <br>
 *              就能得到对应id的View, 使用一个SparseArray来缓存View. <br>
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        // The row's tag must be empty or a SparseArray set here, because any other tag makes this
        // cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
