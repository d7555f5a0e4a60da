/*
 * Passes 59941 and feed_url_59941 to FeedActivity, with RefreshCallback3 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59941.
 */
public final class Rss59941 extends FeedActivity {
	public Rss59941() {
		super(59941, R.string.feed_url_59941);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback3(this);
	}
}
