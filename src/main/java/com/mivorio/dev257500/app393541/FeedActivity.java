/*
 * Base of each feed screen: a subclass fixes the feed id and the string resource of its URL and
 * supplies the pull listener. onCreate binds a cursor of the feed's EntryContract rows to the
 * list, then calls refresh(false), which starts RssService only while the list is empty; the
 * service's ResultReceiver closes the pull header. A row tap either opens the entry's link in
 * another app or starts the content screen with feed id, position and action, as the
 * content_action string picks. Ad lifecycle calls go to FallbackAdManager on create, resume and
 * pause.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * A feed screen: the feed's stored entries, newest first, refreshed by RssService on a pull or
 * when nothing is stored yet. Each RssNNNNN names its feed and its refresh listener.
 */
public abstract class FeedActivity extends SherlockActivity implements AdapterView.OnItemClickListener {
	/**
	 * These three extras go on the content-screen intent built in onItemClick.
	 */
	static final String EXTRA_FEED_ID = "feed_id";
	static final String EXTRA_POSITION = "position";
	static final String EXTRA_CONTENT_ACTION = "content_action";

	final long feedId;
	/**
	 * A string resource id, read in onCreate only when the starting intent has no data URI.
	 */
	private final int feedUrlId;
	/**
	 * Set in onCreate and sent as the data URI of each RssService intent.
	 */
	String feedUrl;
	PullToRefreshListView pullListView;
	RssEntryAdapter adapter;
	private final HomeAsUpPolicy homeAsUpPolicy = new HomeAsUpPolicy();

	FeedActivity(final long feedId, final int feedUrlId) {
		this.feedId = feedId;
		this.feedUrlId = feedUrlId;
	}

	protected abstract OnRefreshListener createRefreshListener();

	static Cursor queryEntries(final Context context, final long feedId) {
		// _id DESC breaks ties between equal pubdate values, so the later inserted row comes
		// first.
		return context.getContentResolver().query(EntryContract.CONTENT_URI, null, "feed_id = ?",
				new String[] { String.valueOf(feedId) }, "pubdate DESC, _id DESC");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FallbackAdManager.dispatchCreate(this);
		setContentView(R.layout.feed);

		// The starting intent's data URI, when given, points the screen at another feed URL.
		final Uri data = getIntent().getData();
		feedUrl = data != null ? data.toString() : getString(feedUrlId);

		pullListView = (PullToRefreshListView) findViewById(R.id.feed_list);
		pullListView.setOnRefreshListener(createRefreshListener());
		final ListView list = pullListView.getRefreshableView();
		// The adapter holds this cursor until onDestroy releases it with changeCursor(null).
		adapter = new RssEntryAdapter(this, queryEntries(this, feedId), list, R.layout.entry_row, (byte) 0);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setEmptyView(findViewById(R.id.feed_empty));

		if (homeAsUpPolicy.shouldUseHomeAsUp(this, getString(R.string.app_home_button))) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Must follow the adapter setup, since refresh reads adapter.getCount().
		refresh(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FallbackAdManager.dispatchResume(this);
	}

	@Override
	protected void onPause() {
		// Ads are paused before super.onPause, mirroring onResume, where they resume after super.
		FallbackAdManager.dispatchPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		super.onDestroy();
	}

	/**
	 * Starts RssService for this feed; without force only when nothing is stored yet. The pull
	 * header goes back when the service has ended.
	 */
	final void refresh(final boolean force) {
		// Without force a list with one row or more counts as fresh; with force the service always
		// starts.
		if (!force && adapter.getCount() > 0) {
			return;
		}
		final Intent intent = new Intent(this, RssService.class).setData(Uri.parse(feedUrl))
				.putExtra(RssService.EXTRA_FEED_ID, feedId).putExtra(RssService.EXTRA_FORCE, force)
				.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
					@Override
					protected void onReceiveResult(final int resultCode, final Bundle resultData) {
						// Any result code closes the header; resultData is not read.
						pullListView.onRefreshComplete();
					}
				});
		startService(intent);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Enum.valueOf throws IllegalArgumentException when the string resource is not exactly a
		// ContentAction constant name.
		final ContentAction action = ContentAction.valueOf(getString(R.string.content_action));
		if (action == ContentAction.OPEN_LINK_IN_BROWSER) {
			final Cursor cursor = adapter.getCursor();
			cursor.moveToPosition(position);
			ExternalIntentLauncher.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
		} else {
			ActivityLauncher.launchIntent(this, new Intent(this, RSSClassicContentActivity.class)
					.putExtra(EXTRA_FEED_ID, feedId).putExtra(EXTRA_POSITION, position)
					.putExtra(EXTRA_CONTENT_ACTION, action.name()));
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Back to the parent named in the manifest, which is still below in the task.
			final Intent up = NavUtils.getParentActivityIntent(this);
			// CLEAR_TOP finishes the activities above the existing parent instead of stacking a
			// new copy of it.
			up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(up);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
