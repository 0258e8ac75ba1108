/*
 * Tests StartActivity1, the start screen built as a menu map. The tests cover background music,
 * the layout scaled from a 640 by 960 design onto the map, game and group buttons, submenus, back
 * and the quit dialog, and the StartMap contents for each flavour. startScreen lets 100 ms of
 * scheduled work run before a test reads the map. Tests that set MyApplication.Ads exercise the
 * ads flavour; the others exercise premium.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.selvoro.inapp.textviewer.TextViewerMenuActivity;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Pread;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StartScreenTest extends AppCase {

	private StartActivity1 startScreen() {
		StartActivity1 activity = start(StartActivity1.class);
		run(100);
		return activity;
	}

	private static FrameLayout map(StartActivity1 activity) {
		return activity.findViewById(R.id.lay_startmap);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void startScreenLoopsMusicAndBuildsTheScaledMenuMap() {
		StartActivity1 activity = startScreen();
		MediaPlayer music = ReflectionHelpers.getField(activity, "mp");
		assertEquals("background_sound", clips().get(0));
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		FrameLayout map = map(activity);
		View games = map.findViewWithTag("group1");
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) games.getLayoutParams();
		// Sizes and margins are design pixels scaled to the map: 152 on the 640-wide design
		// becomes 152 * 1080 / 640 = 256 px by integer division.
		assertEquals(152 * map.getWidth() / 640, params.width);
		assertEquals(190 * map.getHeight() / 960, params.height);
		assertEquals(map.getWidth() * 10 / 640, params.leftMargin);
		assertEquals(map.getHeight() * 30 / 960, params.topMargin);
		assertNotNull(games.getAnimation());
		// Children from index 2 on are the menu buttons, six of them; the first two are not
		// counted.
		assertEquals(6, map.getChildCount() - 2);
		View centre = activity.findViewById(R.id.img_anim);
		assertNotNull(centre.getAnimation());
		// between the button columns, clear of every main button
		assertEquals(1080, map.getWidth());
		// The preferences button and every map button from index 2 on are checked against the
		// centre image's on-screen rectangle.
		List<View> buttons = new ArrayList<View>(List.of(activity.findViewById(R.id.ImageViewMainPreferences)));
		for (int i = 2; i < map.getChildCount(); i++) buttons.add(map.getChildAt(i));
		for (View button : buttons) {
			assertFalse(button.getTag() + " " + onScreen(centre), Rect.intersects(onScreen(centre), onScreen(button)));
		}

		// Pausing the activity stops the music.
		controller(activity).pause();
		assertFalse(music.isPlaying());
	}

	@Test
	public void centreAnimationPlaysTheStartFramesWithAds() {
		MyApplication.Ads = true;
		StartActivity1 activity = startScreen();
		assertEquals(0, ((FrameAnimation) ReflectionHelpers.getField(activity, "frameAnimation")).currentAnimation());
	}

	@Test
	public void gameButtonLaunchesThroughVideoAdAndReportsTheChoice() {
		StartActivity1 activity = startScreen();
		// Clearing the log leaves the button's report as the first ServerComm entry read below.
		ShadowLog.clear();
		map(activity).findViewWithTag("add_on_1to60").performClick();
		Intent intent = next(activity);
		assertEquals(VideoAd.class.getName(), intent.getComponent().getClassName());
		// VideoAd is given the game as its target; the VideoAd started below hands on to it and
		// finishes.
		assertEquals(com.selvoro.inapp.a1to60.StartActivity.class.getName(), target(intent));
		String report = ShadowLog.getLogsForTag("ServerComm").get(0).msg;
		assertTrue(report, report.startsWith("https://android.ad-server.example/android/ad/pread/a.pl apk=" + activity.getPackageName()));
		// The report names the page, startpage, and the tag of the tapped button.
		assertTrue(report, report.contains("&g=startpage&a=add_on_1to60&"));

		VideoAd videoAd = start(VideoAd.class, intent);
		assertEquals(com.selvoro.inapp.a1to60.StartActivity.class.getName(), next(videoAd).getComponent().getClassName());
		assertTrue(videoAd.isFinishing());
	}

	@Test
	public void groupButtonOpensItsSubmenuThatLaunchesAndCloses() {
		StartActivity1 activity = startScreen();
		FrameLayout submenu = activity.findViewById(R.id.lay_submenu);
		map(activity).findViewWithTag("group3").performClick();
		assertEquals(View.VISIBLE, submenu.getVisibility());
		// premium: the comic, jokes, knowledge and space readers, without the shop
		assertEquals(4, submenu.getChildCount());

		// While a submenu is open, taps on map buttons and on the centre start nothing.
		map(activity).findViewWithTag("add_on_house").performClick();
		activity.findViewById(R.id.img_anim).performClick();
		assertNull(next(activity));

		// Back first closes the submenu, emptying it and showing the centre again, rather than
		// leaving the screen.
		activity.onBackPressed();
		assertEquals(View.GONE, submenu.getVisibility());
		assertEquals(0, submenu.getChildCount());
		assertFalse(activity.isFinishing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_anim).getVisibility());

		map(activity).findViewWithTag("group3").performClick();
		submenu.findViewWithTag("add_on_textviewer_jokes").performClick();
		Intent intent = next(activity);
		assertEquals(TextViewerMenuActivity.class.getName(), target(intent));
		// Choosing an entry passes its category as ExtraCategory and closes the submenu.
		assertEquals("jokes", intent.getStringExtra("ExtraCategory"));
		assertEquals(View.GONE, submenu.getVisibility());
	}

	@Test
	public void centreOpensMainScreenAndPreferencesButtonItsScreen() {
		StartActivity1 activity = startScreen();
		activity.findViewById(R.id.img_anim).performClick();
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.ImageViewMainPreferences).performClick();
		assertEquals(UserPreferencesActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void backLeavesThePremiumStartScreen() {
		StartActivity1 activity = startScreen();
		// In premium, back finishes at once; with ads it opens the quit dialog instead, as
		// quitDialog shows.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	private AlertDialog quitDialog(StartActivity1 activity) {
		// With ads the screen starts the pre-roll first, so the helper takes that intent before
		// pressing back to open the dialog.
		assertEquals(Pread.class.getName(), next(activity).getComponent().getClassName());
		activity.onBackPressed();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void quitDialogShowsRatingOnceThenPostad() {
		MyApplication.Ads = true;
		StartActivity1 first = startScreen();
		// The first positive answer opens Rating and stores ShowRating as false, so the second
		// screen's positive answer opens Postad instead.
		quitDialog(first).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(50);
		assertEquals(Rating.class.getName(), next(first).getComponent().getClassName());
		assertTrue(first.isFinishing());
		assertFalse(first.getSharedPreferences(first.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean("ShowRating", true));

		StartActivity1 second = startScreen();
		quitDialog(second).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(50);
		assertEquals(Postad.class.getName(), next(second).getComponent().getClassName());
	}

	@Test
	public void quitDialogOpensMoreAppsOrStays() {
		MyApplication.Ads = true;
		StartActivity1 activity = startScreen();
		AlertDialog dialog = quitDialog(activity);
		// Neutral opens the more-apps page and keeps the screen open; negative below only
		// dismisses the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		run(50);
		Intent intent = next(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://android.ad-server.example/android/ad/quit/more_apps.pl?pl=y&apk="));
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(50);
		assertFalse(dialog.isShowing());
		assertNull(next(activity));
		assertFalse(activity.isFinishing());
	}

	/** Every Hub entry of the flavour is reachable once; group holders name their group. */
	private static void assertMapHoldsHub(StartMap map, int entries) {
		Set<String> games = new HashSet<String>();
		int count = 0;
		// Only group 0 may hold group holders, and a holder's last name digit is the group it
		// opens. For example, a holder ending in 3 needs a non-empty group 3.
		for (int group = 0; group < 4; group++) {
			for (StartMap.Item item : map.getOptionsByGroup(group)) {
				if (item.getGroupHolder()) {
					assertEquals(0, group);
					assertTrue(map.getOptionsByGroup(item.getName().charAt(item.getName().length() - 1) - '0').length > 0);
				} else {
					// Entries sharing an apk are told apart by their second parameter, so any
					// duplicate leaves the set smaller than the count.
					games.add(item.getApk() + (item.getParams() == null ? "" : item.getParams()[1]));
					count++;
				}
			}
		}
		assertEquals(entries, count);
		assertEquals(entries, games.size());
	}

	@Test
	public void startMapHoldsEveryHubEntryOfTheFlavourOnce() {
		StartActivity1 activity = startScreen();
		// Premium holds two Hub entries fewer; Ads is switched on before the second StartMap is
		// built, which must then hold them all.
		assertMapHoldsHub(new StartMap(activity), Hub.IMAGE_POOL.length - 2);
		MyApplication.Ads = true;
		assertMapHoldsHub(new StartMap(activity), Hub.IMAGE_POOL.length);
	}
}
