/*
 * Handles touches on a TextView so that pressing a ClickableSpan selects and highlights it, and
 * lifting the finger fires its onClick. The spans found on ACTION_DOWN are kept in clickableSpans
 * and used again on ACTION_UP, so the events must arrive in that order. Other actions except move
 * only clear the highlight, and every event is also passed to Touch.onTouchEvent for scrolling.
 */
package com.torridex.projectx.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torridex.projectx.R;

public class CircleMovementMethod extends BaseMovementMethod {

  /**
   * A color resource id, not a color value; it is passed to setBackgroundResource to reset the
   * widget.
   */
  public static final int TRANSPARENT = R.color.transparent;

  /**
   * True until an ACTION_DOWN lands on a span; isClickable reports the result of the most recent
   * press.
   */
  private boolean clickable = true;
  private Context context;
  private BackgroundColorSpan highlightSpan;
  private int highlightColorResource;
  private int backgroundColorResource;
  private ClickableSpan[] clickableSpans;

  public final String className = CircleMovementMethod.class.getSimpleName();

  /**
   * 构造函数
   */
  public CircleMovementMethod() {
    highlightColorResource = TRANSPARENT;
    backgroundColorResource = TRANSPARENT;
  }
  
  /**
   * 构造函数
   * @param highlightColorResource 点击Span时高亮效果的颜色
   */
  public CircleMovementMethod(int highlightColorResource) {
    this.highlightColorResource = highlightColorResource;
    backgroundColorResource = TRANSPARENT;
  }

  /**
   * 构造函数
   * @param highlightColorResource 点击Span时高亮效果的颜色
   * @param backgroundColorResource 点击非Span区域时的背景色
   */
  public CircleMovementMethod(Context context, int highlightColorResource, int backgroundColorResource) {
    this.context = context;
    this.highlightColorResource = highlightColorResource;
    this.backgroundColorResource = backgroundColorResource;
  }

  /**
   * 是否可点击
   */
  public boolean isClickable() {
    return this.clickable;
  }

  /**
   * 设置可点击属性
   */
  private void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();
      
      // Converts view coordinates to layout coordinates: a touch at x 50 with 10 px of left
      // padding and scrollX 0 gives x 40.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();
      x += widget.getScrollX();
      y += widget.getScrollY();
      
      Layout layout = widget.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);
      // Spans covering the character under the finger; only the first one found is highlighted and
      // later clicked.
      clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
      if (clickableSpans.length > 0) {
        setClickable(false);
        Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]), buffer.getSpanEnd(clickableSpans[0]));
        // 未传入context的构造函数使用控件自身的context
        Context colorContext = context != null ? context : widget.getContext();
        // getColor resolves the resource id, so highlightColorResource must name a color resource.
        highlightSpan = new BackgroundColorSpan(colorContext.getResources().getColor(highlightColorResource));
        buffer.setSpan(highlightSpan, buffer.getSpanStart(clickableSpans[0]), buffer.getSpanEnd(clickableSpans[0]), 0x21);
      } else {
        setClickable(true);
        widget.setBackgroundResource(backgroundColorResource);
      }
    } else if (action == MotionEvent.ACTION_UP) {
      // Uses the spans saved on ACTION_DOWN; an ACTION_UP with no earlier ACTION_DOWN finds the
      // array unset.
      if (clickableSpans.length > 0) {
        clickableSpans[0].onClick(widget);
        if (highlightSpan != null) {
          buffer.removeSpan(highlightSpan);
        }
      }
      Selection.removeSelection(buffer);
      widget.setBackgroundResource(TRANSPARENT);
    } else if (action != MotionEvent.ACTION_MOVE) {
        if (highlightSpan != null) {
            buffer.removeSpan(highlightSpan);
        }
      widget.setBackgroundResource(TRANSPARENT);
    }
    
    return Touch.onTouchEvent(widget, buffer, event);
  }

}
