package com.mivorio.dev257500.app393541;

import android.view.View;

/**
 * A list that can be given its empty view directly, past any override of setEmptyView.
 */
public interface EmptyViewSetter {
	void setEmptyViewCompat(View emptyView);
}
