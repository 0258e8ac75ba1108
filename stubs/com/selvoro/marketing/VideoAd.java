package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the maker's video ad screen: it shows no video and hands on at once to the activity
 * named in ExtraActivityTarget, with every other extra it got.
 */
public class VideoAd extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String target = getIntent().getStringExtra("ExtraActivityTarget");
		if (target != null) {
			Intent intent = new Intent();
			intent.setClassName(this, target);
			intent.putExtras(getIntent());
			intent.removeExtra("ExtraActivityTarget");
			startActivity(intent);
		}
		finish();
	}
}
