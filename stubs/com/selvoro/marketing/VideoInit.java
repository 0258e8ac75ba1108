package com.selvoro.marketing;

import android.content.Context;

/**
 * Stand-in for the maker's video ad loader: no video is loaded.
 */
public class VideoInit {

	private static VideoInit instance;

	public static VideoInit getInstance(Context context) {
		if (instance == null) instance = new VideoInit();
		return instance;
	}
}
