package com.velbezo.manglidosh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: finds the launcher through the manifest, creates it under
 * Robolectric and prints the rows that it shows. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class),
				main).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = activity.findViewById(android.R.id.list);
		System.out.println(activity.getTitle() + " (" + launcher + "):");
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println((i + 1) + ". " + ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
		}
	}
}
