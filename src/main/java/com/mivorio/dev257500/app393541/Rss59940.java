/*
 * Passes 59940 and feed_url_59940 to FeedActivity, with RefreshCallback2 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59940.
 */
public final class Rss59940 extends FeedActivity {
	public Rss59940() {
		super(59940, R.string.feed_url_59940);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback2(this);
	}
}
