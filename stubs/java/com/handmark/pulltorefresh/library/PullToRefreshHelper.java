/*
 * Part of the replacement for the pull-to-refresh library (com.handmark.pulltorefresh); not a class
 * of that library. It does the work the three refreshable lists share: it watches the touches for a
 * pull down at the top or a pull up at the bottom, shows the pull in a header row or a footer row,
 * calls the OnRefreshListener2 when the pull is released far enough, and shows the empty view.
 *
 * The empty view becomes a footer row as high as the list while the adapter is empty, so it needs no
 * parent of its own, the list stays visible, and a pull on an empty list still refreshes it.
 * The header row puts list positions one above adapter positions (as the library's did).
 */
package com.handmark.pulltorefresh.library;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

final class PullToRefreshHelper {
    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;

    private final ListView list;
    private final PullToRefreshBase<?> base;
    private final int slop;
    /** How far (after halving the finger's travel) a pull must go to refresh; also the row height while refreshing. */
    private final int trigger;
    private final TextView topText;
    private final TextView bottomText;
    private final FrameLayout emptyBox;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showEmptyIfEmpty();
        }

        @Override
        public void onInvalidated() {
            showEmptyIfEmpty();
        }
    };
    private ListAdapter watched;
    private PullToRefreshBase.Mode mode;
    private PullToRefreshBase.OnRefreshListener2<?> listener;
    private int state = IDLE;
    private float downX;
    private float downY;
    private boolean decided;
    private boolean passing;

    PullToRefreshHelper(ListView list, PullToRefreshBase<?> base) {
        this.list = list;
        this.base = base;
        slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        trigger = (int) (56 * list.getResources().getDisplayMetrics().density);
        topText = indicator();
        bottomText = indicator();
        emptyBox = new FrameLayout(list.getContext());
        emptyBox.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.addHeaderView(row(topText), null, false);
        list.addFooterView(emptyBox, null, false);
        list.addFooterView(row(bottomText), null, false);
        list.setHeaderDividersEnabled(false);
        list.setFooterDividersEnabled(false);
    }

    private TextView indicator() {
        TextView text = new TextView(list.getContext());
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.GONE);
        return text;
    }

    private View row(TextView text) {
        LinearLayout row = new LinearLayout(list.getContext());
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, trigger));
        return row;
    }

    void setMode(PullToRefreshBase.Mode mode) {
        this.mode = mode;
    }

    void setListener(PullToRefreshBase.OnRefreshListener2<?> listener) {
        this.listener = listener;
    }

    /** Follows the list's adapter (as the list wrapped it) so the empty view comes and goes with its data. */
    void watch(ListAdapter adapter) {
        if (watched != null) {
            watched.unregisterDataSetObserver(observer);
        }
        watched = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showEmptyIfEmpty();
    }

    void setEmptyView(View emptyView) {
        emptyBox.removeAllViews();
        if (emptyView != null) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyBox.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showEmptyIfEmpty();
    }

    /** Shows the empty view, as high as the list, while the adapter is empty; else collapses it. */
    void showEmptyIfEmpty() {
        ListAdapter adapter = list.getAdapter();
        boolean show = emptyBox.getChildCount() > 0 && (adapter == null || adapter.isEmpty());
        int inner = list.getHeight() - list.getPaddingTop() - list.getPaddingBottom();
        ViewGroup.LayoutParams params = emptyBox.getLayoutParams();
        params.height = show && inner > 0 ? inner : ViewGroup.LayoutParams.WRAP_CONTENT;
        emptyBox.setLayoutParams(params);
        if (emptyBox.getChildCount() > 0) {
            emptyBox.getChildAt(0).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Called first by the list's dispatchTouchEvent; true means the pull took the event. */
    boolean onTouch(MotionEvent event) {
        if (passing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                decided = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!decided) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                        return false;
                    }
                    decided = true;
                    if (state == IDLE && listener != null && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && atTop()) {
                            state = PULLING_DOWN;
                        } else if (dy < 0 && mode == PullToRefreshBase.Mode.BOTH && atBottom()) {
                            state = PULLING_UP;
                        }
                    }
                    if (pulling()) {
                        downY = event.getY();
                        cancelListTouch(event);
                    }
                }
                if (pulling()) {
                    show(state == PULLING_DOWN, pullHeight(event));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling()) {
                    boolean down = state == PULLING_DOWN;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pullHeight(event) >= trigger) {
                        refresh(down);
                    } else {
                        state = IDLE;
                        hide();
                    }
                    return true;
                }
                return false;
            default:
                return pulling();
        }
    }

    /** Ends the running refresh; harmless when none runs (a pull in progress is left alone). */
    void complete() {
        if (state == REFRESHING || state == IDLE) {
            state = IDLE;
            hide();
        }
    }

    private boolean pulling() {
        return state == PULLING_DOWN || state == PULLING_UP;
    }

    private int pullHeight(MotionEvent event) {
        float travel = state == PULLING_DOWN ? event.getY() - downY : downY - event.getY();
        return (int) Math.max(0, Math.min(travel / 2, 2 * trigger));
    }

    private boolean atTop() {
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    private boolean atBottom() {
        int count = list.getChildCount();
        return count == 0
                || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    /** The list (and any row) must forget the gesture the pull took over. */
    private void cancelListTouch(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        passing = true;
        list.dispatchTouchEvent(cancel);
        passing = false;
        cancel.recycle();
    }

    private void show(boolean down, int height) {
        TextView text = down ? topText : bottomText;
        if (state == REFRESHING) {
            text.setText(down ? "正在刷新…" : "正在加载…");
        } else if (height >= trigger) {
            text.setText(down ? "松开刷新" : "松开加载更多");
        } else {
            text.setText(down ? "下拉刷新" : "上拉加载更多");
        }
        setHeight(text, height);
        if (!down && height > 0) {
            // keep the growing footer in sight at the bottom
            int inner = list.getHeight() - list.getPaddingTop() - list.getPaddingBottom();
            list.setSelectionFromTop(list.getCount() - 1, inner - height);
        }
    }

    private void hide() {
        setHeight(topText, 0);
        setHeight(bottomText, 0);
    }

    private static void setHeight(TextView text, int height) {
        if (height <= 0) {
            text.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams params = text.getLayoutParams();
        params.height = height;
        text.setLayoutParams(params);
        text.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void refresh(boolean down) {
        state = REFRESHING;
        show(down, trigger);
        PullToRefreshBase.OnRefreshListener2 l = listener;
        PullToRefreshBase b = base;
        if (down) {
            l.onPullDownToRefresh(b);
        } else {
            l.onPullUpToRefresh(b);
        }
    }
}
