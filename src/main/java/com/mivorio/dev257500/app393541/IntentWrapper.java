package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an intent from an activity when it runs.
 */
public final class IntentWrapper implements Runnable {
	final Activity activity;
	final Intent intent;

	public IntentWrapper(final Activity activity, final Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		activity.startActivity(intent);
	}
}
