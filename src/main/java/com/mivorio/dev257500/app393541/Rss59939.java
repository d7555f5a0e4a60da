/*
 * Passes 59939 and feed_url_59939 to FeedActivity, with RefreshCallback1 as the refresh listener.
 */
package com.mivorio.dev257500.app393541;

/**
 * The feed screen of feed 59939.
 */
public final class Rss59939 extends FeedActivity {
	public Rss59939() {
		super(59939, R.string.feed_url_59939);
	}

	@Override
	protected final OnRefreshListener createRefreshListener() {
		return new RefreshCallback1(this);
	}
}
