package com.mivorio.dev257500.app393541;

import android.view.View;

public final class ViewUtils {
	/**
	 * The view with the given id inside root (root included), or null.
	 */
	public static View findView(final View root, final int id) {
		return root == null ? null : root.findViewById(id);
	}
}
