package com.mivorio.dev257500.app393541;

import android.graphics.drawable.Drawable;

/**
 * Definition of a target to deliver a drawable to
 */
public interface DrawableTarget {
	/**
	 * Called with a drawable that has been loaded or taken from the cache.
	 */
	void setDrawable(final Drawable d);
}
