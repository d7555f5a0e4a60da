/*
 * Supplies a PullListView as the refreshable view, and decides from the list's scroll position
 * when a pull may begin.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull to refresh over a PullListView.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        PullListView list = new PullListView(this, context, attrs);
        // The inner list takes the id of the attributes too; a distinct id keeps lookups on this view.
        list.setId(android.R.id.list);
        return list;
    }

    public final ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    public final void setEmptyView(View emptyView) {
        ((EmptyViewSetter) refreshableView).setEmptyViewCompat(emptyView);
    }

    @Override
    protected final boolean isReadyForPull() {
        ListView list = getRefreshableView();
        // An empty or hidden list allows a pull anywhere, so an empty screen can still be pulled.
        if (list.getCount() == 0 || list.getVisibility() != View.VISIBLE) {
            return true;
        }
        View first = list.getChildAt(0);
        // At the top means the first row is position 0 and its top is not above the top padding; a
        // row scrolled up by 1 px fails the check.
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }
}
