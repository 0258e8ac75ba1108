package com.selvoro.marketing;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the maker's pre-roll ad: it shows nothing and returns at once.
 */
public class Pread extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK);
		finish();
	}
}
