/*
 * Checks the piano keys, the bubble game and the dance and talk clips of the main screen. Sounds
 * are followed through AppCase's list of media players: clips() gives the clips in the order their
 * players were made, and released() tells whether every older player for the given clips was
 * released. Bubbles come after a delay, so those checks poll with waitFor rather than waiting a
 * fixed time.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;

/** The piano, the bubble game and the music of the main screen. */
public class PlayTest extends AppCase {

	@Test
	public void pianoIconOpensTheKeysThatPlayTheirAnimationThenTen() {
		MainActivity activity = start(MainActivity.class);
		View bubbles = activity.findViewById(R.id.LinearLayoutMainCrush);
		View keys = activity.findViewById(R.id.LinearLayoutMainPiano);
		// Opening the bubble game first shows that the piano button hides the bubble grid when it
		// opens the keys.
		tap(activity.findViewById(R.id.ImageViewMainTouchIcon2));
		activity.findViewById(R.id.ImageViewMainPiano).performClick();
		assertEquals(View.VISIBLE, keys.getVisibility());
		assertEquals(View.INVISIBLE, bubbles.getVisibility());

		tap(activity.findViewById(R.id.ViewMainPiano1_3));
		assertEquals(13, current(activity));
		// The key made a new player for a13, and released requires the start clip's older player
		// to have reached END.
		assertEquals("a13", clips().get(clips().size() - 1));
		assertTrue(released("a25", "a13"));
		// After a piano animation ends, 10 follows.
		finished(activity, 13);
		assertEquals(10, current(activity));

		// A second press hides the keys with GONE, not INVISIBLE.
		activity.findViewById(R.id.ImageViewMainPiano).performClick();
		assertEquals(View.GONE, keys.getVisibility());
	}

	@Test
	public void blackKeysComeInPairsSharingOneCode() {
		MainActivity activity = start(MainActivity.class);
		// Both keys of pair i play 19 + i, so the first pair plays 19 and the last 24.
		int[][] pairs = {{R.id.ViewMainPiano2_3, R.id.ViewMainPiano2_4}, {R.id.ViewMainPiano2_6, R.id.ViewMainPiano2_7},
				{R.id.ViewMainPiano2_12, R.id.ViewMainPiano2_13}, {R.id.ViewMainPiano2_15, R.id.ViewMainPiano2_16},
				{R.id.ViewMainPiano2_18, R.id.ViewMainPiano2_19}, {R.id.ViewMainPiano2_23, R.id.ViewMainPiano2_24}};
		for (int i = 0; i < pairs.length; i++) {
			for (int key : pairs[i]) {
				tap(activity.findViewById(key));
				assertEquals(19 + i, current(activity));
			}
		}
		// White key 8 plays 18, one below the first black key's code.
		tap(activity.findViewById(R.id.ViewMainPiano1_8));
		assertEquals(18, current(activity));
	}

	@Test
	public void bubbleGameShowsRandomBubblesThatPopOnATap() {
		MainActivity activity = start(MainActivity.class);
		LinearLayout grid = activity.findViewById(R.id.LinearLayoutMainCrush);
		// The grid is six rows of four cells.
		assertEquals(6, grid.getChildCount());
		assertEquals(4, ((LinearLayout) grid.getChildAt(0)).getChildCount());

		int before = clips().size();
		tap(activity.findViewById(R.id.ImageViewMainTouchIcon2));
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(26, current(activity));
		// waitFor polls for up to ten seconds before its assert fails.
		waitFor("a bubble", () -> shown(grid) != null);
		assertTrue(clips().subList(before, clips().size()).contains("crush_appears"));

		Crush bubble = shown(grid);
		// The popped bubble hides and its burst clip is the newest player.
		bubble.performClick();
		assertEquals(View.INVISIBLE, bubble.getVisibility());
		assertEquals("crush_burst", clips().get(clips().size() - 1));
		waitFor("another bubble", () -> shown(grid) != null);
		// released needs at least two players among these clips and every one but the newest in
		// END.
		waitFor("the bubble sounds released", () -> released("crush_appears", "crush_burst"));

		// A second tap on icon 2 closes the game and leaves no bubble visible.
		tap(activity.findViewById(R.id.ImageViewMainTouchIcon2));
		assertEquals(View.INVISIBLE, grid.getVisibility());
		assertNull(shown(grid));
	}

	/**
	 * Scans rows top to bottom and cells left to right for the first visible one, or null; every
	 * cell is taken to be a Crush.
	 */
	private static Crush shown(LinearLayout grid) {
		for (int row = 0; row < grid.getChildCount(); row++) {
			LinearLayout cells = (LinearLayout) grid.getChildAt(row);
			for (int i = 0; i < cells.getChildCount(); i++) {
				if (cells.getChildAt(i).getVisibility() == View.VISIBLE) return (Crush) cells.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void danceAndTalkIconsPlayTheirNextClipThenWait() {
		MainActivity activity = start(MainActivity.class);
		View dance = activity.findViewById(R.id.ImageViewMainTouchIcon1);
		tap(dance);
		assertTrue(Animations.isInPool(current(activity), Animations.ANIMATION_DANCE));
		String first = clips().get(clips().size() - 1);
		// 400 ms is longer than AppCase's 300 ms clips, so the dance clip ends and the activity
		// waits with 26.
		run(400);
		// the clip ended
		assertEquals(26, current(activity));
		tap(dance);
		String second = clips().get(clips().size() - 1);
		// The next tap plays a different dance clip.
		assertNotEquals(first, second);
		assertTrue(first.startsWith("dance") && second.startsWith("dance"));

		// An intent with animation 99 starts clip te0 and the first talk animation; released
		// checks that the two dance players were let go before it.
		controller(activity).newIntent(new Intent().putExtra(Animations.EXTRA_ANIMATION, 99));
		assertEquals("te0", clips().get(clips().size() - 1));
		assertTrue(released(first, second, "te0"));
		assertEquals(Animations.ANIMATION_TALK[0], current(activity));
	}
}
