/*
 * ListView whose rows are SwipeMenuLayouts and whose dispatchTouchEvent decides, once per gesture,
 * who gets the touch. On down it finds the row under the finger, closes a different row's open
 * menu, and passes the down to that row. The first move past the touch slop decides: mostly
 * horizontal means the row gets the rest of the gesture, vertical means the list keeps it.
 * touchView and touchState last from one down to the next.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行是SwipeMenuLayout的ListView：横向滑动交给被按住的那一行，竖向滑动和点击照常交给列表。
 */
public class SwipeListView extends ListView {

    private static final int TOUCH_UNDECIDED = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_LIST = 2;

    private final int touchSlop;
    private SwipeMenuLayout touchView;
    private float downX;
    private float downY;
    private int touchState;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Runs before the rows see the event, so a swipe that starts on a button in a row still
     * reaches the row.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = TOUCH_UNDECIDED;
                // Outside any row pointToPosition gives -1, so the index falls outside the
                // children, getChildAt gives null and no row is tracked.
                View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                SwipeMenuLayout row = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
                // Pressing anywhere other than the open row closes that row's menu.
                if (touchView != null && touchView != row && touchView.isMenuOpen()) {
                    touchView.closeMenu();
                }
                touchView = row;
                if (touchView != null) {
                    if (!touchView.isMenuOpen()) {
                        // Stops a close that is still animating, so the drag starts from rest.
                        touchView.abortScroll();
                    }
                    // The row sees the down, and so does the list through super below, because
                    // neither the row nor the list has been chosen yet.
                    touchView.handleTouch(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Decided only once per gesture; later moves keep the first decision.
                if (touchState == TOUCH_UNDECIDED && touchView != null) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    // Horizontal needs both conditions: with a slop of 16, dx 20 and dy 5 gives a
                    // swipe, while dx 10 and dy 20 gives list scrolling.
                    if (dx > touchSlop && dx > dy) {
                        touchState = TOUCH_SWIPE;
                        // The rows and the list drop the press, so no click follows the swipe.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Sent through super so the list and its children get the cancel, not the
                        // row's swipe handling.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (dy > touchSlop) {
                        touchState = TOUCH_LIST;
                    }
                }
                if (touchState == TOUCH_SWIPE) {
                    touchView.handleTouch(ev);
                    // Returning true without super keeps the list from scrolling during a swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_SWIPE) {
                    // After a swipe only the row sees the up; the list already got the cancel.
                    touchView.handleTouch(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
