package com.mivorio.dev257500.app393541;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad service that runs before an activity starts. No ad can be
 * had here, so none is shown and the wrapped start runs at once.
 */
public final class AdActivityRunner {
	public static void prepare() {
	}

	public static void start(final Activity activity, final IntentWrapper wrapper) {
		wrapper.run();
	}
}
