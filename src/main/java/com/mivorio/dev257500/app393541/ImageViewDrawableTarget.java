package com.mivorio.dev257500.app393541;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Definition of a DrawableTarget that uses an ImageView as its target
 */
public final class ImageViewDrawableTarget implements DrawableTarget {
	/**
	 * The view is held through a SoftReference, so a pending load does not keep it alive.
	 */
	public ImageViewDrawableTarget(final ImageView view, final int newRequestId) {
		viewRef = new SoftReference(view);
		tagId = newRequestId;
	}

	private final SoftReference viewRef;
	private final int tagId;

	@Override
	public final void setDrawable(final Drawable drawable) {
		final ImageView image = (ImageView) this.viewRef.get();

		if (image != null) {
			final Object viewTag = image.getTag();

			// only deliver if the view still waits for this request
			if (viewTag != null && viewTag instanceof Integer
					&& ((Integer) viewTag).intValue() == this.tagId) {
				// Clearing the tag makes any second delivery for the same id fail the check above.
				image.setTag(null);

				image.setImageDrawable(drawable);
			}
		}
	}
}
