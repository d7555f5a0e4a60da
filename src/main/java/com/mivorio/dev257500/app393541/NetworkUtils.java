/*
 * Reports whether the device has a connected active network.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
	/**
	 * True when the active network is connected.
	 */
	public static boolean isNetworkAvailable(final Context context) {
		final ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as unavailable.
		final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
