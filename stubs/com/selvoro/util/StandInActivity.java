package com.selvoro.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Base of the stand-in screens for the maker's other apps and services: shows the screen's name and
 * the extras it was started with; Back returns.
 */
public class StandInActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder text = new StringBuilder(getClass().getName());
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				text.append('\n').append(key).append(": ").append(extras.get(key));
			}
		}
		TextView textView = new TextView(this);
		textView.setText(text);
		setContentView(textView);
	}
}
