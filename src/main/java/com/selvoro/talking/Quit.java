package com.selvoro.talking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page of the ad server in the browser, and finishes the activity if asked to.
 */
public class Quit {

	private Activity activity 						= null;
	private boolean finish 							= false;

	public Quit(Activity activity, boolean finish) {
		this.activity 		= activity;
		this.finish 		= finish;
	}

	public void execute(String url, String params) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?" + params)));
		if (finish) activity.finish();
	}
}
