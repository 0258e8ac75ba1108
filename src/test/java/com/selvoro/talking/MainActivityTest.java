/*
 * Exercises MainActivity's animation flow: the animation played at start, which animation follows
 * a finished one, and what touch areas, icons, add-on buttons, the volume, the vibration
 * preference and new intents do. The current animation is read with AppCase.current, and finishes
 * are injected with AppCase.finished, both by reflection on the activity's frameAnimation field,
 * so chains are tested without waiting for frames. Started screens are checked through the next
 * started intent and, for games opened through VideoAd, its target extra.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selvoro.inapp.balloons.BalloonsActivity;
import com.selvoro.inapp.funnysounds.FunnySoundsActivity;
import com.selvoro.inapp.house.HouseActivity;
import com.selvoro.marketing.VideoAd;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class MainActivityTest extends AppCase {

	/**
	 * Each call builds a new activity through AppCase, which pauses, stops and destroys it after
	 * the test.
	 */
	private MainActivity main() {
		return start(MainActivity.class);
	}

	@Test
	public void opensWithTheStartAnimationItsBackgroundAndFrames() {
		MainActivity activity = main();
		// The start animation is 25, shown over background_0 with its clip a25.
		assertEquals(25, current(activity));
		ImageView background = activity.findViewById(R.id.ImageViewMainBackground);
		assertEquals(R.drawable.background_0, background.getTag());
		assertTrue(clips().contains("a25"));
		// After 300 ms the animation view holds a bitmap frame, whose width the test pins at 30.
		run(300);
		BitmapDrawable frame = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.ImageViewMainAnimation)).getDrawable();
		assertEquals(30, frame.getBitmap().getWidth());
	}

	@Test
	public void finishedAnimationsStartTheNextByTheChains() {
		MainActivity activity = main();
		// Each pair is a finished animation and the one that must follow; all are fed in turn to
		// the same activity, so 15 leads to 10 and 25 to 0.
		int[][] chains = {{3, 9}, {9, 5}, {33, 34}, {34, 35}, {35, 36}, {45, 6}, {6, 44}, {15, 10}, {25, 0}};
		for (int[] chain : chains) {
			finished(activity, chain[0]);
			assertEquals("after " + chain[0], chain[1], current(activity));
		}
		// After 27 some dance animation follows; after 0 a random one or 2.
		finished(activity, 27);
		assertTrue(Animations.isInPool(current(activity), Animations.ANIMATION_DANCE));
		finished(activity, 0);
		int random = current(activity);
		assertTrue(random == 2 || Animations.isInPool(random, Animations.ANIMATION_RANDOM));

		// While the bubble game opened by icon 2 is showing, the end of 44 leads to 26.
		tap(activity.findViewById(R.id.ImageViewMainTouchIcon2));
		finished(activity, 44);
		assertEquals(26, current(activity));
	}

	@Test
	public void treasureChainStepsThroughAllFiveItemsEachPass() {
		MainActivity activity = main();
		Set<Integer> items = new HashSet<Integer>();
		// Five finishes of 36 give five different treasure items, one pass over all of them; a
		// sixth still gives a treasure item, from the next pass.
		for (int i = 0; i < 5; i++) {
			finished(activity, 36);
			items.add(current(activity));
		}
		assertEquals(5, items.size());
		finished(activity, 36);
		assertTrue(Animations.isInPool(current(activity), Animations.ANIMATION_TREASURE_ITEMS));
	}

	/** Taps the view's centre through the activity's window, so a view drawn over it takes the tap. */
	private static void press(Activity activity, int id) {
		// onScreen gives window coordinates, and exactCenterX gives the float centre, so a rect
		// from 10 to 50 is tapped at 30.0.
		Rect view = onScreen(activity.findViewById(id));
		View window = activity.getWindow().getDecorView();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.exactCenterX(), view.exactCenterY(), 0));
		}
	}

	@Test
	public void touchAreasAndIconsPlayTheirAnimationsOrOpenGames() {
		MainActivity activity = main();
		// The first 50 ms let the looper run what startup posted before the taps.
		run(50);
		tap(activity.findViewById(R.id.ViewMainTouch1));
		assertEquals(8, current(activity));
		tap(activity.findViewById(R.id.ViewMainTouch3));
		assertEquals(4, current(activity));
		// Touch area 3 plays 4 and switches the background to background_4.
		assertEquals(R.drawable.background_4, ((ImageView) activity.findViewById(R.id.ImageViewMainBackground)).getTag());

		press(activity, R.id.ImageViewMainTouchIcon1);
		assertTrue(Animations.isInPool(current(activity), Animations.ANIMATION_DANCE));
		press(activity, R.id.ImageViewMainTouchIcon3);
		assertEquals(33, current(activity));
		press(activity, R.id.ImageViewMainTouchIcon5);
		assertEquals(45, current(activity));
		View bubbles = activity.findViewById(R.id.LinearLayoutMainCrush);
		// Icon 2 shows the bubble grid; icon 4 then plays 43 and hides it again.
		press(activity, R.id.ImageViewMainTouchIcon2);
		assertEquals(View.VISIBLE, bubbles.getVisibility());
		press(activity, R.id.ImageViewMainTouchIcon4);
		assertEquals(43, current(activity));
		assertEquals(View.INVISIBLE, bubbles.getVisibility());

		// Icons 6 to 8 open games through VideoAd; icon 7's intent also carries ExtraTopButtons
		// set to "true".
		press(activity, R.id.ImageViewMainTouchIcon6);
		Intent intent = next(activity);
		assertEquals(VideoAd.class.getName(), intent.getComponent().getClassName());
		assertEquals(BalloonsActivity.class.getName(), target(intent));
		press(activity, R.id.ImageViewMainTouchIcon7);
		intent = next(activity);
		assertEquals(com.selvoro.inapp.fishing.LevelsActivity.class.getName(), target(intent));
		assertEquals("true", intent.getStringExtra("ExtraTopButtons"));
		press(activity, R.id.ImageViewMainTouchIcon8);
		assertEquals(com.selvoro.inapp.quickmatch.LevelsActivity.class.getName(), target(next(activity)));
	}

	@Test
	public void lowMusicVolumeShowsTheVolumeHint() {
		AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Music volume 2 shows no toast and volume 1 shows the volume hint, so the hint starts at
		// 1 or below.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		main();
		// ShadowToast returns null while no toast has been shown.
		assertNull(ShadowToast.getTextOfLatestToast());
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		MainActivity activity = main();
		assertEquals(activity.getString(R.string.toast_volume_increase), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addOnsPreferencesAndHubButtonsOpenTheirScreens() {
		MainActivity activity = main();
		// The 1to60 and house add-ons are checked only by their target; funny sounds is also
		// checked to go through VideoAd.
		activity.findViewById(R.id.addon_1to60).performClick();
		assertEquals(com.selvoro.inapp.a1to60.StartActivity.class.getName(), target(next(activity)));
		activity.findViewById(R.id.addon_house).performClick();
		assertEquals(HouseActivity.class.getName(), target(next(activity)));
		activity.findViewById(R.id.addon_funnysounds).performClick();
		Intent intent = next(activity);
		assertEquals(VideoAd.class.getName(), intent.getComponent().getClassName());
		assertEquals(FunnySoundsActivity.class.getName(), target(intent));
		activity.findViewById(R.id.ImageViewMainPreferences).performClick();
		assertEquals(UserPreferencesActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.ImageViewMainGameHub).performClick();
		assertEquals(Hub.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void saltoVibratesWhenThePreferenceAllowsAndStopsWithTheAnimation() {
		MainActivity activity = main();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Touch area 3 plays the salto, which vibrates for 500 ms; starting 8 from touch area 1
		// cancels the vibration.
		tap(activity.findViewById(R.id.ViewMainTouch3));
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		tap(activity.findViewById(R.id.ViewMainTouch1));
		assertFalse(shadowOf(vibrator).isVibrating());

		// commit writes at once, and the test relies on the pause and resume for the activity to
		// read the vibration preference again; with it off, the salto plays without vibrating.
		activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean(activity.getString(R.string.preferences_vibration_key), false).commit();
		controller(activity).pause().resume();
		tap(activity.findViewById(R.id.ViewMainTouch3));
		assertEquals(4, current(activity));
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void newIntentPlaysItsAnimationOrARandomOne() {
		MainActivity activity = main();
		// The animation extra picks the animation played; an intent without it plays a random one
		// or 2.
		controller(activity).newIntent(new Intent().putExtra(Animations.EXTRA_ANIMATION, 43));
		assertEquals(43, current(activity));
		controller(activity).newIntent(new Intent());
		int random = current(activity);
		assertTrue(random == 2 || Animations.isInPool(random, Animations.ANIMATION_RANDOM));
	}
}
