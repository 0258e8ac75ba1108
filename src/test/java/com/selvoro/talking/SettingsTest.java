/*
 * Robolectric tests of the preferences screen and of how the chosen language reaches the sound
 * clips MainActivity plays. Each test starts an activity and reads the results back: preference
 * summaries, the next started intent, and the list of clips played so far, whose last entry is the
 * newest sound. The language test depends on its order of steps. It sets the default locale first,
 * then writes a saved preference that must win over that locale.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.widget.ListView;

import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** The preferences screen and the language it sets. */
public class SettingsTest extends AppCase {

	@SuppressWarnings("deprecation")
	private static ListPreference list(UserPreferencesActivity activity, int key) {
		return (ListPreference) activity.findPreference(activity.getString(key));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void preferencesShowTheChosenTitlesAndUpdateThemOnChange() {
		UserPreferencesActivity activity = start(UserPreferencesActivity.class);
		assertEquals("English", list(activity, R.string.preferences_language_key).getSummary());
		assertEquals("Automatic", list(activity, R.string.preferences_voice_sensity_key).getSummary());
		assertEquals("Normal", list(activity, R.string.preferences_voice_listen_key).getSummary());
		// German and English voice clips differ, so the language can be chosen
		assertNotNull(activity.findPreference(activity.getString(R.string.preferences_language_main_key)));

		// Setting a value through the preference updates its summary to the matching entry title;
		// "8" is the value titled Long.
		list(activity, R.string.preferences_voice_listen_key).setValue("8");
		assertEquals("Long", list(activity, R.string.preferences_voice_listen_key).getSummary());
		list(activity, R.string.preferences_language_key).setValue("de");
		assertEquals("Deutsch", list(activity, R.string.preferences_language_key).getSummary());
		// With MyApplication.Ads left unset here the list has no footer; the next test shows that
		// ads add one.
		assertEquals(0, activity.getListView().getFooterViewsCount());
	}

	@Test
	public void adsAddThePremiumEntryThatOpensThePremiumLink() {
		MyApplication.Ads = true;
		UserPreferencesActivity activity = start(UserPreferencesActivity.class);
		ListView list = activity.getListView();
		assertEquals(1, list.getFooterViewsCount());
		// The footer is the adapter's last position, so clicking the view at count - 1 fires the
		// premium entry.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Intent intent = next(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://android.ads.example/android/ad/noads_redirect.pl?pl=y&apk="));
		// The market link is URL-encoded into the redirect, and its referrer is encoded twice, so
		// '=' appears as %253D while '&' appears as %26.
		assertTrue(intent.getDataString().endsWith("&market=" + "market%3A%2F%2Fdetails%3Fid%3D" + activity.getPackageName()
				+ "%26referrer%3Dutm_campaign%253DPremium"));
		// Opening the link leaves the preferences screen open behind it.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deviceLanguagePicksTheVoiceAndASavedPreferenceOverridesIt() {
		Locale.setDefault(Locale.GERMAN);
		start(MainActivity.class);
		// A German default locale selects the German clips, whose names carry _de.
		assertTrue(clips().contains("a_de25"));

		Locale.setDefault(Locale.FRENCH);
		MainActivity activity = start(MainActivity.class);
		// French has no voice of its own, so the language falls back to English and the plain a25
		// clip is played.
		assertEquals("en", ((Language) ReflectionHelpers.getField(activity, "language")).getLanguage());
		assertEquals("a25", clips().get(clips().size() - 1));

		Context context = RuntimeEnvironment.getApplication();
		// The language key is written into the default preferences file (package name plus
		// _preferences), so the next start uses German although the locale is still French.
		context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putString(context.getString(R.string.preferences_language_key), "de").commit();
		activity = start(MainActivity.class);
		assertEquals("a_de25", clips().get(clips().size() - 1));
		// Animation id 99 arriving through a new intent plays its German clip te_de0.
		controller(activity).newIntent(new Intent().putExtra(Animations.EXTRA_ANIMATION, 99));
		assertEquals("te_de0", clips().get(clips().size() - 1));
		// without a German clip the sound falls back to a<id>
		activity.findViewById(R.id.ImageViewMainPiano).performClick();
		tap(activity.findViewById(R.id.ViewMainPiano1_1));
		assertEquals("a11", clips().get(clips().size() - 1));
	}
}
