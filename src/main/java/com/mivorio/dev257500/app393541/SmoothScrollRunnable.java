package com.mivorio.dev257500.app393541;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the header scroll from startY to targetY over about 190 ms, reposting itself every 16 ms
 * on the given Handler.
 */
final class SmoothScrollRunnable implements Runnable {
    private final int startY;
    private final int targetY;
    final PullToRefreshBase refreshBase;
    private final Interpolator interpolator;
    private final Handler handler;
    private boolean continueScroll;
    private int currentY;
    private long startTime;

    public SmoothScrollRunnable(PullToRefreshBase base, Handler handler, int startY, int targetY) {
        refreshBase = base;
        continueScroll = true;
        // A value of -1 means not started. The first run only records the time and does not
        // scroll.
        startTime = -1;
        currentY = -1;

        this.handler = handler;
        this.startY = startY;
        this.targetY = targetY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * After this, a run already in progress will not post itself again.
     */
    public final void stop() {
        continueScroll = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {

        /**
         * Only set startTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {

            /**
             * The elapsed time is normalized to the range 0..1000 in long
             * arithmetic.
             */
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final int deltaY = Math.round((startY - targetY)
                    * interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = startY - deltaY;
            refreshBase.setHeaderScroll(currentY);
        }

        // If we're not at the target Y, keep going...
        if (continueScroll && targetY != currentY) {
            handler.postDelayed(this, 16); // 60FPS
        }
    }
}
