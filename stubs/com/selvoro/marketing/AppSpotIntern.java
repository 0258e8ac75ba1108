package com.selvoro.marketing;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the maker's internal promotion spot: none is served, so it is never available.
 */
public class AppSpotIntern {

	public static boolean isAvailable(Context context) {
		return false;
	}

	public AppSpotIntern(Activity activity, ImageView imageView, String callBy) {}

	public void start(int delay) {}

	public void stop() {}
}
