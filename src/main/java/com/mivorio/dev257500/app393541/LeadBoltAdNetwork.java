package com.mivorio.dev257500.app393541;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the LeadBolt ad service, whose SDK cannot be had: always available, its banner
 * is a plain bar with the word "Ad", and nothing is fetched.
 */
public final class LeadBoltAdNetwork extends AdNetwork {
	@Override
	protected final boolean isAvailable() {
		return true;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.leadbolt_banner;
	}

	@Override
	protected final boolean onViewReady(final Activity activity, final View v) {
		return true;
	}
}
