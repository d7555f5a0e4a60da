package com.mivorio.dev257500.app393541;

import android.graphics.drawable.Drawable;

/**
 * Definition of a Runnable that delivers a loaded drawable to its DrawableTarget
 */
final class DeliverDrawableTask implements Runnable {
	/**
	 * run executes on the ImageLoader handler's thread and delivers the drawable loaded for this
	 * request.
	 */
	DeliverDrawableTask(final LoaderTask task, final LoadRequest r,
			final Drawable d) {
		loaderTask = task;
		request = r;
		drawable = d;
	}

	final LoaderTask loaderTask;
	final LoadRequest request;
	final Drawable drawable;

	/**
	 * Deliver the drawable to its target
	 */
	@Override
	public final void run() {
		// A request without a target is dropped.
		if (request.target != null) {
			request.target.setDrawable(drawable);
		}
	}
}
