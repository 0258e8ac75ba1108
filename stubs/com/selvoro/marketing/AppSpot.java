package com.selvoro.marketing;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for the maker's cross-promotion spot: it shows nothing in its view.
 */
public class AppSpot {

	public AppSpot(Activity activity, ImageView imageView, String callBy) {}

	public void start(int delay) {}

	public void stop() {}
}
