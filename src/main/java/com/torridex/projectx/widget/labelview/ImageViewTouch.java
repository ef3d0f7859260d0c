/*
 * Turns touches on an image view into single-tap, double-tap and long-press callbacks through one
 * GestureDetector. onTouchEvent hands every event to the detector. A single tap is reported only
 * after the detector rules out a double tap, and it goes through the overridable onSingleTap. A
 * double tap goes straight to its listener, and a long press goes to the overridable onLongPress.
 * Listeners may be set or replaced at any time and are null-checked on each gesture.
 */
package com.torridex.projectx.widget.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可以识别单击、双击的 ImageView。单击在确认不是双击后才回调。
 */
public class ImageViewTouch extends ImageView {
    private final GestureDetector gestureDetector;
    private OnImageViewTouchSingleTapListener singleTapListener;
    private OnImageViewTouchDoubleTapListener doubleTapListener;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Routed through the protected method so a subclass can change single-tap handling
                // without touching the detector.
                return onSingleTap(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ImageViewTouch.this.onLongPress(e);
            }
        });
    }

    public void setSingleTapListener(OnImageViewTouchSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public void setDoubleTapListener(OnImageViewTouchDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    /**
     * 确认的单击，回调单击监听
     */
    protected boolean onSingleTap(MotionEvent e) {
        if (singleTapListener != null) {
            singleTapListener.onSingleTap();
            return true;
        }
        return false;
    }

    /**
     * 长按，子类处理
     */
    protected void onLongPress(MotionEvent e) {
        // By default a long press is handled like the platform's long click, so a listener set
        // with setOnLongClickListener receives it.
        performLongClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Every event is consumed, so the view keeps receiving the whole gesture even with no
        // listener set. super.onTouchEvent is never called, so ordinary click listeners on this
        // view do not fire from touches.
        return true;
    }

    public interface OnImageViewTouchSingleTapListener {
        void onSingleTap();
    }

    public interface OnImageViewTouchDoubleTapListener {
        void onDoubleTap();
    }
}
