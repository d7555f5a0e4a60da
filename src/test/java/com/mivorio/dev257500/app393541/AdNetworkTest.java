/*
 * Robolectric tests of showAd on a HomeActivity with a 320 by 100 container. They cover the
 * LeadBolt banner's timing online and offline, and check that the inert networks and a null
 * container show nothing.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {
    Activity activity;
    FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(320, 100));
    }

    @Test
    public void theBannerShowsThenSlidesUpAndGoes() {
        assertTrue(new LeadBoltAdNetwork().showAd(activity, container, AnimationDirection.UP));
        View banner = container.getChildAt(0);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        // idleFor advances the main looper's clock and runs the tasks that fall due. At 19 s the
        // banner must still be visible and not yet animating, and by 21 s it must be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(null, banner.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void offlineTheBannerStays() {
        // A null active network makes the device look offline, and then the banner must stay
        // visible even at 30 s.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(new LeadBoltAdNetwork().showAd(activity, container, AnimationDirection.DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void inertNetworksAndNoContainerShowNothing() {
        AdNetwork[] inert = { new NullAdNetwork(), new NoneAdNetwork() };
        for (AdNetwork network : inert) {
            assertFalse(network.showAd(activity, container, AnimationDirection.UP));
        }
        // With no container, showAd reports false, and none of the calls in this test may have
        // added a child.
        assertFalse(new LeadBoltAdNetwork().showAd(activity, null, AnimationDirection.UP));
        assertEquals(0, container.getChildCount());
    }
}
