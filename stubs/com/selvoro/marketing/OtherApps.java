package com.selvoro.marketing;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Stand-in for the maker's other-apps banners: the web views stay empty.
 */
public class OtherApps {

	public OtherApps(Activity activity, WebView[] webViews) {}
}
