/*
 * Tests MainActivity's talk-back loop. A loud voice is recorded until it goes quiet, then played
 * through an AudioTrack at 11025 Hz. The screen goes back to waiting once the playback marker is
 * reported. The helpers read Voice's fields by reflection: the current AudioTrack, the recorded
 * samples, and the limits taken from the preferences. A second test records by holding and
 * releasing the talk button, including a press that overlaps the read of the previous recording.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The microphone is Robolectric's AudioRecord fed with loud, then quiet samples; playback is
 * Robolectric's AudioTrack, whose marker the test reports as the device would.
 */
public class VoiceTest extends AppCase {

	private MainActivity listening() {
		MainActivity activity = start(MainActivity.class);
		// Listening is checked only after animation 25 is finished; animation 0 must then be
		// current.
		finished(activity, 25);
		assertEquals(0, current(activity));
		return activity;
	}

	private static Voice voice(MainActivity activity) {
		return ReflectionHelpers.getField(activity, "voice");
	}

	private static AudioTrack playing(MainActivity activity) {
		waitFor("talking back", () -> current(activity) == Animations.ANIMATION_TALK[0]);
		waitFor("played", () -> ReflectionHelpers.getField(voice(activity), "audioTrack") != null
				&& ((AudioTrack) ReflectionHelpers.getField(voice(activity), "audioTrack")).getPlayState() == AudioTrack.PLAYSTATE_PLAYING);
		AudioTrack track = ReflectionHelpers.getField(voice(activity), "audioTrack");
		// Every played track is checked for a sample rate of 11025 Hz.
		assertEquals(11025, track.getSampleRate());
		return track;
	}

	private static int recorded(MainActivity activity) {
		List<List<Short>> voices = ReflectionHelpers.getField(voice(activity), "voices");
		// Only the first recorded clip is counted.
		return voices.get(0).size();
	}

	@Test
	public void loudVoiceIsRecordedUntilQuietThenPlayedBackHigher() {
		microphone((short) 20000, 4000);
		MainActivity activity = listening();
		waitFor("recording", () -> current(activity) == Animations.ANIMATION_LISTEN[0]);
		AudioTrack track = playing(activity);
		// the loud half second and about the quiet second after it
		assertTrue(String.valueOf(recorded(activity)), recorded(activity) >= 4000 + 6000);

		// The track goes in a WeakReference because that is how AudioTrack's native callback
		// identifies its track; event 3 is the marker.
		ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
				ClassParameter.from(Object.class, new WeakReference<AudioTrack>(track)),
				ClassParameter.from(int.class, 3 /* the marker is reached */),
				ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
				ClassParameter.from(Object.class, null));
		waitFor("back to waiting", () -> current(activity) == Animations.ANIMATION_WAIT[0]);
	}

	@Test
	public void holdingTheTalkButtonRecordsUntilRelease() {
		MainActivity activity = start(MainActivity.class);
		View talk = activity.findViewById(R.id.ImageViewTalk);
		// a release before the first sample, with nothing recorded yet, returns to waiting
		touch(talk, MotionEvent.ACTION_DOWN);
		waitFor("listening", () -> voice(activity).isListening);
		touch(talk, MotionEvent.ACTION_UP);
		waitFor("back to waiting", () -> current(activity) == Animations.ANIMATION_WAIT[0]);

		touch(talk, MotionEvent.ACTION_DOWN);
		waitFor("recording", () -> current(activity) == Animations.ANIMATION_LISTEN[0]);
		run(1500);
		// Held for 1.5 s, the recording goes on and the listen animation stays; only the release
		// ends it.
		assertEquals(Animations.ANIMATION_LISTEN[0], current(activity));
		touch(talk, MotionEvent.ACTION_UP);
		AudioTrack first = playing(activity);
		assertTrue(recorded(activity) > 8000);

		// pressed again, then released and pressed at once, while that recording's read runs:
		// the new recording waits for it, and the last clip's player is released
		touch(talk, MotionEvent.ACTION_DOWN);
		waitFor("recording again", () -> current(activity) == Animations.ANIMATION_LISTEN[0]);
		touch(talk, MotionEvent.ACTION_UP);
		touch(talk, MotionEvent.ACTION_DOWN);
		run(1500);
		touch(talk, MotionEvent.ACTION_UP);
		AudioTrack second = playing(activity);
		// The second clip gets a new AudioTrack and the first one has been released, so its state
		// is uninitialized.
		assertNotSame(first, second);
		assertEquals(AudioTrack.STATE_UNINITIALIZED, first.getState());
		assertNull(misuse);
	}

	@Test
	public void sensitivityAndListeningTimeComeFromThePreferences() {
		Context context = RuntimeEnvironment.getApplication();
		// The auto extra carries the sensitivity the splash measured, used as the amplitude limit
		// while the sensitivity preference is automatic.
		MainActivity activity = start(MainActivity.class, new Intent(context, MainActivity.class).putExtra("auto", 5520));
		// automatic: the start screen's value
		assertEquals(5520, voice(activity).amplitudeLimit);
		// the default of 4 seconds, cut by four
		assertEquals(1000, voice(activity).voiceQuietTime);

		context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putString(context.getString(R.string.preferences_voice_sensity_key), "2500")
				.putString(context.getString(R.string.preferences_voice_listen_key), "8").commit();
		// Pause and resume make the activity read both preferences again: 2500 is used as given,
		// and 8 seconds cut by four gives 2000 ms of quiet time.
		controller(activity).pause().resume();
		assertEquals(2500, voice(activity).amplitudeLimit);
		assertEquals(2000, voice(activity).voiceQuietTime);

		context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putString(context.getString(R.string.preferences_voice_sensity_key), "-1").commit();
		// With -1 stored and no auto extra in this fresh start, the limit is 10000.
		assertEquals(10000 , voice(start(MainActivity.class)).amplitudeLimit);
	}
}
