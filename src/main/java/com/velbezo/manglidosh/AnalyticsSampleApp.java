/*
 * Application subclass that installs MultiDex support once the base context is attached, and keeps
 * a map from tracker names to analytics trackers that is read under the instance lock.
 */
package com.velbezo.manglidosh;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsSampleApp extends Application {
	public static int GENERAL_TRACKER = 0;

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized on the application instance; HashMap.get returns null for a name that has no
	 * entry.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		return mTrackers.get(trackerId);
	}

	private static final String PROPERTY_ID = "UA-00000000-0";
	@Override
	protected void attachBaseContext(Context base) {
	super.attachBaseContext(base);
	// Runs after super.attachBaseContext so the application already has its base context when
	// MultiDex loads the secondary dex files.
	MultiDex.install(this);
	   }
}
