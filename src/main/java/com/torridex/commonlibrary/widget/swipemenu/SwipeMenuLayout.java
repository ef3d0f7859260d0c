/*
 * Lays out one list row as two children side by side: the adapter's content view at full row
 * width, and a horizontal strip of buttons built from the SwipeMenu's items just past its right
 * edge. A single offset, kept between 0 and the summed button widths, shifts both children left in
 * onLayout, so the menu slides in as the content slides out. setOffset moves at once and
 * smoothOpen/smoothClose animate. Both go through applyOffset, and any new move cancels a running
 * animation. Button taps go back to the list view with this row and the button's index.
 */
package com.torridex.commonlibrary.widget.swipemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of a SwipeMenuExpandableListView: the adapter's content view, with the menu buttons to
 * its right. Swiping moves the content left by up to the menu's width, uncovering the menu.
 */
class SwipeMenuLayout extends ViewGroup {

    /**
     * Every open or close animation takes this long, whatever distance is left to travel.
     */
    private static final long ANIMATION_DURATION = 200L;

    private final View contentView;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    /**
     * Sum of the item widths; for example, two 180px buttons give 360. It is both the fully open
     * offset and the menu strip's exact width. It is 0 when the menu has no items, which makes
     * canSwipe return false.
     */
    private final int menuWidth;

    private int groupPosition;
    private int childPosition;
    private boolean swipeEnabled = true;
    private int offset;
    private ValueAnimator animator;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final SwipeMenuExpandableListView listView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menu = menu;
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // Captured per iteration so each button's listener reports its own position in the
            // item list.
            final int index = i;
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setBackground(item.getBackground());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            width += item.getWidth();
        }
        menuWidth = width;
        // A view can have only one parent and addView throws for a child that already has one, so
        // a content view still attached elsewhere is detached first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        addView(contentView);
        addView(menuView);
        // The row takes a fixed positive height from the content's layout params (120px gives a
        // 120px row). MATCH_PARENT, WRAP_CONTENT or missing params give a wrap-content row.
        // AbsListView params are used because the row sits in a list view.
        LayoutParams contentParams = contentView.getLayoutParams();
        setLayoutParams(new android.widget.AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                contentParams != null && contentParams.height > 0 ? contentParams.height : LayoutParams.WRAP_CONTENT));
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    void setPosition(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    int getGroupPosition() {
        return groupPosition;
    }

    int getChildPosition() {
        return childPosition;
    }

    void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * @return true if the row can be swiped: it is enabled and has menu buttons
     */
    boolean canSwipe() {
        return swipeEnabled && menuWidth > 0;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    int getOffset() {
        return offset;
    }

    boolean isOpen() {
        // Any non-zero offset counts as open, so a row animating toward closed stays open until it
        // reaches 0.
        return offset > 0;
    }

    /**
     * Moves the content to the offset (0 closed, menu width open), clamped to that range.
     */
    void setOffset(int newOffset) {
        // A running animation is stopped first; otherwise its next frame would overwrite the
        // offset set here.
        if (animator != null) {
            animator.cancel();
        }
        applyOffset(newOffset);
    }

    private void applyOffset(int newOffset) {
        // The clamp keeps the content from moving right of its rest place or further left than the
        // menu width: with a 360px menu, -20 becomes 0 and 500 becomes 360.
        offset = Math.max(0, Math.min(menuWidth, newOffset));
        // requestLayout makes onLayout run again with the new offset, and that is what actually
        // moves the children.
        requestLayout();
        invalidate();
    }

    void smoothOpen() {
        animateTo(menuWidth);
    }

    void smoothClose() {
        animateTo(0);
    }

    void closeNow() {
        setOffset(0);
    }

    /**
     * The animation starts from the current offset, so reversing midway (closing from 150 of 360)
     * runs 150 to 0 over the full duration.
     */
    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through applyOffset rather than setOffset, because setOffset
                // would cancel this very animator.
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams params = contentView.getLayoutParams();
        // A fixed positive content height is measured exactly. Otherwise the content is measured
        // unconstrained, and its natural height becomes the row's height.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = contentView.getMeasuredHeight();
        // The menu is forced to the menu width and to the content's height, so the buttons fill
        // the row from top to bottom.
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The content spans from -offset to width - offset, and the menu starts where the content
        // ends. With width 1080 and offset 360, the content covers -360 to 720 and the menu 720 to
        // 1080. At offset 0 the menu lies wholly past the right edge.
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + menuWidth, height);
    }
}
