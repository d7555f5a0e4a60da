/*
 * Passes 59954 and feed_url_59954 to FeedActivity, with RefreshCallback9 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59954.
 */
public final class Rss59954 extends FeedActivity {
	public Rss59954() {
		super(59954, R.string.feed_url_59954);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback9(this);
	}
}
