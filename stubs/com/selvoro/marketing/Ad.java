package com.selvoro.marketing;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's banner ad service: it shows no ad and leaves its layout empty.
 */
public class Ad {

	public Ad(Activity activity, LinearLayout linearLayout) {}

	public void start(int delay) {}

	public void resume() {}

	public void pause() {}

	public void stop() {}

	public void destroy(boolean all) {}
}
