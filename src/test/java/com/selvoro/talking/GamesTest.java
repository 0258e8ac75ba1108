/*
 * Checks the game hub and the main screen's game toolbar in both flavours by setting
 * MyApplication.Ads, which AppCase resets after each test. A click is followed through the next
 * started intent: games open through VideoAd, which carries the game's class in its target extra.
 * Starting VideoAd with that intent shows it starting the game and passing on the category extra.
 */
package com.selvoro.talking;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selvoro.inapp.slideshowviewer.SlideShowViewerActivity;
import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import org.junit.Test;

/** The game hub and the main screen's game toolbar. */
public class GamesTest extends AppCase {

	/**
	 * Every row must hold exactly five children, and only children with a tag count as tiles, so
	 * the blank cells that fill the last row are left out; four rows of five with four blanks give
	 * 16.
	 */
	private static int tiles(LinearLayout rows) {
		int tiles = 0;
		for (int row = 0; row < rows.getChildCount(); row++) {
			LinearLayout tilesOfRow = (LinearLayout) rows.getChildAt(row);
			assertEquals(5, tilesOfRow.getChildCount());
			for (int i = 0; i < 5; i++) {
				if (tilesOfRow.getChildAt(i).getTag() != null) tiles++;
			}
		}
		return tiles;
	}

	@Test
	public void hubShowsTheFlavoursGamesAndOpensOneThroughVideoAd() {
		Hub hub = start(Hub.class);
		LinearLayout rows = hub.findViewById(R.id.LinearLayoutHub);
		// premium: without the shop slide show and the app preview, in rows of five filled up
		assertEquals(4, rows.getChildCount());
		assertEquals(16, tiles(rows));

		((LinearLayout) rows.getChildAt(1)).getChildAt(3).performClick();
		Intent intent = next(hub);
		assertEquals(VideoAd.class.getName(), intent.getComponent().getClassName());
		assertEquals(SlideShowViewerActivity.class.getName(), target(intent));
		assertEquals("Space1", intent.getStringExtra("ExtraCategory"));
		// The hub finishes itself once it has started a game.
		assertTrue(hub.isFinishing());

		// The test starts VideoAd itself with the hub's intent to check what it starts next.
		VideoAd videoAd = start(VideoAd.class, intent);
		Intent game = next(videoAd);
		assertEquals(SlideShowViewerActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("Space1", game.getStringExtra("ExtraCategory"));
	}

	@Test
	public void hubShowsEveryGameWithAdsAndClosesOnAnyClick() {
		MyApplication.Ads = true;
		Hub hub = start(Hub.class);
		// With ads the hub holds two tiles more than the premium flavour.
		assertEquals(18, tiles(hub.findViewById(R.id.LinearLayoutHub)));
		hub.findViewById(R.id.ButtonHubClose).performClick();
		// The close button starts nothing; a click on the frame layout finishes a second hub too.
		assertNull(next(hub));
		assertTrue(hub.isFinishing());
		Hub other = start(Hub.class);
		other.findViewById(R.id.FrameLayoutHub).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void toolbarScrollsOnceDownAndUpAndOpensAGame() {
		MainActivity activity = start(MainActivity.class);
		LinearLayout icons = activity.findViewById(R.id.LinearLayoutToolbarGame);
		ScrollView scroll = (ScrollView) icons.getParent();
		assertEquals(16, icons.getChildCount());
		assertEquals(0, scroll.getScrollY());
		// The toolbar scrolls down on its own and later back to the top; 2300 ms and then 1800 ms
		// more are the waits the test allows for each move.
		run(2300);
		assertTrue(scroll.getScrollY() > 0);
		run(1800);
		assertEquals(0, scroll.getScrollY());

		icons.getChildAt(0).performClick();
		Intent intent = next(activity);
		assertEquals(VideoAd.class.getName(), intent.getComponent().getClassName());
		assertEquals(com.selvoro.inapp.duelreaction.CategoryActivity.class.getName(), target(intent));
	}

	@Test
	public void toolbarListsTheFreeGamesWithAds() {
		MyApplication.Ads = true;
		MainActivity activity = start(MainActivity.class);
		LinearLayout icons = activity.findViewById(R.id.LinearLayoutToolbarGame);
		// With ads there are 18 icons; the last one's tag is 8, and the in-app spot image is
		// visible.
		assertEquals(18, icons.getChildCount());
		assertEquals(8, icons.getChildAt(17).getTag());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageViewMainAppSpotIntern).getVisibility());
	}
}
