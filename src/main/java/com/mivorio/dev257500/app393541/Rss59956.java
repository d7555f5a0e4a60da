/*
 * Passes 59956 and feed_url_59956 to FeedActivity, with RefreshCallback11 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59956.
 */
public final class Rss59956 extends FeedActivity {
	public Rss59956() {
		super(59956, R.string.feed_url_59956);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback11(this);
	}
}
