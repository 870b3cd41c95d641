/*
 * Replacement for PullToRefreshListView of the pull-to-refresh library (com.handmark.pulltorefresh),
 * which no registry serves. Unlike the library's (a layout around a list), this is the ListView
 * itself, so the view under its id is both the @ViewById field and the AdapterView of @ItemClick.
 * A pull down at the top, or (mode BOTH) up at the bottom, refreshes; see PullToRefreshHelper.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {
    private final PullToRefreshHelper helper;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PullToRefreshHelper(this, this);
    }

    @Override
    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public void setMode(Mode mode) {
        helper.setMode(mode);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<ListView> listener) {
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
