/*
 * Plays a numbered series of raw audio clips for one music animation id, one clip per play call,
 * in order. The constructor collects the resources named resourceName0, resourceName1 and so on;
 * play takes the current clip from a Sequence and then advances it. All instances share one static
 * MediaPlayer, so stop, isPlaying and destroy on any instance act on whatever clip is playing. On
 * completion, the listener receives this instance's id.
 */
package com.selvoro.talking;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class MusicAnimation implements MediaPlayer.OnCompletionListener {

	private static MediaPlayer mediaPlayer;

	private Context context;
	private OnMusicAnimationListener onMusicAnimationListener;
	private int id;
	private Sequence sequence;

	public MusicAnimation(final Context context, final int id, final String resourceName) {
		this.context = context;
		this.id = id;

		// create sound pool depending on current language
		List<Integer> idsTmp = new ArrayList<Integer>();
		// Stops at the first missing index. With no matching resource, the id array is empty.
		for (int i = 0; i < 9999; i++) {
			final int resourceId = context.getResources().getIdentifier(resourceName + i, "raw", context.getPackageName());
			if (resourceId == 0) {
				break;
			} else {
				idsTmp.add(resourceId);
			}
		}
		int[] ids = new int[idsTmp.size()];
		for (int i = 0, len = ids.length; i < len; i++) {
			ids[i] = idsTmp.get(i);
		}

		sequence = new Sequence(id, ids, true);
	}

	boolean isId(final int animation) {
		return this.id == animation;
	}


	boolean isPlaying() {
		return mediaPlayer == null ? false : mediaPlayer.isPlaying();
	}

	void play() {
		// Each call plays the current clip, then advances the sequence for the next call. The last
		// clip's player, already stopped by the caller, is released first.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(context, sequence.getValue());
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.start();
		sequence.increase();
	}

	void stop() {
		if (mediaPlayer != null) {
			// Removing the listener means this player no longer reports completion. The player
			// stays allocated until the next play or destroy releases it.
			mediaPlayer.setOnCompletionListener(null);
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
	}

	void destroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Setting the field to null stops a later play or destroy from releasing the player
			// again, and makes isPlaying return false.
			mediaPlayer = null;
		}
	}

	void setOnMusicAnimationListener(final OnMusicAnimationListener onMusicAnimationListener) {
		this.onMusicAnimationListener = onMusicAnimationListener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (onMusicAnimationListener != null) {
			onMusicAnimationListener.onMusicAnimationFinished(id);
		}
	}

	interface OnMusicAnimationListener {

		void onMusicAnimationFinished(final int animation);

	}

}
