/*
 * Replacement for SwipeListView (com.fortysevendeg.swipelistview), which no registry serves: a
 * ListView whose rows slide left to show their back view.
 *
 * A row's front view is its last child; the back view lies under it. Slid left, the front view moves by at
 * most its width less setOffsetLeft; released past half of that the row stays open, else it closes.
 * One row is open at a time: a touch on another row, or a tap, closes it. While a row is closed its
 * front view takes the taps, so the back view's buttons can only be reached on an open row.
 * A tap on a closed row goes to onClickFrontView with the list position (header rows count).
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

public class SwipeListView extends ListView {
    private static final int SWIPE_MODE_BOTH = 1;
    private static final int SWIPE_MODE_LEFT = 3;

    private final int slop;
    private final Map<View, Integer> dismissedRows = new WeakHashMap<View, Integer>();
    private int swipeMode = SWIPE_MODE_BOTH;
    private float offsetLeft;
    private BaseSwipeListViewListener listener;
    private View openFront;
    private View downFront;
    private float downX;
    private float downY;
    private float startX;
    private boolean decided;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // a row that leaves the screen, or is bound again after a data change, starts closed and whole
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View row) {
                reset(row);
            }
        });
    }

    /** 0 none, 1 both (the default), 2 right, 3 left; rows slide (to the left only) with 1 and 3. */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /** How much of the front view stays in sight while its row is open. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    /** Closes the row at this adapter position. */
    public void closeAnimate(int position) {
        View front = front(rowAt(position));
        if (front != null) {
            slide(front, 0);
        }
    }

    /**
     * Takes the row at this adapter position out of sight and reports the position to onDismiss.
     * The row comes back when the adapter's data change (the app then reloads its list).
     */
    public void dismiss(int position) {
        View row = rowAt(position);
        if (row != null) {
            shut(row);
            ViewGroup.LayoutParams params = row.getLayoutParams();
            if (!dismissedRows.containsKey(row)) {
                dismissedRows.put(row, params.height);
            }
            params.height = 1; // a ListView gives a row of height 0 its full height
            row.setLayoutParams(params);
            row.setVisibility(INVISIBLE);
        }
        if (listener != null) {
            listener.onDismiss(new int[] {position});
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (openFront != null) {
            slide(openFront, 0);
            return true;
        }
        super.performItemClick(view, position, id);
        if (listener != null) {
            listener.onClickFrontView(position);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            decided = false;
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            downFront = position == INVALID_POSITION ? null : front(getChildAt(position - getFirstVisiblePosition()));
            if (openFront != null && openFront != downFront) {
                slide(openFront, 0);
            }
            if (downFront != null && isUnder(downFront, downX, downY)) {
                return true; // the front view takes this touch from the row's other views
            }
        } else if (action == MotionEvent.ACTION_MOVE && startsSwipe(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canSwipe() && downFront != null) {
            int action = event.getActionMasked();
            if (!swiping && action == MotionEvent.ACTION_MOVE && startsSwipe(event)) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping) {
                float open = openX(downFront);
                if (action == MotionEvent.ACTION_MOVE) {
                    downFront.setTranslationX(Math.max(open, Math.min(0, startX + event.getX() - downX)));
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    swiping = false;
                    slide(downFront, downFront.getTranslationX() < open / 2 ? open : 0);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean canSwipe() {
        return swipeMode == SWIPE_MODE_BOTH || swipeMode == SWIPE_MODE_LEFT;
    }

    /** Decides, once the finger has moved far enough, whether this touch slides the row. */
    private boolean startsSwipe(MotionEvent event) {
        if (decided || downFront == null) {
            return swiping;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
            return false;
        }
        decided = true;
        swiping = Math.abs(dx) > Math.abs(dy);
        if (swiping) {
            downFront.animate().cancel();
            startX = downFront.getTranslationX();
            downX = event.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    private float openX(View front) {
        return Math.min(0, offsetLeft - front.getWidth());
    }

    private void slide(View front, float x) {
        front.animate().translationX(x).setDuration(200);
        if (x != 0) {
            openFront = front;
        } else if (front == openFront) {
            openFront = null;
        }
    }

    /** Puts the row's front view back over it at once. */
    private void shut(View row) {
        View front = front(row);
        if (front != null) {
            front.animate().cancel();
            front.setTranslationX(0);
            if (front == openFront) {
                openFront = null;
            }
        }
    }

    private void reset(View row) {
        shut(row);
        Integer height = dismissedRows.remove(row);
        if (height != null) {
            row.getLayoutParams().height = height;
            row.setVisibility(VISIBLE);
            row.forceLayout();
        }
    }

    private boolean isUnder(View front, float x, float y) {
        Rect rect = new Rect();
        front.getHitRect(rect);
        ViewParent parent = front.getParent();
        if (parent != this && parent instanceof View) {
            offsetDescendantRectToMyCoords((View) parent, rect);
        }
        return rect.contains((int) x, (int) y);
    }

    /** The row on screen for an adapter position, or null. */
    private View rowAt(int position) {
        int index = position + getHeaderViewsCount() - getFirstVisiblePosition();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    private View front(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() >= 2) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }
}
