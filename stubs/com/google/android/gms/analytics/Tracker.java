/*
 * Stand-in for the analytics service's Tracker: the analytics service is not rebuilt here, and the
 * app only stores trackers by name, so this type has no members.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
