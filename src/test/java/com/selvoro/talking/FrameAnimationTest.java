/*
 * Drives a FrameAnimation on a bare ImageView inside a plain Activity, recording its finish and
 * slide callbacks in two lists. The tests check counted repeats, endless looping, immediate
 * finishes for unknown ids or zero repeats, and the static pool lookups of Animations and
 * Background. Timing uses AppCase's run and waitFor, which advance real time and the looper
 * together.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ImageView;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The frame animation's repeat modes and the pools of Animations and Background. */
public class FrameAnimationTest extends AppCase {

	/**
	 * JUnit makes a new instance for each test, so both lists start empty every time.
	 */
	private final List<Integer> finishes = new ArrayList<Integer>();
	private final List<Integer> slides = new ArrayList<Integer>();

	private FrameAnimation frames() {
		Activity activity = start(Activity.class);
		FrameAnimation frameAnimation = new FrameAnimation(activity, new ImageView(activity), "main");
		frameAnimation.setOnFrameAnimationListener(new FrameAnimation.OnFrameAnimationListener() {
			public void onSlide(int frame) { slides.add(frame); }
			public void onAnimationFinish(int animation) { finishes.add(animation); }
			public void onResourceLoaded() {}
		});
		// Resources are loaded before any test calls play.
		frameAnimation.loadResource();
		return frameAnimation;
	}

	@Test
	public void countedRepeatsFinishOnceAfterEveryFrameOfEachRepeat() {
		FrameAnimation frameAnimation = frames();
		// animation 11 has three frames
		frameAnimation.play(11, 2);
		waitFor("finished", () -> finishes.size() > 0);
		// The extra 300 ms shows that no second finish and no further slides follow the first
		// finish.
		run(300);
		assertEquals(List.of(11), finishes);
		// Two repeats of three frames give six slides, 0 to 2 twice.
		assertEquals(List.of(0, 1, 2, 0, 1, 2), slides);
		// a finished animation keeps its id until stopped
		assertEquals(11, frameAnimation.currentAnimation());
		frameAnimation.stop();
		assertEquals(-1, frameAnimation.currentAnimation());
	}

	@Test
	public void loopNeverFinishes() {
		FrameAnimation frameAnimation = frames();
		frameAnimation.play(11, FrameAnimation.LOOP);
		run(800);
		frameAnimation.stop();
		assertTrue(finishes.isEmpty());
		// past the three frames of one play
		assertTrue(slides.size() > 3);
	}

	@Test
	public void unknownIdsOrNoRepeatsFinishAtOnce() {
		FrameAnimation frameAnimation = frames();
		// Both finishes are in the list before any time has run, so each is reported from inside
		// play, in call order.
		frameAnimation.play(46, 1);
		frameAnimation.play(25, 0);
		assertEquals(List.of(46, 25), finishes);
	}

	@Test
	public void poolsOfAnimationsAndBackgrounds() {
		// The asserts pin both ends of the piano range, 11 and 24, and the ids just outside it.
		assertFalse(Animations.isPianoAnimation(10));
		assertTrue(Animations.isPianoAnimation(11));
		assertTrue(Animations.isPianoAnimation(24));
		assertFalse(Animations.isPianoAnimation(25));
		assertTrue(Animations.isInPool(41, Animations.ANIMATION_TREASURE_ITEMS));
		assertFalse(Animations.isInPool(36, Animations.ANIMATION_TREASURE_ITEMS));

		Activity activity = start(Activity.class);
		ImageView view = new ImageView(activity);
		// The asserts read the chosen drawable from the view's tag.
		Background.setResource(view, 44);
		assertEquals(R.drawable.background_0, view.getTag());
		Background.setResource(view, 27);
		assertEquals(R.drawable.background_dance1, view.getTag());
		// past the pool the view keeps its background
		Background.setResource(view, 45);
		assertEquals(R.drawable.background_dance1, view.getTag());
	}
}
