package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;

/**
 * Told by an ad network when it needs another network to take its place.
 */
public interface FallbackListener {
	void resetFallbackIndex();

	void getNextFallbackNetwork(Activity activity, View container);
}
