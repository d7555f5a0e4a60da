/*
 * Passes 59951 and feed_url_59951 to FeedActivity, with RefreshCallback7 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59951.
 */
public final class Rss59951 extends FeedActivity {
	public Rss59951() {
		super(59951, R.string.feed_url_59951);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback7(this);
	}
}
