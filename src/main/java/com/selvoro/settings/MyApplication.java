package com.selvoro.settings;

import android.app.Application;

/**
 * The application class. Ads is the flavour flag: this premium package shows no ads.
 */
public class MyApplication extends Application {

	public static boolean Ads = false;
}
