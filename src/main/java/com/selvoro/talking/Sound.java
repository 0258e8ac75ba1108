/*
 * Plays one sound at a time for a numbered animation, picking a raw resource by name and replacing
 * the previous player. A language-specific name is tried before the plain one, and the player
 * being replaced is freed through release.
 */
package com.selvoro.talking;

import android.content.Context;
import android.media.MediaPlayer;

public class Sound {

	private Context context = null;
	private MediaPlayer mediaPlayer = new MediaPlayer();
	
	Sound(Context argContext) {
		context = argContext;
	}
	
	public void play(int animation, boolean loop, Language language) {
		int id = context.getResources().getIdentifier("a" + language.getResourceId() + animation, "raw", context.getPackageName());
		// For animation 12 the fallback looks up raw resource a12; if neither name exists, the
		// current player is left as it is.
		if (id == 0) id = context.getResources().getIdentifier("a" + animation, "raw", context.getPackageName());
		if (id != 0) {
			release(mediaPlayer);
			mediaPlayer = MediaPlayer.create(context, id);
			mediaPlayer.setLooping(loop);
			mediaPlayer.start();
		}
	}
	
	public void stop() {
		if(mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}
	
	public void destroy() {
		mediaPlayer.release();
	}
	
	/**
	 * Releases a replaced player: at once, or when it completes if it still plays, as a sound kept
	 * for animations 3 and 9 does.
	 */
	static void release(MediaPlayer mediaPlayer) {
		if (mediaPlayer == null) return;
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.release();
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}
}
