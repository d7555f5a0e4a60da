/*
 * Drives the Rss59939 feed screen against a local FeedServer. Opening the screen starts an
 * RssService, which the tests run by hand through runStartedService before reading the list. Touch
 * events dispatched to the PullToRefreshListView check that only a pull longer than the header
 * starts a forced refresh, and that the header scrolls back once the service ends. Rows inserted
 * straight into the provider check that the scroll position holds when newer entries appear.
 * Further tests check thumbnail loading, row taps and the up button.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    FeedServer server;
    Rss59939 activity;
    PullToRefreshListView pull;
    ListView list;

    @Before
    public void setUp() throws Exception {
        server = new FeedServer();
        // Adds a fourth item whose description equals its title, so that row hides its
        // description.
        server.put("/feed", FeedFetchTest.RSS.replace("</channel>",
                "<item><title>Same</title><link>http://example.com/s</link><description>Same</description>"
                        + "<pubDate>Mon, 09 Jun 2025 04:00:00 GMT</pubDate></item></channel>"));
        server.bodies.put("/img.png", FeedServer.PNG);
        // The feed URL travels as the intent's data. The rows inserted below use feed id 59939,
        // matching the screen's class name.
        activity = Robolectric.buildActivity(Rss59939.class,
                new Intent().setData(Uri.parse(server.url("/feed")))).setup().get();
        pull = (PullToRefreshListView) activity.findViewById(R.id.feed_list);
        list = pull.getRefreshableView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the RssService that the screen started; returns its force flag. */
    boolean runStartedService() {
        // This pops the service intent the screen started. getNextStartedService removes it, so a
        // later call returns only a newer start.
        Intent intent = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        idle();
        return intent.getBooleanExtra(RssService.EXTRA_FORCE, false);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    TextView text(int child, int id) {
        return (TextView) list.getChildAt(child).findViewById(id);
    }

    void drag(float distance) {
        long time = SystemClock.uptimeMillis();
        // The down, two moves and up all share one timestamp and x = 100, moving y from 10 by
        // distance in two equal steps.
        float[] ys = { 10, 10 + distance / 2, 10 + distance };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE };
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 100, ys[i], 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void openingAnEmptyFeedFetchesItAndListsNewestFirst() {
        // An empty feed triggers an unforced fetch. The list then holds four rows ordered Second,
        // First, Same, Third.
        assertFalse(runStartedService());
        assertEquals(4, list.getCount());
        assertEquals("Second", text(0, R.id.entry_title).getText().toString());
        assertEquals("Two", text(0, R.id.entry_description).getText().toString());
        assertNotEquals("", text(0, R.id.entry_date).getText().toString());
        assertEquals("Same", text(2, R.id.entry_title).getText().toString());
        assertEquals(View.GONE, text(2, R.id.entry_description).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.feed_empty).getVisibility());
        // Reopened with entries stored, the screen fetches nothing.
        Rss59939 again = Robolectric.buildActivity(Rss59939.class).setup().get();
        assertNull(shadowOf(again).getNextStartedService());
    }

    @Test
    public void aLongPullRefreshesAndTheHeaderReturnsWhenTheServiceEnds() throws Exception {
        runStartedService();
        // Pulling twice the header height plus 60 passes the refresh threshold, so the state
        // becomes REFRESHING and a forced fetch is started.
        drag(pull.headerHeight * 2 + 60);
        assertEquals(PullToRefreshBase.REFRESHING, pull.state);
        assertTrue(runStartedService());
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, pull.state);
        // The header scrolls back by animation. The loop advances the looper 16 ms at a time, at
        // most 100 times, until the scroll reaches 0.
        for (int i = 0; i < 100 && pull.getScrollY() != 0; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(0, pull.getScrollY());
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        runStartedService();
        // A pull of only one header height stays below the threshold: no refresh, no service.
        drag(pull.headerHeight);
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, pull.state);
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void newRowsAboveKeepTheFirstVisibleEntryInPlace() {
        runStartedService();
        for (int i = 0; i < 20; i++) {
            // The twenty "Old" rows get days 10 to 29 of an earlier year, so they all sort after
            // the four fetched rows.
            insert("Old " + i, "2020-01-" + (10 + i) + " 00:00:00");
        }
        idle();
        list.setSelection(5);
        idle();
        int firstId = ((RssViewHolder) list.getChildAt(0).getTag()).entryId;
        insert("Newest", "2026-01-01 00:00:00");
        insert("Newer", "2025-12-01 00:00:00");
        idle();
        // Two rows are inserted above, so the first visible position moves from 5 to 7 while the
        // same entry stays at the top.
        assertEquals(7, list.getFirstVisiblePosition());
        assertEquals(firstId, ((RssViewHolder) list.getChildAt(0).getTag()).entryId);
    }

    void insert(String title, String pubdate) {
        ContentValues values = new ContentValues();
        values.put("feed_id", 59939);
        values.put("guid", title);
        values.put("title", title);
        values.put("pubdate", pubdate);
        RuntimeEnvironment.getApplication().getContentResolver().insert(EntryContract.CONTENT_URI, values);
    }

    @Test
    public void thumbnailsComeFromTheProvider() throws Exception {
        runStartedService();
        // Row 1 is "First", whose thumbnail is served; row 3 has none.
        ImageView thumbnail = (ImageView) list.getChildAt(1).findViewById(R.id.thumbnail);
        // The thumbnail loads off the main thread, so this polls for up to 200 rounds of 10 ms,
        // idling the looper each round.
        for (int i = 0; i < 200 && !(thumbnail.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The asserted width must match the dimensions of FeedServer.PNG.
        assertEquals(2, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        ImageView none = (ImageView) list.getChildAt(3).findViewById(R.id.thumbnail);
        // Row 3 is Third, which has no image, so it keeps the default drawable resource.
        assertEquals(R.drawable.rss_feed_default, shadowOf(none.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingAnEntryOpensItAndUpLeadsHome() {
        runStartedService();
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(FeedActivity.EXTRA_POSITION, -1));
        assertEquals("SHOW_RSS_CONTENT", opened.getStringExtra(FeedActivity.EXTRA_CONTENT_ACTION));

        // The up affordance must be on before clicking home. Clicking home then starts
        // HomeActivity.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), up.getComponent().getClassName());
    }
}
