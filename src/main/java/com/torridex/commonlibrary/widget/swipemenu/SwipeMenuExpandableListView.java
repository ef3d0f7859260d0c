/*
 * Adds swipe-to-reveal menus to an ExpandableListView by intercepting touches. A mostly horizontal
 * drag on a row changes its offset, and on release the row settles open or closed. The open row is
 * remembered both as a view and as a group/child position, because recycled views are rebound
 * through onRowBound and must show open only at that position. A down touch outside the open menu
 * closes it and swallows the rest of that gesture.
 */
package com.torridex.commonlibrary.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose rows swipe left to uncover a menu (for example a delete button).
 * The menus come from a SwipeMenuExpandableCreator, taps on their buttons go to an
 * OnMenuItemClickListenerForExpandable. At most one row is open; touching elsewhere closes it.
 * The adapter must extend BaseSwipeMenuExpandableListAdapter.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    /**
     * The child position given for a group row.
     */
    public static final int GROUP_ROW = -1;

    /**
     * Receives taps on the buttons of an opened row's menu.
     */
    public interface OnMenuItemClickListenerForExpandable {

        /**
         * @param childPosition the child's position, or GROUP_ROW for a group row
         * @param index         the index of the tapped button in the menu
         * @return true to keep the row open, false to close it
         */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuExpandableCreator menuCreator;
    private OnMenuItemClickListenerForExpandable onMenuItemClickListener;

    /**
     * While true the rows are held in another edit state: no row may be swiped open.
     */
    private boolean hasSwipeOpened;

    /**
     * How far in pixels a finger must move before a drag counts as a swipe, scaled for the screen
     * density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row under the down event, or null when the touch began outside any swipe row; it stays
     * fixed for the rest of the gesture.
     */
    private SwipeMenuLayout touchRow;
    private int touchStartOffset;
    private boolean swiping;
    /**
     * True from a down that closed an open menu until that gesture's up or cancel; every event in
     * between is consumed.
     */
    private boolean closingTap;

    /**
     * openedRow becomes null while openedGroup and openedChild still name the open position when
     * that row's view is rebound to another position after scrolling.
     */
    private SwipeMenuLayout openedRow;
    private int openedGroup = -1;
    private int openedChild = GROUP_ROW;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Attached before super.setAdapter so the adapter knows its list before the first row is
        // requested. Other adapters still work, but their rows are never SwipeMenuLayouts, so
        // nothing can be swiped.
        if (adapter instanceof BaseSwipeMenuExpandableListAdapter) {
            ((BaseSwipeMenuExpandableListAdapter) adapter).attachListView(this);
        }
        super.setAdapter(adapter);
    }

    public void setMenuCreator(SwipeMenuExpandableCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuExpandableCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * Marks the rows as held open by another edit state (true), which closes any swiped row and
     * stops rows from being swiped until it is set back to false.
     */
    public void setHasSwipeOpened(boolean hasSwipeOpened) {
        this.hasSwipeOpened = hasSwipeOpened;
        if (hasSwipeOpened) {
            closeOpenedMenu();
        }
    }

    /**
     * @return the flat list position of the row whose menu is open, or -1 if none is
     */
    public int getOpenedPosition() {
        if (openedRow == null || openedGroup < 0) {
            return -1;
        }
        long packed = openedChild == GROUP_ROW
                ? getPackedPositionForGroup(openedGroup)
                : getPackedPositionForChild(openedGroup, openedChild);
        return getFlatListPosition(packed);
    }

    /**
     * Closes the open row, if any.
     */
    void closeOpenedMenu() {
        if (openedRow != null) {
            openedRow.smoothClose();
        }
        // The position is cleared even when the open row is off screen, so it does not reopen when
        // scrolled back into view.
        clearOpened();
    }

    private void clearOpened() {
        openedRow = null;
        openedGroup = -1;
        openedChild = GROUP_ROW;
    }

    /**
     * A row was (re)bound to a position: it shows open only if that position is the open one.
     */
    void onRowBound(SwipeMenuLayout row) {
        // With group 2, child 0 open, a view rebound to group 5, child 1 is closed at once, while
        // a view rebound to group 2, child 0 is shown open without animation.
        if (row.getGroupPosition() == openedGroup && row.getChildPosition() == openedChild && row.canSwipe()) {
            openedRow = row;
            row.setOffset(row.getMenuWidth());
        } else {
            if (row == openedRow) {
                // The open row's view now shows another position; the open one is off screen.
                openedRow = null;
            }
            row.closeNow();
        }
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(row.getGroupPosition(), row.getChildPosition(), row.getMenu(), index);
        }
        // A tap on a menu button closes the row unless the listener asks to keep it open; a row
        // that is not the opened one is left as it is.
        if (!keepOpen && row == openedRow) {
            closeOpenedMenu();
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives a flat list position; subtracting the first visible position turns
        // it into an index among the attached child views.
        View view = getChildAt(position - getFirstVisiblePosition());
        return view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
    }

    private boolean canStartSwipe(SwipeMenuLayout row) {
        return row != null && !hasSwipeOpened && row.canSwipe();
    }

    /**
     * @return true once the move is far enough, and more sideways than up or down, to be a swipe
     */
    private boolean isSwipeMove(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // With a slop of 24px, a move of 30px across and 10px down starts a swipe, while 30px
        // across and 40px down stays a scroll.
        return dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                closingTap = false;
                touchRow = rowAt(downX, downY);
                touchStartOffset = touchRow != null ? touchRow.getOffset() : 0;
                if (openedRow != null) {
                    // The menu fills the rightmost offset pixels of the open row: in a 1080px row
                    // opened by 300px, touches at x 780 and beyond reach the menu.
                    boolean onOpenMenu = touchRow == openedRow
                            && downX >= openedRow.getWidth() - openedRow.getOffset();
                    if (!onOpenMenu) {
                        // A touch anywhere but on the open menu only closes it.
                        closeOpenedMenu();
                        // Intercepting the down sends the whole gesture to onTouchEvent, so the
                        // row under the finger never receives a click.
                        closingTap = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && canStartSwipe(touchRow) && isSwipeMove(ev)) {
                    swiping = true;
                    // Intercepting here makes the framework cancel the touch in the child and
                    // route the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (closingTap) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closingTap = false;
            }
            return true;
        }
        // The same test is repeated here because when no child took the down, later events reach
        // onTouchEvent without passing through onInterceptTouchEvent.
        if (!swiping && action == MotionEvent.ACTION_MOVE && canStartSwipe(touchRow) && isSwipeMove(ev)) {
            swiping = true;
            // The list stops its own tap and scroll handling of this gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left increases the offset: from a start of 0 with the finger down at
                    // x 500, a move to x 380 sets the offset to 120.
                    touchRow.setOffset(touchStartOffset + (int) (downX - ev.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // Past half the menu width the row opens, otherwise it closes.
                    if (touchRow.getOffset() > touchRow.getMenuWidth() / 2) {
                        // With a 300px menu, an offset of 151 or more opens the row here, and 150
                        // or less closes it.
                        touchRow.smoothOpen();
                        // Only one remembered position is kept: an earlier visible open row was
                        // already closed on the down unless it is this same row.
                        openedRow = touchRow;
                        openedGroup = touchRow.getGroupPosition();
                        openedChild = touchRow.getChildPosition();
                    } else {
                        touchRow.smoothClose();
                        if (touchRow == openedRow) {
                            clearOpened();
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
