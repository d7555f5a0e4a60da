package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Launches activities through the AdActivityRunner, either from an intent or
 * from a class name relative to the application package.
 */
public final class ActivityLauncher {
	/**
	 * prepare runs before every start call, here and in launchActivityByName.
	 */
	public static void launchIntent(final Activity startingActivity,
			final Intent intentToLaunch) {
		AdActivityRunner.prepare();
		AdActivityRunner.start(startingActivity, new IntentWrapper(
				startingActivity, intentToLaunch));
	}

	/**
	 * Example: package "com.example.app" with shortName "Main" resolves to "com.example.app.Main".
	 */
	public static void launchActivityByName(final Activity launchingActivity,
			final String shortName, final String logName) {
		// the class name is relative to the application package
		final String className = launchingActivity.getPackageName() + "."
				+ shortName;

		try {
			final Class clazz = Class.forName(className);

			if (Activity.class.isAssignableFrom(clazz)) {
				final Intent intent = new Intent(launchingActivity, clazz);

				// If an instance of the target is already in the task, the activities above it are
				// finished instead of a second copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				AdActivityRunner.prepare();
				AdActivityRunner.start(launchingActivity,
						new IntentWrapper(launchingActivity, intent));
			} else {
				// not an activity: call its runIntent method instead
				final Object instance = clazz.newInstance();

				for (final Method method : clazz.getDeclaredMethods()) {
					if (method.getName().equals("runIntent")) {
						try {
							method.invoke(instance, launchingActivity);
						} catch (final InvocationTargetException e) {
							Log.e("ActivityLauncher", "runIntent of '" + className + "' failed.", e.getCause());
						}
					}
				}
			}
		} catch (final ClassNotFoundException e) {
			// An unknown class is logged; nothing is launched and nothing is thrown.
			final String message = "Unknown class '" + className + "' for '"
					+ logName + "' activity.";
			Log.e("ActivityLauncher", message, e);
		} catch (final InstantiationException | IllegalAccessException e) {
			Log.e("ActivityLauncher", "Cannot create '" + className + "'.", e);
		}
	}
}
