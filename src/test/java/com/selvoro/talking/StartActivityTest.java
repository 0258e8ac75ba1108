/*
 * Tests the splash screen. In premium it forwards at once to MainActivity. With ads it measures
 * the microphone's peak, shows in-app tiles and starts a pre-roll, then the app list. The
 * sensitivity helper feeds a fixed peak, waits until the activity has read it, taps start, and
 * returns the "auto" extra that MainActivity receives.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioRecord;
import android.widget.LinearLayout;

import com.selvoro.marketing.AppList;
import com.selvoro.marketing.Pread;
import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class StartActivityTest extends AppCase {

	@Test
	public void premiumForwardsStraightToMainScreen() {
		StartActivity activity = start(StartActivity.class);
		// In premium the first started intent is already MainActivity.
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** The microphone (Robolectric's AudioRecord) hears the given peak; a tap opens the main screen. */
	private int sensitivity(short peak) {
		MyApplication.Ads = true;
		microphone(peak, 100000);
		StartActivity activity = start(StartActivity.class);
		waitFor("peak heard", () -> (int) ReflectionHelpers.getField(activity, "voiceSensity") == peak);
		activity.findViewById(R.id.ImageViewStartButton).performClick();
		Intent intent = next(activity);
		// Other intents, such as the pre-roll, can come before MainActivity, so the loop skips
		// them until it reaches it.
		while (intent != null && !intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
			intent = next(activity);
		}
		assertTrue(activity.isFinishing());
		// the recording thread closes the microphone after its last read
		waitFor("microphone closed", () -> recorders.get(0).getState() == AudioRecord.STATE_UNINITIALIZED);
		// Lets background work run another 500 ms before misuse is checked to be null.
		run(500);
		assertNull(misuse);
		return intent.getIntExtra("auto", 0);
	}

	@Test
	public void adsSplashMeasuresThePeakAndOpensMainScreenWithIt() {
		// 12000 + (32767 - 12000) / 100 * 10
		assertEquals(14070, sensitivity((short) 12000));
	}

	@Test
	public void sensitivityHasAFloorOf2500AndACapOf22000() {
		assertEquals(2500 + 3020, sensitivity((short) 100));
		// 30000 + (2767 / 100) * 10 = 30270 exceeds the cap, so 22000 is returned.
		assertEquals(22000, sensitivity((short) 30000));
	}

	@Test
	public void adsSplashShowsTheInAppTilesAndOpensAppListAfterThePreroll() {
		MyApplication.Ads = true;
		StartActivity activity = start(StartActivity.class);
		LinearLayout rows = activity.findViewById(R.id.LinearLayoutStartInApps);
		// all Hub games and the facebook link, six a row
		assertEquals((Hub.IMAGE_POOL.length + 1 + 5) / 6, rows.getChildCount());
		// Frame animation 0 is the start animation, shown when ads are on.
		assertEquals(0, ((FrameAnimation) ReflectionHelpers.getField(activity, "frameAnimation")).currentAnimation());

		Intent preroll = next(activity);
		assertEquals(Pread.class.getName(), preroll.getComponent().getClassName());
		((LinearLayout) rows.getChildAt(1)).getChildAt(3).performClick();
		Intent game = next(activity);
		assertEquals(VideoAd.class.getName(), game.getComponent().getClassName());
		assertEquals(Hub.INTENT_POOL[9], target(game));
		assertEquals("Space1", game.getStringExtra("ExtraCategory"));

		// Reporting RESULT_OK for the pre-roll is what moves the splash on to the app list.
		shadowOf(activity).receiveResult(preroll, Activity.RESULT_OK, null);
		Intent appList = next(activity);
		assertEquals(AppList.class.getName(), appList.getComponent().getClassName());
		assertEquals("FirstAd", appList.getStringExtra("CallBy"));
	}
}
