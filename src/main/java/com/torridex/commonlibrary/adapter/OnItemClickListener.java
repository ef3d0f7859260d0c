/*
 * Callback for a click on a list row, receiving the clicked view, its position and the entity at
 * that position.
 */
package com.torridex.commonlibrary.adapter;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T entity);
}
