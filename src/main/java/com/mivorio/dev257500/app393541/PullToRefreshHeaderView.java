package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The Pull to Refresh View which is shown depending on the current mode and
 * various other factors
 */
public final class PullToRefreshHeaderView extends FrameLayout {
    private final ProgressBar progressView;
    private final TextView labelView;
    private final ImageView arrowView;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;
    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    /**
     * Any scrollDirection other than 2 shows the down arrow. The labels are only stored here; no
     * text appears until a show method runs.
     */
    public PullToRefreshHeaderView(Context context, int scrollDirection, String releaseLabel, String pullLabel,
            String refreshingLabel) {
        super(context);

        // Inflate the header layout.
        final ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header,
                this);
        labelView = (TextView) container.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) container.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar) container.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolator = new LinearInterpolator();
        // Both flips turn the arrow half a turn about its own centre in 150 ms. Fill-after holds
        // the end angle, so the arrow stays flipped until the opposite animation runs.
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);

        // Reverse of flipUpAnimation, going from -180 back to 0 degrees.
        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);
        
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Make sure the arrow is the correct orientation
        switch (scrollDirection) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }

    }

    /**
     * Shows the arrow and hides the spinner, but leaves the arrow's rotation as it is.
     */
    public final void showPullState() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Clearing first drops any flip still running, so the new one starts from its own start angle.
     */
    public final void showReleaseState() {
        labelView.setText(releaseLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }

    public final void showRefreshing() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout keeps its size while
        // the spinner shows.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Undoes showReleaseState: the pull text comes back and the arrow turns back to 0 degrees.
     */
    public final void showReturnToPull() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    /**
     * Set the label to be used when pulling/dragging
     * @param label - Label to be used
     */
    public final void setPullLabel(String label) {
        // Takes effect on the next show call. Text already on screen is not updated.
        pullLabel = label;
    }

    /**
     * Set the label to be used when refreshing
     * @param label - Label to be used
     */
    public final void setRefreshingLabel(String label) {
        // Like the pull label, this is only read by the next showRefreshing call.
        refreshingLabel = label;
    }

    /**
     * Set the label to be used when releasing
     * @param label - Label to be used
     */
    public final void setReleaseLabel(String label) {
        // Read by the next showReleaseState call; the current text stays until then.
        releaseLabel = label;
    }

    /**
     * Set Text Color to the Text Views
     * 
     * @param color - new color to be set
     */
    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }
}
