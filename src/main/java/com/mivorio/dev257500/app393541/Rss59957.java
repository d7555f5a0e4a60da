/*
 * Passes 59957 and feed_url_59957 to FeedActivity, with RefreshCallback12 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59957.
 */
public final class Rss59957 extends FeedActivity {
	public Rss59957() {
		super(59957, R.string.feed_url_59957);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback12(this);
	}
}
