package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inert: no SDK of this network can be had. showAd returns false without inflating, and the
 * layout id is 0.
 */
public final class AdNetworkG extends AdNetwork {
	@Override
	public final boolean showAd(final Activity activity,
			final ViewGroup bannerContainer, final AnimationDirection direction) {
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
