package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.support.v4.app.NavUtils;

public final class ActivityPolicy {
	/**
	 * The parent activity named in the manifest, or null.
	 */
	public static String getUpTarget(final Activity activity) {
		return NavUtils.getParentActivityName(activity);
	}
}
