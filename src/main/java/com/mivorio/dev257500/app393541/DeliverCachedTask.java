package com.mivorio.dev257500.app393541;

import android.graphics.drawable.Drawable;

/**
 * Definition of a Runnable that delivers a cached drawable to its
 * DrawableTarget
 */
final class DeliverCachedTask implements Runnable {
	/**
	 * run executes on the handler thread and reads the cache again at delivery time.
	 */
	DeliverCachedTask(final LoaderTask task, final LoadRequest r) {
		loaderTask = task;
		request = r;
	}

	final LoaderTask loaderTask;
	final LoadRequest request;

	/**
	 * Deliver a cached drawable to its target
	 */
	@Override
	public final void run() {
		if (request.target != null) {
			// retrieve the cached drawable
			final Drawable cachedDrawable = loaderTask.loader.cache
					.get(request.iconIndex);

			// If the entry was evicted, or the context collected, after the request was queued,
			// nothing is delivered.
			if (cachedDrawable != null) {
				// deliver it
				request.target.setDrawable(cachedDrawable);
			}
		}
	}
}
