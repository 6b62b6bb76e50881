/*
 * Checks under Robolectric that the manifest's launcher shows four remedy rows and that tapping
 * each starts the matching screen, and that the Yantra screen asks for its banner. It also checks
 * that each player's deleteDir removes a whole tree and answers false once the path is gone, and
 * that getTracker returns a stored tracker or null.
 */
package com.velbezo.manglidosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2 and 6 to 8: the launcher, the Yantra screen, deleteDir and the trackers. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void theLauncherListsTheRemediesAndATapOpensEach() throws Exception {
		// Fails unless the manifest names AnalyticsSampleApp as the application, which the tracker
		// test casts to as well.
		assertTrue(RuntimeEnvironment.getApplication() instanceof AnalyticsSampleApp);
		// The launcher is found through the MAIN/LAUNCHER filter rather than by naming the class,
		// so the test fails if that filter is lost; with no match, resolveActivity returns null
		// and the next line throws NullPointerException.
		Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.velbezo.manglidosh");
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(start, 0).activityInfo.name;
		Activity main = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class),
				start).setup().get();
		// Runs the pending main-looper work so the rows are laid out before getChildCount is read;
		// without it the count could be 0.
		shadowOf(Looper.getMainLooper()).idle();

		String[] names = { "Hanuman Chalisa", "Mangal mantra", "Mars Mangal mantra", "Mangal Yantra" };
		List<Class<?>> screens = List.of(HanumanChalisaActivity.class, MangalActivity.class,
				MarsMangalActivity.class, MangalYantraActivity.class);
		ListView list = main.findViewById(android.R.id.list);
		assertEquals(4, list.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
			assertNotNull(list.getChildAt(i).findViewById(R.id.imageView1));
			// Position i is passed as both position and id; onListItemClick reads only the
			// position, so the started class must be screens[i].
			list.performItemClick(list.getChildAt(i), i, i);
			// getNextStartedActivity takes one intent off the queue, so each tap is checked
			// against its own intent.
			assertEquals(screens.get(i).getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void mangalYantraOpensAndRequestsItsBanner() {
		Activity yantra = Robolectric.buildActivity(MangalYantraActivity.class).setup().get();
		// AdView keeps the last request given to loadAd, so a non-null value shows the screen
		// asked for its banner.
		assertNotNull(((AdView) yantra.findViewById(R.id.adview)).getRequest());
	}

	@Test
	public void deleteDirDeletesATreeAndFailsOnAMissingPath() throws Exception {
		// Each player has its own static deleteDir; taking them as Predicate lets one loop hold
		// all three to the same rule.
		List<Predicate<File>> deleteDirs = List.of(HanumanChalisaActivity::deleteDir,
				MangalActivity::deleteDir, MarsMangalActivity::deleteDir);
		for (Predicate<File> deleteDir : deleteDirs) {
			File dir = Files.createTempDirectory("tree").toFile();
			// A nested folder, a nested file and a top-level file make deletion recurse, since
			// File.delete cannot remove a folder that still holds entries.
			new File(dir, "a/b").mkdirs();
			new File(dir, "a/b/c.txt").createNewFile();
			new File(dir, "d.txt").createNewFile();
			assertTrue(deleteDir.test(dir));
			assertFalse(dir.exists());
			// A second call on the path that no longer exists must answer false rather than throw.
			assertFalse(deleteDir.test(dir));
		}
	}

	@Test
	public void getTrackerAnswersTheStoredTrackerOrNull() {
		AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
		Tracker tracker = new Tracker();
		// The map is filled directly so the test controls which tracker is stored.
		app.mTrackers.put(AnalyticsSampleApp.TrackerName.APP_TRACKER, tracker);
		assertSame(tracker, app.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER));
		assertNull(app.getTracker(AnalyticsSampleApp.TrackerName.GLOBAL_TRACKER));
	}
}
