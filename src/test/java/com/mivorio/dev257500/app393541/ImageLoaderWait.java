package com.mivorio.dev257500.app393541;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

/** Waits for the home list's icon loader thread, then runs what it posted to the main looper. */
final class ImageLoaderWait {
    static void idle(ListView list) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ((ListAdapterBase) list.getAdapter()).loader.loaderThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
