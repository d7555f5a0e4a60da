package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Definition of a Runnable that takes load requests queued in the ImageLoader
 * off the queue and processes them.
 */
final class LoaderTask implements Runnable {
	final ImageLoader loader;

	private LoaderTask(final ImageLoader imageLoader) {
		loader = imageLoader;
	}

	LoaderTask(final ImageLoader imageLoader, final byte marker) {
		this(imageLoader);
	}

	/**
	 * process load requests
	 */
	@Override
	public final void run() {
		// Runs hold the task monitor, so only one run of this task drains the queue at a time.
		// Requests are taken from the front, first in first out.
		synchronized (this) {
			while (loader.requestQueue.size() > 0) {
				LoadRequest request = (LoadRequest) loader.requestQueue
						.remove(0);

				if (request != null) {
					// Is the drawable kept in the cache?
					if (loader.cache.contains(request.iconIndex)
							&& loader.cache.get(request.iconIndex) != null) {
						// Deliver the cached drawable through the handler
						loader.handler.post(new DeliverCachedTask(this, request));
					}
					// If the drawable is not in the cache, load it from
					// the resources
					else {
						Context ctx = null;

						if (loader.contextRef != null) {
							ctx = (Context) loader.contextRef.get();
						}

						TypedArray array = null;
						if (loader.typedArrayRef != null) {
							array = (TypedArray) loader.typedArrayRef.get();
						}
						// If the array was released, reacquire it
						if (array == null && ctx != null) {
							loader.reloadTypedArray(ctx.getResources());

							if (loader.typedArrayRef != null) {
								array = (TypedArray) loader.typedArrayRef.get();
							}
						}
						// Make sure we have both the context and the
						// typed array
						if (ctx != null && array != null) {
							// Indices below 0 or at or above 16777215 are dropped, and their
							// target receives nothing.
							if (request != null
									&& request.iconIndex >= 0
									&& request.iconIndex < 16777215) {
								// An index past the end of the array is dropped in the same silent
								// way.
								if (request.iconIndex < array.length()) {
									// Load the drawable from resources
									Drawable drawable = null;
									try {
										drawable = array
												.getDrawable(request.iconIndex);
									} catch (Resources.NotFoundException e) {
										// missing resource: skip this request
									}
									// The drawable is cached before delivery is posted, so a later
									// request for the same index takes the cached path.
									if (drawable != null) {
										// Place the drawable in the
										// cache
										loader.cache.put(request.iconIndex,
												drawable);
										// Deliver the drawable through
										// the handler
										loader.handler
												.post(new DeliverDrawableTask(
														this, request, drawable));
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
