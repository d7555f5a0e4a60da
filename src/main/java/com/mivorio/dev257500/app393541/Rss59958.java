/*
 * Passes 59958 and feed_url_59958 to FeedActivity, with RefreshCallback13 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59958.
 */
public final class Rss59958 extends FeedActivity {
	public Rss59958() {
		super(59958, R.string.feed_url_59958);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback13(this);
	}
}
