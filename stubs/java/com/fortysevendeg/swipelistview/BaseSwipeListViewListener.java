/*
 * Replacement for BaseSwipeListViewListener of SwipeListView (com.fortysevendeg.swipelistview), which
 * no registry serves: the listener the app subclasses. Every method does nothing here.
 */
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {

    /** A tap on a row's front view; position is the list's (header rows included). */
    public void onClickFrontView(int position) {
    }

    /** Not called by this replacement (the app's override is empty). */
    public void onChoiceChanged(int position, boolean selected) {
    }

    /** Rows removed by SwipeListView.dismiss, as the adapter positions given to it. */
    public void onDismiss(int[] reverseSortedPositions) {
    }
}
