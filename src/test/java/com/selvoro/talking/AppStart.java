/*
 * Starts one activity in Robolectric with native graphics and lets real time and the main looper's
 * clock run on together for about three seconds. It then prints the view tree, reports the first
 * activity started, and writes a PNG of the decor view. It sets its own one-second clip length and
 * paused choreographer rather than using AppCase, and it keeps no controller, so the activity is
 * never paused or destroyed.
 */
package com.selvoro.talking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the launcher activity (or the one named by -Dactivity) in
 * Robolectric, lets it run a few seconds, prints its views and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// the device's media player: every raw clip plays for a second
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// With the choreographer paused, frame callbacks run only as the main looper's clock is
		// advanced in the loop below.
		ShadowChoreographer.setPaused(true);
		String name = System.getProperty("activity", "");
		// Without the property the package's launch intent picks the activity; a name with no dot
		// is taken as a class in com.selvoro.talking, so "Hub" becomes com.selvoro.talking.Hub,
		// while a dotted name is used whole.
		Intent intent = name.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
				: new Intent().setClassName(RuntimeEnvironment.getApplication(), name.contains(".") ? name : "com.selvoro.talking." + name);
		// Class.forName throws for an unknown name, and asSubclass throws ClassCastException for a
		// class that is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Thirty steps of 100 ms: each sleeps real time so that other threads progress, then
		// advances the looper by the same amount.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		View root = activity.getWindow().getDecorView();
		print(root, "");
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("next activity: " + (next == null ? "none" : next));
		// createBitmap throws for a zero width or height, so this depends on setup() having laid
		// the window out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/screen.png");
	}

	private static void print(View view, String indent) {
		// View.NO_ID and other ids of zero or less print "-"; a positive id that names no resource
		// would make getResourceEntryName throw.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
		// Any visibility other than VISIBLE or GONE prints as invisible.
		String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String tag = view.getTag() != null ? " tag=" + view.getTag() : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + visibility + text + tag);
		// Depth first, two more spaces per level, so each child's line follows its parent's.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
