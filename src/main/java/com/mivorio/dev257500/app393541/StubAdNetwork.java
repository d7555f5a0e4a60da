package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inert network: it is never available, has no layout (id 0), and showAd always reports false.
 */
public final class StubAdNetwork extends AdNetwork {

	@Override
	protected final boolean onViewReady(Activity activity, View view) {
		return false;
	}
	
	@Override
	protected final int getLayoutId() {
		return 0;
	}
	
	@Override
	protected final boolean isAvailable() {
		return false;
	}

    @Override
    public final boolean showAd(Activity activity, ViewGroup bannerContainer, AnimationDirection direction) {
        return false;
    }
}
