/*
 * Ad network that never shows anything: it reports itself unavailable, supplies layout id 0 and
 * leaves views untouched.
 */
package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdNetwork extends AdNetwork {
	@Override
	public final boolean showAd(final Activity activity,
			final ViewGroup bannerContainer, final AnimationDirection direction) {
		// Overrides the base showAd entirely, so nothing is inflated or added.
		return false;
	}

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean onViewReady(final Activity activity, final View v) {
		return false;
	}
}
