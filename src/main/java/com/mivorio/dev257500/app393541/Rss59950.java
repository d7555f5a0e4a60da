/*
 * Passes 59950 and feed_url_59950 to FeedActivity, with RefreshCallback6 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59950.
 */
public final class Rss59950 extends FeedActivity {
	public Rss59950() {
		super(59950, R.string.feed_url_59950);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback6(this);
	}
}
