/*
 * Stacks a header above a refreshable view supplied by a subclass, and hides the header with
 * negative top padding. onInterceptTouchEvent starts a drag on a downward move past the touch slop
 * while isReadyForPull holds. onTouchEvent then scrolls the layout by half the pull through
 * pullEvent, which switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH at the header height.
 * Releasing in RELEASE_TO_REFRESH with a listener set enters REFRESHING, which swallows touches
 * until onRefreshComplete.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. Pulling down while the view is at its top scrolls the
 * header in; releasing once it is fully shown refreshes, else it scrolls back away.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * The pull distance is divided by this, so the header moves half as far as the finger.
     */
    static final float FRICTION = 2.0f;
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    final View refreshableView;
    final PullToRefreshHeaderView headerView;
    final int headerHeight;
    private final Handler handler = new Handler();
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private SmoothScrollRunnable currentScroll;
    /**
     * Holds one of the three state constants above.
     */
    int state = PULL_TO_REFRESH;
    private boolean isBeingDragged = false;
    private float initialY;
    private float lastY;
    private float lastX;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new PullToRefreshHeaderView(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.showPullState();

        refreshableView = createRefreshableView(context, attrs);
        // A height of 0 with weight 1 makes the refreshable view take all the space the header
        // leaves.
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        // The header sits above the top edge until it is pulled in.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Measured unconstrained because nothing is laid out yet; this natural height is both the
        // hiding offset and the refresh threshold.
        headerHeight = headerView.getMeasuredHeight();
        setPadding(0, -headerHeight, 0, 0);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its very top.
     */
    protected abstract boolean isReadyForPull();

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Scrolls the header away once a refresh has ended.
     */
    public final void onRefreshComplete() {
        // Nothing happens while idle; a refresh or an armed release is reset and the header
        // scrolls back.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            isBeingDragged = false;
            headerView.showPullState();
            smoothScrollTo(0);
        }
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        // Stops the running scroll so that two animations never drive the scroll position at once.
        if (currentScroll != null) {
            currentScroll.stop();
        }
        if (getScrollY() != y) {
            currentScroll = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(currentScroll);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true during a refresh takes every touch from the children, so the list cannot
        // scroll meanwhile.
        if (state == REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isBeingDragged = false;
                initialY = lastY = event.getY();
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // A drag needs the view at its top, a downward move past the slop, and more
                // vertical than horizontal travel, so sideways swipes stay with the children.
                if (isReadyForPull() && dy > touchSlop && dy > Math.abs(event.getX() - lastX)) {
                    isBeingDragged = true;
                    // Only lastY moves; initialY keeps the down position, so the pull distance
                    // counts from the first touch.
                    lastY = event.getY();
                }
                break;
            default:
                isBeingDragged = false;
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Below the refreshable view (it is empty or gone): a pull may start here.
                initialY = lastY = event.getY();
                lastX = event.getX();
                // Returning false when no pull can start gives up the rest of the gesture.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged && event.getY() - lastY > touchSlop && isReadyForPull()) {
                    isBeingDragged = true;
                }
                if (isBeingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so a cancelled gesture past the threshold also
            // refreshes.
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        state = REFRESHING;
                        headerView.showRefreshing();
                        // Scrolling to -headerHeight leaves the header exactly in view while the
                        // refresh runs.
                        smoothScrollTo(-headerHeight);
                        onRefreshListener.onRefresh();
                    } else {
                        state = PULL_TO_REFRESH;
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        // min with 0 ignores upward travel above the start. Example: initialY 100 and lastY 260
        // give -160 / 2 = -80, scrolling the content 80 px down; with a 60 px header, that enters
        // RELEASE_TO_REFRESH.
        final int newHeight = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(newHeight);
        if (newHeight == 0) {
            return;
        }
        // Only crossings of the threshold change state, so the header labels update once per
        // crossing rather than on every move.
        if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
            state = RELEASE_TO_REFRESH;
            headerView.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
            state = PULL_TO_REFRESH;
            headerView.showReturnToPull();
        }
    }
}
