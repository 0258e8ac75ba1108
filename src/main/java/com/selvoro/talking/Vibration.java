package com.selvoro.talking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

/**
 * Vibrates the device along with the animations that have a length in the table below.
 */
public class Vibration {

	/**
	 * Pairs of animation id and vibration length in ms; other animations do not vibrate.
	 */
	private static final int[][] VIBRATION_POOL = {
		{Animations.ANIMATION_SALTO, 500},
		{Animations.ANIMATION_SWIMMING_OUT, 500},
		{Animations.ANIMATION_DOLPHIN, 500}
	};

	private Activity activity 						= null;
	private Vibrator vibrator 						= null;
	private boolean enabled 						= true;

	public Vibration(Activity activity) {
		this.activity 		= activity;
		this.vibrator 		= (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	void readPreferences() {
		SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		enabled = preferences.getBoolean(activity.getString(R.string.preferences_vibration_key), true);
	}

	void vibrate(int animation) {
		if (!enabled) return;
		for (int[] vibration : VIBRATION_POOL) {
			if (vibration[0] == animation) {
				vibrator.vibrate(vibration[1]);
				break;
			}
		}
	}

	void stop() {
		vibrator.cancel();
	}
}
