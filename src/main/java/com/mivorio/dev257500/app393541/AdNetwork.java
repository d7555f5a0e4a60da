/*
 * Inflates a subclass's banner layout into a container and, for UP or DOWN, later slides it out of
 * view. Subclasses report availability, supply the layout resource and fill the inflated view; the
 * lifecycle hooks do nothing unless overridden.
 */
package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Base class for ad networks that show a banner inside a container.
 */
public abstract class AdNetwork
{
	/**
	 * Set to true, along with fallbackListener, by FallbackAdManager when it picks this network as
	 * a fallback.
	 */
	boolean isLoaded = false;
	FallbackListener fallbackListener;
	private boolean isShowing = false;
	
	/**
	 * Returns true only when a view was inflated and added; returns false for a null activity or
	 * container, an unavailable network or a failed inflation.
	 */
	public boolean showAd(Activity activity, ViewGroup bannerContainer, AnimationDirection direction)
	{
		if (activity == null || bannerContainer == null)
			return false;
		
		boolean retval = false;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		int layoutId = getLayoutId();
		View view = null;
		
		if (isAvailable() && layoutInflater != null)
		{
			view = layoutInflater.inflate(layoutId, null);
			// The boolean from onViewReady is not checked, so the view is added either way.
			if (view != null)
				onViewReady(activity, view);
		}
		
		if (view != null)
		{
			bannerContainer.addView(view);
			retval = true;
			
			// Slide the banner out in the given direction after 20 seconds
			switch (direction)
			{
				case UP:
					if (NetworkUtils.isNetworkAvailable(activity))
					{
						Handler handler = new Handler();
						// A toY of -1.0 relative to self moves the banner up by its full height
						// over 500 ms.
						TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
						animation.setDuration(500);
						animation.setInterpolator(new AccelerateInterpolator(1.0f));
						animation.setAnimationListener(new HideOnAnimationEnd(view));
						// Runs 20000 ms later on the calling thread's looper; AnimationStarter
						// skips the start if the view was collected or set to GONE.
						handler.postDelayed(new AnimationStarter(view, animation), 20000);
					}
					break;
					
				case DOWN:
					if (NetworkUtils.isNetworkAvailable(activity))
					{
						Handler handler = new Handler();
						TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
						animation.setDuration(500);
						animation.setInterpolator(new AccelerateInterpolator(1.0f));
						animation.setAnimationListener(new HideOnAnimationEnd(view));
						handler.postDelayed(new AnimationStarter(view, animation), 20000);
					}
					break;

				default:
					break;
			}
		}
		return retval;
	}
	
	protected void onActivityCreate(Activity activity) {}
	
	protected void onActivityResume(Activity activity) {}
	
	protected void onActivityPause(Activity activity) {}
	
	protected abstract int getLayoutId();

	protected abstract boolean isAvailable();

	protected abstract boolean onViewReady(Activity activity, View v);
}
