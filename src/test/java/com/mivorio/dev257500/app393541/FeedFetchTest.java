/*
 * Tests the feed fetch path end to end. A local FeedServer serves fixed RSS, Atom and non-feed
 * bodies. fetch() runs RssService.onHandleIntent synchronously with a receiver that records the
 * result code, then idles the main looper so toasts and posted work complete. The stored rows are
 * read back through FeedActivity.queryEntries in newest-first order. The tests cover guid
 * de-duplication, the guid, link, thumbnail and xml:base rules, the forced-update rule, failures,
 * the offline check, thumbnail caching in the provider, and DateFormatter's date forms.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FeedFetchTest {
    /**
     * Three items cover separate rules. The first has a guid, an entity-escaped HTML description,
     * a GMT date and a media:thumbnail. The second has no guid, an img tag in its description and
     * a +0200 offset. The third has neither a description nor a parseable date. FeedServer.put
     * replaces BASE with the server's root URL.
     */
    static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
            + "<channel><title>Channel</title><link>http://example.com/</link>"
            + "<item><title>First</title><link>http://example.com/1</link><guid>g1</guid>"
            + "<description>&lt;p&gt;Hello &lt;b&gt;world&lt;/b&gt;&lt;/p&gt;</description>"
            + "<pubDate>Tue, 10 Jun 2025 04:00:00 GMT</pubDate><media:thumbnail url=\"BASE/img.png\"/></item>"
            + "<item><title>Second</title><link>http://example.com/2</link>"
            + "<description>&lt;img src=\"BASE/two.png\"/&gt; Two</description>"
            + "<pubDate>Wed, 11 Jun 2025 04:00:00 +0200</pubDate></item>"
            + "<item><title>Third</title><link>http://example.com/3</link><pubDate>garbage</pubDate></item>"
            + "</channel></rss>";
    /**
     * One Atom entry with an alternate link, an image enclosure, a summary and an updated date in
     * place of pubDate.
     */
    static final String ATOM = "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>A</title>"
            + "<entry><title>Atom one</title><id>urn:a1</id>"
            + "<link rel=\"alternate\" type=\"text/html\" href=\"http://example.com/a1\"/>"
            + "<link rel=\"enclosure\" type=\"image/png\" href=\"BASE/a1.png\"/>"
            + "<summary>Sum</summary><updated>2025-06-12T10:00:00Z</updated></entry></feed>";

    FeedServer server;
    Application app;
    /**
     * -1 marks that no result has been received. Each fetch overwrites it from the receiver.
     */
    int result = -1;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new FeedServer();
        server.put("/rss", RSS);
        server.put("/atom", ATOM);
        server.put("/html", "<html><body>not a feed");
        server.bodies.put("/img.png", FeedServer.PNG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void fetch(String path, long feedId, boolean force) {
        Intent intent = new Intent(app, RssService.class).setData(Uri.parse(server.url(path)))
                .putExtra(RssService.EXTRA_FEED_ID, feedId).putExtra(RssService.EXTRA_FORCE, force)
                .putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        result = resultCode;
                    }
                });
        RssService service = Robolectric.buildService(RssService.class, intent).create().get();
        // Calling onHandleIntent directly runs the work on the test thread instead of on the
        // service's worker queue, so the assertions see the finished rows.
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Cursor entries(long feedId) {
        return FeedActivity.queryEntries(RuntimeEnvironment.getApplication(), feedId);
    }

    static String column(Cursor c, String name) {
        return c.getString(c.getColumnIndexOrThrow(name));
    }

    @Test
    public void rssItemsAreStoredNewestFirstOncePerGuid() throws Exception {
        fetch("/rss", 1, false);
        assertEquals(RssService.RESULT_OK, result);
        // Fetching the same feed a second time checks de-duplication, since the count below must
        // stay 3 and not 6.
        fetch("/rss", 1, false);
        try (Cursor c = entries(1)) {
            assertEquals(3, c.getCount());
            c.moveToPosition(0);
            // Second sorts first: its 04:00 at +0200 is stored as 02:00 UTC on a later day than
            // First. Its thumbnail comes from the img tag in its description, and the tag is
            // stripped from the summary.
            assertEquals("Second", column(c, "title"));
            assertEquals("2025-06-11 02:00:00", column(c, "pubdate"));
            assertEquals(server.url("/two.png"), column(c, "thumb"));
            assertEquals("Two", column(c, "summary"));
            c.moveToPosition(1);
            assertEquals("First", column(c, "title"));
            // The summary is the decoded description with its tags removed, while content keeps
            // the decoded HTML.
            assertEquals("Hello world", column(c, "summary"));
            assertEquals("<p>Hello <b>world</b></p>", column(c, "content"));
            assertEquals("http://example.com/1", column(c, "link"));
            assertEquals("2025-06-10 04:00:00", column(c, "pubdate"));
            assertEquals(server.url("/img.png"), column(c, "thumb"));
            long firstId = c.getLong(c.getColumnIndexOrThrow("_id"));

            // The thumbnail is downloaded once, then read from the cache dir.
            Uri entry = ContentUris.withAppendedId(EntryContract.CONTENT_URI, firstId);
            // Both reads must return the same PNG bytes, and the server sees one hit, so the
            // second read comes from the cached file.
            for (int i = 0; i < 2; i++) {
                try (InputStream in = app.getContentResolver().openInputStream(entry)) {
                    assertArrayEquals(FeedServer.PNG, in.readAllBytes());
                }
            }
            assertEquals(1, server.hits("/img.png"));

            // An unparseable date is stored empty and sorts last; no image means no file.
            c.moveToPosition(2);
            assertEquals("Third", column(c, "title"));
            assertEquals("", column(c, "pubdate"));
            // With no guid element, the item's link is stored as its guid.
            assertEquals("http://example.com/3", column(c, "guid"));
            try {
                // An entry without a thumbnail has no file behind its URI, so openInputStream
                // throws FileNotFoundException.
                app.getContentResolver().openInputStream(
                        ContentUris.withAppendedId(EntryContract.CONTENT_URI, c.getLong(0)));
                fail();
            } catch (FileNotFoundException expected) {
            }
        }
    }

    @Test
    public void atomEntryTakesItsLinksAndUpdatedDate() {
        fetch("/atom", 2, false);
        try (Cursor c = entries(2)) {
            c.moveToFirst();
            // Atom's id becomes the guid, and the alternate link becomes link. The image enclosure
            // fills both thumb and media_link, and updated is stored as pubdate.
            assertEquals("urn:a1", column(c, "guid"));
            assertEquals("http://example.com/a1", column(c, "link"));
            assertEquals(server.url("/a1.png"), column(c, "thumb"));
            assertEquals(server.url("/a1.png"), column(c, "media_link"));
            assertEquals("Sum", column(c, "summary"));
            assertEquals("2025-06-12 10:00:00", column(c, "pubdate"));
        }
    }

    @Test
    public void xmlBaseResolvesOnlyRelativeLinks() {
        // Served at the root, so the feed's own address, the base of a relative xml:base, has no path.
        server.put("/", "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + "<entry xml:base=\"https://example.com/posts/\"><id>b1</id><updated>2025-06-12T10:00:00Z</updated>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"b1\"/>"
                + "<link rel=\"enclosure\" type=\"image/png\" href=\"https://example.com/b1.png\"/></entry>"
                + "<entry xml:base=\"posts/\"><id>b2</id><updated>2025-06-11T10:00:00Z</updated>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"https://example.com/b2\"/>"
                + "<link rel=\"enclosure\" type=\"image/png\" href=\"b2.png\"/></entry></feed>");
        // An empty path gives the bare root URL, whose request path is "/".
        fetch("", 5, false);
        try (Cursor c = entries(5)) {
            c.moveToPosition(0);
            // The first entry has an absolute xml:base, so its relative href "b1" resolves under
            // posts/, while its absolute enclosure is kept as is.
            assertEquals("https://example.com/posts/b1", column(c, "link"));
            assertEquals("https://example.com/b1.png", column(c, "media_link"));
            c.moveToPosition(1);
            assertEquals("https://example.com/b2", column(c, "link"));
            // The second entry's xml:base "posts/" is relative and resolves against the feed's
            // root address. Its relative enclosure therefore ends up under /posts/, while its
            // absolute alternate link is untouched.
            assertEquals(server.url("/posts/b2.png"), column(c, "media_link"));
        }
    }

    @Test
    public void onlyAForcedFetchChangesAStoredEntry() {
        fetch("/atom", 3, false);
        server.put("/atom", ATOM.replace("Atom one", "Atom renamed"));
        // The second unforced fetch finds the same guid and leaves the stored title unchanged.
        fetch("/atom", 3, false);
        try (Cursor c = entries(3)) {
            c.moveToFirst();
            assertEquals("Atom one", column(c, "title"));
        }
        // The forced fetch updates the existing row in place: the count stays 1 and the title
        // changes.
        fetch("/atom", 3, true);
        try (Cursor c = entries(3)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Atom renamed", column(c, "title"));
        }
    }

    @Test
    public void failuresStoreNothingAndToast() {
        // A 404 and an HTML page that is not a feed must both fail with the same toast.
        String[] paths = { "/missing", "/html" };
        for (String path : paths) {
            fetch(path, 4, false);
            assertEquals(RssService.RESULT_FAILED, result);
            assertEquals(app.getString(R.string.error_feed), ShadowToast.getTextOfLatestToast());
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With no active network the service must stop before any request, as the zero hit count
        // below shows.
        shadowOf(manager).setActiveNetworkInfo(null);
        fetch("/rss", 4, false);
        assertEquals(app.getString(R.string.error_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/rss"));
        try (Cursor c = entries(4)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void feedDatesBecomeOneSortableForm() {
        // EST is five hours behind UTC, so 04:00 EST becomes 09:00, and 04:00 at +01:30 becomes
        // 02:30.
        assertEquals("2025-06-10 09:00:00", DateFormatter.formatDate("Tue, 10 Jun 2025 04:00:00 EST"));
        assertEquals("2025-06-10 04:00:00", DateFormatter.formatDate("2025-06-10T04:00:00Z"));
        assertEquals("2025-06-10 02:30:00", DateFormatter.formatDate("2025-06-10T04:00:00+01:30"));
        assertEquals("", DateFormatter.formatDate("next Tuesday"));
        assertNull(DateFormatter.parseDate("next Tuesday"));
        Date now = DateFormatter.parseDate("2025-06-10 04:05:00");
        // parseDate also reads the stored form, and 300000 ms is five minutes, which
        // formatRelative words as "5 minutes ago".
        assertEquals(new Date(now.getTime() - 300000), DateFormatter.parseDate("2025-06-10 04:00:00"));
        assertEquals("5 minutes ago", DateFormatter.formatRelative(new Date(now.getTime() - 300000), now));
    }
}
