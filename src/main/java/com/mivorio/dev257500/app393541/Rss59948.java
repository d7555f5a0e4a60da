/*
 * Passes 59948 and feed_url_59948 to FeedActivity, with RefreshCallback4 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59948.
 */
public final class Rss59948 extends FeedActivity {
	public Rss59948() {
		super(59948, R.string.feed_url_59948);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback4(this);
	}
}
