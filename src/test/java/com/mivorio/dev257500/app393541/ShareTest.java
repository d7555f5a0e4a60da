/*
 * Robolectric tests of the share feature. setUp registers three fake share targets for a
 * plain-text SEND intent with the shadowed package manager. The helpers build a chooser for a
 * named history, read a target's package by position, and choose a target by package. The tests
 * cover the content screen's share submenu, the written and reread history file, the default
 * activity, a ready check, and pruning. Each chooser test uses its own history name, so their
 * files stay apart.
 */
package com.mivorio.dev257500.app393541;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Packages come from the lowercased name, so "Beta" gives org.example.beta, and the label
        // is what the submenu titles show.
        for (String name : new String[] { "Alpha", "Beta", "Gamma" }) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "org.example." + name.toLowerCase();
            info.activityInfo.name = "org.example." + name.toLowerCase() + ".Share";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            info.nonLocalizedLabel = name;
            // Registering under the same action and type that chooser() sets is what lets the
            // chooser resolve these three targets.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(send(), info);
        }
    }

    static Intent send() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }

    static ActivityChooser chooser(String history) {
        ActivityChooser chooser = ActivityChooser.getInstance(RuntimeEnvironment.getApplication(), history);
        chooser.setIntent(send());
        return chooser;
    }

    static String name(ActivityChooser chooser, int index) {
        return chooser.getActivity(index).activityInfo.packageName;
    }

    /** Chooses the app of the given package, wherever the history has put it. */
    static void choose(ActivityChooser chooser, String app) {
        // The lookup runs by package on each call because choices reorder the list. If no package
        // matches, nothing is chosen.
        for (int i = 0; i < chooser.getActivityCount(); i++) {
            if (name(chooser, i).equals("org.example." + app)) {
                chooser.chooseActivity(i);
                return;
            }
        }
    }

    /**
     * Builds the options menu on a fresh MenuBuilder and fires the share item so that its submenu
     * is filled. Calling this again after a choice shows the new order.
     */
    SubMenu shareMenu(RSSClassicContentActivity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(R.id.menu_share, 0);
        return menu.findItem(R.id.menu_share).getSubMenu();
    }

    @Test
    public void theChosenAppGetsTheLinkAndComesFirstNextTime() {
        ContentScreenTest.storeEntries(ContentScreenTest.FEED);
        RSSClassicContentActivity activity = ContentScreenTest.open(ContentScreenTest.FEED, 1);
        SubMenu menu = shareMenu(activity);
        assertEquals(3, menu.size());
        // With no history yet, the targets keep their registration order Alpha, Beta, Gamma, so
        // Beta sits at index 1.
        assertEquals("Beta", menu.getItem(1).getTitle().toString());
        ((MenuItemImpl) menu.getItem(1)).invoke();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.beta", started.getComponent().getPackageName());
        assertEquals("http://example.com/1", started.getStringExtra(Intent.EXTRA_TEXT));
        // One choice is enough to move Beta ahead of the others.
        assertEquals("Beta", shareMenu(activity).getItem(0).getTitle().toString());
    }

    @Test
    public void historyIsWrittenAndReadBackInTheSameOrder() throws Exception {
        ActivityChooser writer = chooser("written");
        // Gamma is chosen three times, beta twice and alpha once, so gamma is expected first in
        // the reread order.
        for (String app : new String[] { "beta", "gamma", "gamma", "beta", "gamma", "alpha" }) {
            choose(writer, app);
        }
        File file = app.getFileStreamPath("written.xml");
        // Waits up to 200 × 10 ms for the file. Splitting on the record tag yields one more piece
        // than there are records, so 7 pieces means all six choices were written.
        for (int i = 0; i < 200 && !(file.exists() && new String(Files.readAllBytes(file.toPath())).split(
                "<historical-record ").length == 7); i++) {
            Thread.sleep(10);
        }
        // The reader gets a copy under a new name, so it loads its history from the file and not
        // from the writer's instance.
        Files.copy(file.toPath(), app.getFileStreamPath("copy.xml").toPath());

        ActivityChooser reader = chooser("copy");
        // Idles the main looper on each pass so that work posted there during the read can run.
        for (int i = 0; i < 200 && reader.historicalRecords.size() < 6; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, reader.historicalRecords.size());
        assertEquals("org.example.gamma", name(reader, 0));
        for (int i = 0; i < 3; i++) {
            assertEquals(name(writer, i), name(reader, i));
        }
    }

    @Test
    public void setDefaultActivityMovesThatAppFirst() {
        ActivityChooser chooser = chooser("default");
        // Before any history, index 2 is Gamma.
        chooser.setDefaultActivity(2);
        assertEquals("org.example.gamma", name(chooser, 0));
    }

    @Test
    public void aReadyCheckCancelsTheChoice() {
        ShareActionProvider provider = new ShareActionProvider(app);
        provider.historyFileName = "ready";
        provider.setShareIntent(send());
        // The check returns true, and the assertions expect chooseActivity to return null and
        // record nothing.
        provider.setReadyCheck(() -> true);
        assertNull(ActivityChooser.getInstance(app, "ready").chooseActivity(0));
        assertEquals(0, ActivityChooser.getInstance(app, "ready").historicalRecords.size());
    }

    @Test
    public void historyBeyondFiftyRecordsDropsTheOldest() {
        ActivityChooser chooser = chooser("pruned");
        for (int i = 0; i < 3; i++) {
            choose(chooser, "alpha");
        }
        // 3 alpha and then 50 beta choices make 53 records. The 50-record cap drops the three
        // oldest, which are the alpha records.
        for (int i = 0; i < 50; i++) {
            choose(chooser, "beta");
        }
        assertEquals(50, chooser.historicalRecords.size());
        for (Object record : chooser.historicalRecords) {
            assertEquals("org.example.beta", ((HistoricalRecord) record).activity.getPackageName());
        }
        assertEquals("org.example.beta", name(chooser, 0));
    }
}
