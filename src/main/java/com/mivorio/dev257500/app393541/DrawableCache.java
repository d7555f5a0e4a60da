package com.mivorio.dev257500.app393541;

import android.graphics.drawable.Drawable;

/**
 * Definition of an interface that offers methods to access a cache of Drawable
 * objects
 */
public interface DrawableCache {
	/**
	 * May return null even for an index that was put earlier.
	 */
	Drawable get(final int iconIndex);

	void put(final int iconIndex, final Drawable d);

	boolean contains(int iconIndex);
}
