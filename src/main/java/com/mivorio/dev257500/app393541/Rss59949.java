/*
 * Passes 59949 and feed_url_59949 to FeedActivity, with RefreshCallback5 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59949.
 */
public final class Rss59949 extends FeedActivity {
	public Rss59949() {
		super(59949, R.string.feed_url_59949);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback5(this);
	}
}
