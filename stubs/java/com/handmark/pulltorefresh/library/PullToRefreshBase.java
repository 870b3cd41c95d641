/*
 * Replacement for PullToRefreshBase of the pull-to-refresh library (com.handmark.pulltorefresh),
 * which no registry serves. Here it is only the type every refreshable list implements: the app
 * uses it as the callback parameter type and as the home of Mode and OnRefreshListener2. The lists
 * that implement it (PullToRefreshListView, PullToRefreshExpandableListView,
 * PullToRefreshSwipsListView) are themselves the list they refresh.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<V extends View> {

    /** Which pulls refresh. BOTH: down at the top and up at the bottom. Without it only down. */
    enum Mode {
        BOTH
    }

    /** Told when a pull is released far enough: down at the top, up at the bottom. */
    interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The list itself. */
    V getRefreshableView();

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener2<V> listener);

    /** Ends the running refresh; does nothing when none runs. */
    void onRefreshComplete();
}
