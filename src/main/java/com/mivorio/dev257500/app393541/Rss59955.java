/*
 * Passes 59955 and feed_url_59955 to FeedActivity, with RefreshCallback10 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59955.
 */
public final class Rss59955 extends FeedActivity {
	public Rss59955() {
		super(59955, R.string.feed_url_59955);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback10(this);
	}
}
