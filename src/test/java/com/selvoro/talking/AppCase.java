package com.selvoro.talking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.selvoro.settings.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's activities in Robolectric. The device is Robolectric's: the media player plays
 * every raw clip for 300 ms, the microphone hears silence unless a test gives it a source.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/** The recorders read from, in order, and the first misuse seen: two open at once, or one released during a read. */
	protected static final List<AudioRecord> recorders = new CopyOnWriteArrayList<AudioRecord>();
	protected static volatile String misuse;
	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();
	private final Locale locale = Locale.getDefault();

	@Before
	public void device() {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		microphone((short) 0, 0);
	}

	@After
	public void close() {
		for (ActivityController<?> controller : controllers) {
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		MyApplication.Ads = false;
		Locale.setDefault(locale);
	}

	/**
	 * After the first buffer, which the app discards, the microphone hears loudSamples samples at
	 * the given level, then silence, in real time at 8000 Hz.
	 */
	protected static void microphone(final short level, final int loudSamples) {
		recorders.clear();
		misuse = null;
		final ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
			private int reads = 0;
			private int heard = 0;

			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				sleep(sizeInShorts / 8);
				for (int i = 0; i < sizeInShorts; i++) {
					audioData[offsetInShorts + i] = reads > 0 && heard++ < loudSamples ? level : 0;
				}
				reads++;
				return sizeInShorts;
			}
		};
		ShadowAudioRecord.setSourceProvider(recorder -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				if (!recorders.contains(recorder)) recorders.add(recorder);
				for (AudioRecord other : recorders) {
					if (other != recorder && other.getState() == AudioRecord.STATE_INITIALIZED) misuse = "two recorders open";
				}
				int read = source.readInShortArray(audioData, offsetInShorts, sizeInShorts, isBlocking);
				if (recorder.getState() != AudioRecord.STATE_INITIALIZED) misuse = "released during a read";
				return read;
			}
		});
	}

	/** Whether more than one player was made for these clips, and all but the newest were released. */
	protected boolean released(String... clips) {
		List<ShadowMediaPlayer> made = new ArrayList<ShadowMediaPlayer>();
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() != 0 && Arrays.asList(clips).contains(clip(player))) {
				made.add(player);
			}
		}
		for (ShadowMediaPlayer player : made.subList(0, Math.max(0, made.size() - 1))) {
			if (player.getState() != ShadowMediaPlayer.State.END) return false;
		}
		return made.size() > 1;
	}

	/** The entry names of the raw clips the media player was made for, in order. */
	protected List<String> clips() {
		List<String> clips = new ArrayList<String>();
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() != 0) {
				clips.add(clip(player));
			}
		}
		return clips;
	}

	private static String clip(ShadowMediaPlayer player) {
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(player.getSourceResId());
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controllers.add(controller);
		return controller.setup().get();
	}

	protected ActivityController<?> controller(Activity activity) {
		for (ActivityController<?> controller : controllers) {
			if (controller.get() == activity) return controller;
		}
		return null;
	}

	/** Lets real time and the main looper's clock run on together. */
	protected static void run(long millis) {
		for (long t = 0; t < millis; t += 50) {
			sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	protected static void waitFor(String what, BooleanSupplier condition) {
		for (int t = 0; t < 10000 && !condition.getAsBoolean(); t += 50) {
			run(50);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	protected static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	protected static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
	}

	/** The view's bounds in its window. */
	protected static Rect onScreen(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String target(Intent intent) {
		return intent.getStringExtra("ExtraActivityTarget");
	}

	protected static int current(MainActivity activity) {
		return ((FrameAnimation) ReflectionHelpers.getField(activity, "frameAnimation")).currentAnimation();
	}

	/** Reports the end of an animation as the frame animation does. */
	protected static void finished(MainActivity activity, int animation) {
		FrameAnimation frameAnimation = ReflectionHelpers.getField(activity, "frameAnimation");
		((FrameAnimation.OnFrameAnimationListener) ReflectionHelpers.getField(frameAnimation, "onFrameAnimationListener")).onAnimationFinish(animation);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
