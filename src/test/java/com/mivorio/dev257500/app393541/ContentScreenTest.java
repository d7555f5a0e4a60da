/*
 * Exercises the swipeable entry reader. Each test first stores three entries for one feed through
 * the content resolver, then opens RSSClassicContentActivity at position 1. The tests look up the
 * pager's fragment for an entry after idling the main looper, because pages are attached
 * asynchronously. They check the title, the date, the HTML given to the WebView and its base URL,
 * and the fallback to the summary when content is empty. They also drive the fragment's
 * RssWebViewClient directly to check the progress view and where tapped and untapped links go.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
    /**
     * One feed id shared by the inserted rows and the opened activity, so the pager lists exactly
     * these three entries.
     */
    static final long FEED = 77;
    RSSClassicContentActivity activity;
    long[] ids = new long[3];

    /** Three entries of one feed, newest first: entry 0, 1, 2. */
    static long[] storeEntries(long feedId) {
        long[] ids = new long[3];
        for (int i = 0; i < 3; i++) {
            ContentValues values = new ContentValues();
            values.put("feed_id", feedId);
            values.put("guid", "g" + i);
            values.put("title", "Entry " + i);
            values.put("link", "http://example.com/" + i);
            values.put("summary", "Summary " + i);
            values.put("content", i == 2 ? "" : "<p>Content " + i + "</p>");
            // The day digit is 5 - i, so entry 0 gets the latest date and the provider's
            // newest-first order matches the array order. Entry 2's empty content at the line
            // above exercises the summary fallback.
            values.put("pubdate", DateFormatter.formatDate("2025-06-1" + (5 - i) + "T10:00:00Z"));
            // The insert returns the new row's URI, whose last path segment is the row id. page()
            // uses that id to find the fragment.
            ids[i] = Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(EntryContract.CONTENT_URI, values).getLastPathSegment());
        }
        return ids;
    }

    static RSSClassicContentActivity open(long feedId, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra(FeedActivity.EXTRA_FEED_ID, feedId).putExtra(FeedActivity.EXTRA_POSITION, position)
                .putExtra(FeedActivity.EXTRA_CONTENT_ACTION, "SHOW_RSS_CONTENT");
        // The three extras are what FeedActivity passes when a row is tapped: the feed, the tapped
        // position and the action string.
        return Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() {
        ids = storeEntries(FEED);
        activity = open(FEED, 1);
    }

    RSSContentFragment page(int entry) {
        // Idling first lets the pager finish attaching pages after setup or after setCurrentItem.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the tag form FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<item id>". Using the row id here only works if the pager adapter reports each
        // entry's row id as its item id.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content_pager + ":" + ids[entry]);
        return (RSSContentFragment) fragment;
    }

    @Test
    public void opensAtTheTappedEntryAndSwipesToTheNext() {
        assertEquals(1, activity.pager.getCurrentItem());
        View view = page(1).getView();
        assertEquals("Entry 1", ((TextView) view.findViewById(R.id.content_title)).getText().toString());
        assertFalse(((TextView) view.findViewById(R.id.content_date)).getText().toString().isEmpty());
        ShadowWebView web = shadowOf((WebView) view.findViewById(R.id.content_web));
        // The content goes in as loadDataWithBaseURL data, with the entry's link as the base URL
        // so relative links in the HTML resolve against it.
        assertEquals("<p>Content 1</p>", web.getLastLoadDataWithBaseURL().data);
        assertEquals("http://example.com/1", web.getLastLoadDataWithBaseURL().baseUrl);

        // Position 2 is entry 2, the one stored with empty content.
        activity.pager.setCurrentItem(2);
        view = page(2).getView();
        assertEquals("Entry 2", ((TextView) view.findViewById(R.id.content_title)).getText().toString());
        // Without content the page shows the summary.
        web = shadowOf((WebView) view.findViewById(R.id.content_web));
        assertEquals("Summary 2", web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void pageLoadsToggleTheProgressView() {
        RSSContentFragment fragment = page(1);
        WebView web = (WebView) fragment.getView().findViewById(R.id.content_web);
        View progress = fragment.getView().findViewById(R.id.content_progress);
        // This is the client the fragment installed on its WebView, so its callbacks reach
        // fragment.loading and the progress view.
        RssWebViewClient client = (RssWebViewClient) shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "http://example.com/1", null);
        assertTrue(fragment.loading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, "http://example.com/1");
        assertFalse(fragment.loading);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void linksLeaveTheAppOnlyWhenTapped() {
        RSSContentFragment fragment = page(1);
        WebView web = (WebView) fragment.getView().findViewById(R.id.content_web);
        // A separately built client for the same fragment. Its second argument is passed as given.
        RssWebViewClient client = new RssWebViewClient(fragment, (byte) 0);

        client.shouldOverrideUrlLoading(web, "tel:123");
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent started by the call just before it. tel: goes to the dialer and mailto: to
        // ACTION_VIEW.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(web, "mailto:a@example.com");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // A hit-test result of SRC_ANCHOR_TYPE stands for a link the user tapped, so the client
        // hands the URL to an external ACTION_VIEW intent.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE,
                "http://example.com/x"));
        client.shouldOverrideUrlLoading(web, "http://example.com/x");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/x", opened.getDataString());

        // With no hit-test result the load was not a tap, so the URL stays in the WebView and no
        // activity is started.
        shadowOf(web).setHitTestResult(null);
        client.shouldOverrideUrlLoading(web, "http://example.com/y");
        assertEquals("http://example.com/y", shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
