package com.mivorio.dev257500.app393541;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Runnable that starts an animation on a weakly referenced View, unless the
 * View is gone.
 */
final class AnimationStarter implements Runnable {
	/**
	 * The view is held weakly, so a delayed post of this runnable does not keep a detached view in
	 * memory.
	 */
	public AnimationStarter(final View view, final Animation newIn) {
		viewRef = new WeakReference<View>(view);
		animationIn = newIn;
	}

	private final WeakReference viewRef;
	private final Animation animationIn;

	@Override
	public final void run() {
		final View view = (View) this.viewRef.get();
		final Animation animation = this.animationIn;

		// The animation is skipped when the view has been collected or is GONE by the time the
		// runnable runs.
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
