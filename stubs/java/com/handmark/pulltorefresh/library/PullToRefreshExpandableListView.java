/*
 * Replacement for PullToRefreshExpandableListView of the pull-to-refresh library
 * (com.handmark.pulltorefresh), which no registry serves. It is the ExpandableListView itself
 * (getRefreshableView() returns this). A pull down at the top, or (mode BOTH) up at the bottom,
 * refreshes; see PullToRefreshHelper.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends ExpandableListView
        implements PullToRefreshBase<ExpandableListView> {
    private final PullToRefreshHelper helper;

    public PullToRefreshExpandableListView(Context context) {
        this(context, null);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PullToRefreshHelper(this, this);
    }

    @Override
    public ExpandableListView getRefreshableView() {
        return this;
    }

    @Override
    public void setMode(Mode mode) {
        helper.setMode(mode);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<ExpandableListView> listener) {
        helper.setListener(listener);
    }

    @Override
    public void onRefreshComplete() {
        helper.complete();
    }

    /** Shows the (parentless) view in the list while the adapter has no groups. */
    @Override
    public void setEmptyView(View emptyView) {
        helper.setEmptyView(emptyView);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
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
