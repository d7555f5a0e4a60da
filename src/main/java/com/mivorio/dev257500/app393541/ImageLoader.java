package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Definition of an ImageLoader that creates requests for DrawableTargets
 */
public final class ImageLoader {
	/**
	 * The Handler field binds to the Looper of the thread running this constructor, so deliveries
	 * are posted back to that thread. That thread must have a Looper.
	 */
	ImageLoader(final DrawableCache imageCache, final Context context) {
		cache = imageCache;

		requestQueue = new ArrayList();

		// The same icon array id is used later by reloadTypedArray.
		iconResourceId = R.array.activity_000_icons;

		contextRef = new WeakReference(context);

		final Resources res = context.getResources();
		if (res != null) {
			// The TypedArray is only weakly held. If it is collected, LoaderTask obtains a new one
			// through reloadTypedArray.
			typedArrayRef = new WeakReference(res
					.obtainTypedArray(R.array.activity_000_icons));
		}
	}

	// The cache used to store loaded drawables in memory.
	final DrawableCache cache;

	// Handler used to post deliveries back to the creating thread
	final Handler handler = new Handler();
	// Task used to load drawables from the resources
	final LoaderTask loaderTask = new LoaderTask(this, (byte) 0);
	// WeakReference to the context
	WeakReference contextRef = null;
	// WeakReference to the array of image resources used by this loader
	WeakReference typedArrayRef = null;
	// List containing the current requests that need to be handled
	final ArrayList requestQueue;
	// The resource that contains the image resources belonging to this loader
	private int iconResourceId = 0;
	// Thread that runs the loader task
	Thread loaderThread = new Thread(loaderTask);

	/**
	 * Releases the contained TypedArray
	 */
	public final void recycleTypedArray() {
		// The reference is dropped with the array, so LoaderTask obtains a new one.
		if (typedArrayRef != null) {
			final TypedArray array = (TypedArray) typedArrayRef.get();

			if (array != null) {
				array.recycle();
			}
			typedArrayRef = null;
		}
	}

	/**
	 * Updates the TypedArray with a new one derived from the passed in Resources
	 * 
	 * @param resources
	 *            the resources to obtain the icon array from
	 */
	public final void reloadTypedArray(final Resources resources) {
		// The previous array is recycled before it is replaced. A null Resources argument skips
		// obtaining a new array.
		recycleTypedArray();

		if (resources != null) {
			typedArrayRef = new WeakReference(resources
					.obtainTypedArray(iconResourceId));
		}
	}
}
