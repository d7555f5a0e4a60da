package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * Definition of a class that implements DrawableCache using an instance of Picasso
 * LruCache as the backend
 */
public final class LruDrawableCache implements DrawableCache {
	/**
	 * The Picasso LruCache size is derived from the context rather than fixed here.
	 */
	public LruDrawableCache(final Context context) {
		// create a picasso LruCache with its default size
		lruCache = new LruCache(context);

		// Save a reference to the context
		contextRef = new WeakReference(context);
	}

	// The backend of this class
	private final LruCache lruCache;
	// The context
	private WeakReference contextRef = null;

	/**
	 * Gets the drawable at the specified index.
	 * 
	 * @param iconIndex
	 *            the index of the drawable to get
	 */
	@Override
	public final Drawable get(final int iconIndex) {
		// Keys are the decimal form of the index, for example 7 becomes "7". put and contains must
		// use the same form.
		final Bitmap bitmap = lruCache.get(Integer.toString(iconIndex));
		Context context;
		Resources resources = null;

		if (contextRef != null) {
			context = (Context) contextRef.get();

			if (context != null) {
				resources = context.getResources();
			}
		}

		// Returns null when the context has been collected, even if the bitmap is cached. So
		// contains can be true while get is null. A new BitmapDrawable wraps the cached bitmap on
		// every call.
		if (bitmap != null && resources != null) {
			return new BitmapDrawable(resources, bitmap);
		} else {
			return null;
		}
	}

	/**
	 * Puts a drawable into the cache at the specified index
	 * 
	 * @param iconIndex
	 *            the index to place the drawable
	 * @param drawable
	 *            the drawable to place in the cache
	 */
	@Override
	public final void put(final int iconIndex, final Drawable drawable) {
		Bitmap bitmap;

		// A BitmapDrawable is stored through its own bitmap, without being redrawn.
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// A width or height of 0 or less, such as the -1 a drawable without intrinsic size
			// reports, becomes 1. createBitmap rejects a zero size.
			int width = drawable.getIntrinsicWidth() <= 0 ? 1 : drawable
					.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight() <= 0 ? 1 : drawable
					.getIntrinsicHeight();

			// Create an empty, mutable bitmap
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);

			// Render the drawable on a canvas backed by the bitmap
			Canvas canvas = new Canvas(bitmap);

			// This changes the bounds of the drawable that was passed in, which the caller then
			// delivers to its target.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}

		if (bitmap != null) {
			lruCache.set(Integer.toString(iconIndex), bitmap);
		}
	}

	@Override
	public final boolean contains(final int iconIndex) {
		// Unlike get, this does not depend on the context still being reachable.
		return lruCache.get(Integer.toString(iconIndex)) != null;
	}
}
