/*
 * Queries one feed's entries into a cursor, pages them through a ViewPager, and keeps a share
 * intent in step with the current page. onCreate reads the content action, feed id and start
 * position from the intent. onCreateOptionsMenu and onPageSelected both rebuild the share intent
 * from the cursor row of the current page, and onDestroy closes the cursor.
 */
package com.mivorio.dev257500.app393541;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows a feed's entries one page each, in the feed screen's order, opened at the tapped one.
 * The Share item shares the shown page's title and link.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {
	ContentAction displayOptions;
	Cursor cursor;
	ViewPager pager;
	ShareActionProvider shareActionProvider;

	/**
	 * The row's content, else its summary.
	 */
	static String getEntryContent(final Cursor cursor) {
		final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		return content != null && !content.equals("") ? content
				: cursor.getString(cursor.getColumnIndexOrThrow("summary"));
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FallbackAdManager.dispatchCreate(this);
		setContentView(R.layout.content);

		final Intent intent = getIntent();
		final String action = intent.getStringExtra(FeedActivity.EXTRA_CONTENT_ACTION);
		// An extra naming no ContentAction constant makes valueOf throw; a missing extra means
		// SHOW_RSS_CONTENT.
		displayOptions = action != null ? ContentAction.valueOf(action) : ContentAction.SHOW_RSS_CONTENT;
		cursor = FeedActivity.queryEntries(this, intent.getLongExtra(FeedActivity.EXTRA_FEED_ID, 0));

		pager = (ViewPager) findViewById(R.id.content_pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		pager.setOnPageChangeListener(this);
		// Passing false jumps straight to the start page without a scroll animation.
		pager.setCurrentItem(intent.getIntExtra(FeedActivity.EXTRA_POSITION, 0), false);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		FallbackAdManager.dispatchResume(this);
	}

	@Override
	protected final void onPause() {
		FallbackAdManager.dispatchPause(this);
		super.onPause();
	}

	@Override
	protected final void onDestroy() {
		// The cursor lives as long as the activity and is shared with the pager adapter.
		cursor.close();
		super.onDestroy();
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		shareActionProvider = new ShareActionProvider(this);
		// The provider fills the item's sub-menu, so the item is added as one.
		menu.addSubMenu(0, R.id.menu_share, 0, R.string.share).getItem().setActionProvider(shareActionProvider)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		updateShareIntent();
		return true;
	}

	private void updateShareIntent() {
		// Before the menu exists there is no provider; the call in onCreateOptionsMenu catches up
		// on page changes made before then. A position with no row leaves the old intent in place.
		if (shareActionProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
			shareActionProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")))
					.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link"))));
		}
	}

	@Override
	public final void onPageSelected(final int position) {
		updateShareIntent();
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}
}
