/*
 * Opens a URL in whichever app handles ACTION_VIEW for it.
 */
package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalIntentLauncher {
	/**
	 * Opens the URL in another app. ActivityNotFoundException reaches the caller.
	 */
	public static void openUrl(final Context context, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A context that is not an activity has no task, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
