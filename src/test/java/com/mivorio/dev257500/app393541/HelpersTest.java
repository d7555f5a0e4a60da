/*
 * Covers small helper classes one by one: a SlidingPanel's hide and show, and its hidden flag
 * carried across a parcelled SavedState. It also checks that an AudioItem survives a parcel round
 * trip, RotatedBitmap's swapped dimensions, one Easing value, and SkippingInputStream falling back
 * when the wrapped stream's skip makes no progress.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void aHiddenPanelGoesAndStaysHiddenAcrossItsSavedState() {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SlidingPanel panel = new SlidingPanel(activity);
        activity.addContentView(panel, new FrameLayout.LayoutParams(320, 100));
        panel.hide();
        // Advancing the looper by a second lets the hide animation finish before the visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        Parcel parcel = Parcel.obtain();
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The state is written, rewound and read back through CREATOR, as the framework does on
        // recreation.
        Parcelable restored = (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
        SlidingPanel recreated = new SlidingPanel(activity);
        recreated.onRestoreInstanceState(restored);
        assertEquals(View.GONE, recreated.getVisibility());
        recreated.show();
        assertEquals(View.VISIBLE, recreated.getVisibility());
    }

    @Test
    public void anAudioItemSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new AudioItem((byte) 0), 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
    }

    @Test
    public void rotationAndEasing() {
        RotatedBitmap rotated = new RotatedBitmap();
        rotated.rotation = 90;
        rotated.setBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // A 90-degree rotation swaps the dimensions, so 100x50 reports 50x100.
        assertEquals(50, rotated.rotatedWidth);
        assertEquals(100, rotated.rotatedHeight);
        // The expected 87.5 matches 100 × (1 − (1 − 5/10)³) = 100 × 0.875.
        assertEquals(87.5f, Easing.easeOutCubic(5, 100, 10), 0.001f);
    }

    /** A stream whose skip never moves. */
    static InputStream stalling(int length) {
        // skip always returns 0, so any progress SkippingInputStream makes must come from reading.
        return new FilterInputStream(new ByteArrayInputStream(new byte[length])) {
            @Override
            public long skip(long n) {
                return 0;
            }
        };
    }

    @Test
    public void skippingStreamSkipsByReadingWhenSkipStalls() throws Exception {
        InputStream stream = new SkippingInputStream(stalling(10));
        assertEquals(4, stream.skip(4));
        // Only 6 bytes remain after the first skip of 4, so a skip of 20 returns 6.
        assertEquals(6, stream.skip(20));
    }
}
