/*
 * A ListView owned by a PullToRefreshListView that passes empty-view handling to its owner.
 * setEmptyView hands the view to the owner, while setEmptyViewCompat calls ListView's own
 * setEmptyView directly.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullListView extends ListView implements EmptyViewSetter {
    final PullToRefreshListView refreshView;
    
    public PullListView(PullToRefreshListView refreshView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshView = refreshView;
    }
    
    @Override
    public final void setEmptyViewCompat(View emptyView) {
        super.setEmptyView(emptyView);
    }
    
    /**
     * Makes ListView's protected getContextMenuInfo callable from outside and returns the base
     * value unchanged.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }
    
    /**
     * Delegates to the owning refresh view instead of ListView; ListView's own behaviour is
     * reached only through setEmptyViewCompat.
     */
    @Override
    public final void setEmptyView(View emptyView) {
        refreshView.setEmptyView(emptyView);
    }
}
