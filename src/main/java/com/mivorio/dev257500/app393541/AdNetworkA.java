package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;

/**
 * Inert: no SDK of this network can be had. It is never available, so showAd returns false
 * without inflating, and the layout id is 0.
 */
public final class AdNetworkA extends AdNetwork {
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
