/*
 * Tests the home list built on ListAdapterBase and its image loader. It checks that an icon, once
 * loaded, is served from the loader's cache even when the loader has lost its context. It checks
 * that a recycled icon array is obtained again on the next request. It also checks that a tapped
 * row starts its feed screen with CLEAR_TOP, and how ActivityLauncher.launchActivityByName handles
 * a class that is not an activity and a name that does not exist.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    HomeActivity activity;
    ListView list;

    /** Not an activity: launchActivityByName calls its runIntent instead. */
    public static class Runner {
        static Activity ranWith;

        public void runIntent(Activity activity) {
            ranWith = activity;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.home_list);
    }

    @Test
    public void aSecondRequestForAnIconIsServedFromTheCache() throws Exception {
        ListAdapterBase adapter = (ListAdapterBase) list.getAdapter();
        ImageLoaderWait.idle(list);
        // Position 2's icon is in the cache after the first load.
        assertTrue(adapter.loader.cache.contains(2));

        // Without a context the loader could not load the icon again: only the cache can serve it.
        adapter.loader.contextRef = new WeakReference(null);
        ImageView icon = (ImageView) adapter.getView(2, null, new FrameLayout(activity)).findViewById(R.id.row_icon);
        // Even a cache hit is delivered through the main looper, so the icon is still empty until
        // the looper is idled.
        assertNull(icon.getDrawable());
        ImageLoaderWait.idle(list);
        assertNotNull(icon.getDrawable());
        assertNull(icon.getTag());
    }

    @Test
    public void aRecycledIconArrayIsObtainedAgain() throws Exception {
        ListAdapterBase adapter = new StyledListAdapter(activity);
        // Recycling the typed array first makes getView's load obtain it again.
        adapter.loader.recycleTypedArray();
        ImageView icon = (ImageView) adapter.getView(2, null, new FrameLayout(activity)).findViewById(R.id.row_icon);
        // Joining the loader thread, for at most 5 s, then idling the looper lets its posted
        // result reach the view.
        adapter.loader.loaderThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void tappingARowStartsItsFeedScreen() {
        shadowOf(list).performItemClick(3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Rss59948.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void launchByNameRunsNonActivitiesAndIgnoresUnknownNames() {
        // The name is the nested class's binary name relative to the app's package, which is how
        // Runner is found.
        ActivityLauncher.launchActivityByName(activity, "HomeScreenTest$Runner", "runner");
        assertSame(activity, Runner.ranWith);
        // An unknown name starts nothing and throws nothing.
        ActivityLauncher.launchActivityByName(activity, "NoSuchScreen", "none");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
