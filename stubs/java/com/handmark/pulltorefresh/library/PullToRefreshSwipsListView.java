/*
 * Replacement for PullToRefreshSwipsListView, a local addition to the pull-to-refresh library
 * (com.handmark.pulltorefresh) that no registry serves. It is the SwipeListView itself
 * (getRefreshableView() returns this): rows slide left as in SwipeListView, and a pull down at the
 * top, or (mode BOTH) up at the bottom, refreshes; see PullToRefreshHelper. Its header row makes the
 * positions SwipeListView hands to onClickFrontView one above the adapter's, as the app expects.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.fortysevendeg.swipelistview.SwipeListView;

public class PullToRefreshSwipsListView extends SwipeListView implements PullToRefreshBase<SwipeListView> {
    private final PullToRefreshHelper helper;

    public PullToRefreshSwipsListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PullToRefreshHelper(this, this);
    }

    @Override
    public SwipeListView getRefreshableView() {
        return this;
    }

    @Override
    public void setMode(Mode mode) {
        helper.setMode(mode);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<SwipeListView> listener) {
        helper.setListener(listener);
    }

    @Override
    public void onRefreshComplete() {
        helper.complete();
    }

    /** Shows the (parentless) view in the list while the adapter is empty. */
    @Override
    public void setEmptyView(View emptyView) {
        helper.setEmptyView(emptyView);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        helper.watch(getAdapter());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return helper.onTouch(event) || super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.showEmptyIfEmpty();
    }
}
