/*
 * Passes 59953 and feed_url_59953 to FeedActivity, with RefreshCallback8 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59953.
 */
public final class Rss59953 extends FeedActivity {
	public Rss59953() {
		super(59953, R.string.feed_url_59953);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback8(this);
	}
}
