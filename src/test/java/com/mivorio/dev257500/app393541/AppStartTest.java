/*
 * Boots the app the way a launcher would: it resolves the package's launch intent, builds that
 * activity through Robolectric and waits for the home list's icons to arrive. It then checks the
 * adapter's row count, prints each laid-out row's label and asserts that each of those rows has an
 * icon. Finally it draws the window's decor view into a bitmap and writes it out as a PNG. Native
 * graphics mode and the fixed 400x960 dp qualifiers make the screenshot real pixels at a fixed
 * size.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity, prints the home screen's rows and writes
 * a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h960dp")
public class AppStartTest {
    @Test
    public void launcherShowsTheFeedList() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must declare a launcher activity, or launch is null and this line throws.
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, so the list is laid
        // out before its children are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.home_list);
        // The icons load on the adapter's thread and are delivered on the main looper.
        ImageLoaderWait.idle(list);

        // 13 is the adapter's full count. The loop below only visits the rows actually laid out in
        // the 960dp-high window, which may be fewer.
        assertEquals(13, list.getAdapter().getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.row_label)).getText());
            // This holds only after ImageLoaderWait.idle has let the loader's posted results run
            // on the main looper.
            assertNotNull(((ImageView) row.findViewById(R.id.row_icon)).getDrawable());
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view's size comes from layout. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws FileNotFoundException.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
