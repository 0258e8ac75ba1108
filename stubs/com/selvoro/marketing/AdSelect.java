package com.selvoro.marketing;

import android.app.Activity;

/**
 * Stand-in for the maker's ad provider selection: there is no ad cache to fill.
 */
public class AdSelect {

	public AdSelect(Activity activity) {}

	public void createCache() {}
}
