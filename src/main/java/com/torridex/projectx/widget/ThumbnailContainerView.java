/*
 * Gives pressed feedback to a thumbnail by darkening its first ImageView child while a touch is
 * down, and restoring it when the touch ends or is cancelled. The tint is a gray multiply color
 * filter on that image's drawable, or on this container's background when the image has no
 * drawable. Touch handling itself is left to RelativeLayout's default behaviour.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ThumbnailContainerView extends RelativeLayout {
    public ThumbnailContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int childCount = this.getChildCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Asks ancestors, such as a scrolling parent, not to intercept the rest of this
                // gesture.
                requestDisallowInterceptTouchEvent(true);
                // Only the first ImageView in child order is tinted; any later ones stay
                // unchanged.
                for (int i = 0; i < childCount; i++) {
                    View childView = this.getChildAt(i);
                    if (childView != null && childView instanceof ImageView) {
                        setFilter(((ImageView) childView));
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(true);
                for (int i = 0; i < childCount; i++) {
                    View childView = this.getChildAt(i);
                    if (childView != null && childView instanceof ImageView) {
                        clearFilter(((ImageView) childView));
                        break;
                    }
                }
                // falls through to the cancel handling
            case MotionEvent.ACTION_CANCEL:
                // Reached both on cancel and after an ACTION_UP, so clearing runs twice on
                // release, which leaves the drawable with no filter either way.
                requestDisallowInterceptTouchEvent(true);
                for (int i = 0; i < childCount; i++) {
                    View childView = this.getChildAt(i);
                    if (childView != null && childView instanceof ImageView) {
                        clearFilter(((ImageView) childView));
                        break;
                    }
                }

                break;
        }
        // The default result is returned, so whether MOVE and UP events keep arriving depends on
        // this container being clickable or otherwise consuming DOWN.
        return super.onTouchEvent(event);
    }

    private void setFilter(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            drawable = this.getBackground();
        }
        if (drawable != null) {
            // MULTIPLY with gray scales each color channel down, darkening the image while keeping
            // its shape and transparency.
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void clearFilter(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            drawable = this.getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }
}
