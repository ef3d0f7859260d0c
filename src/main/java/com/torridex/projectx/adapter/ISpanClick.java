/*
 * Callback for a tap on a clickable text span, given an int position.
 */
package com.torridex.projectx.adapter;

public interface  ISpanClick{
    void  onSpanClick(int position);
}
