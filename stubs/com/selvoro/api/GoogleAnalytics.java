package com.selvoro.api;

import android.app.Activity;

/**
 * Stand-in for the maker's analytics library: nothing is tracked.
 */
public class GoogleAnalytics {

	public static void activityStart(Activity activity) {}

	public static void activityStop(Activity activity) {}
}
