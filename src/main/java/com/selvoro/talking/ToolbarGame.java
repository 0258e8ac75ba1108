/*
 * Fills a scrollable game toolbar with one image per entry of the ad-mode or premium index list;
 * each image's tag is its index into the Hub image, intent and extra pools. A tap reads the tag
 * back and starts VideoAd with that entry's target and optional extra. The chosen list is stored
 * in a static field, so it is shared by all instances and set again by each constructor.
 * scrollBottomAndTop gives one demonstration scroll per instance.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

public class ToolbarGame implements View.OnClickListener {

	// Indices into the Hub pools
	private static final int[] ITEMS_PREMIUM = {
		17,
		16,
		13,
		0,
		12,
		1,
		14,
		15,
		3,
		4,
		10,
		5,
		2,
		6,
		7,
		9
	};

	/**
	 * Ad mode lists the same sixteen entries as premium, then 11 and 8.
	 */
	private static final int[] ITEMS_FREE = {
		17,
		16,
		13,
		0,
		12,
		1,
		14,
		15,
		3,
		4,
		10,
		5,
		2,
		6,
		7,
		9,
		11,
		8
	};

	private static int[] ITEMS;

	private Activity activity;
	private LinearLayout linearLayout;

	private boolean tutorialScroll = true;

	public ToolbarGame(Activity activity) {
		this.activity = activity;

		if (MyApplication.Ads) {
			ITEMS = ITEMS_FREE;
		} else {
			ITEMS = ITEMS_PREMIUM;

			// In premium mode the two views ViewToolbarGame1 and ViewToolbarGame2 have their
			// layout weights set to 1.9.
			View view1 = activity.findViewById(R.id.ViewToolbarGame1);
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view1.getLayoutParams();
			params1.weight = 1.9f;

			View view2 = activity.findViewById(R.id.ViewToolbarGame2);
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view2.getLayoutParams();
			params2.weight = 1.9f;
		}

		linearLayout = (LinearLayout)activity.findViewById(R.id.LinearLayoutToolbarGame);
		setLayout();
	}

	private void setLayout() {
		for (int i=0; i<ITEMS.length; ++i) {
			float scale = activity.getResources().getDisplayMetrics().density;
			// One dp in pixels, rounded: a density of 1.5 gives (int) 2.0 = 2, and 2.0 gives 2.
			int dpAsPixels = (int) (1 * scale + 0.5f);

			ImageView imageView = new ImageView(activity);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			imageView.setAdjustViewBounds(true);
			imageView.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
			imageView.setOnClickListener(this);
			// The tag holds the pool index; onClick parses it back from its string form.
			imageView.setTag(ITEMS[i]);

			imageView.setImageResource(Hub.IMAGE_POOL[ITEMS[i]]);

			linearLayout.addView(imageView);
		}
	}

	/**
	 * One second after the call, scrolls down by a twentieth of the content height on each 50 ms
	 * tick for 1.5 s (about 30 ticks), then back up the same way; the flag is cleared inside the
	 * runnable.
	 */
	void scrollBottomAndTop() {
		if (tutorialScroll) {
			final ScrollView scrollView = (ScrollView)linearLayout.getParent();
			scrollView.postDelayed(new Runnable() {

				@Override
				public void run() {
					final int scrollHeight = linearLayout.getHeight() / 20;
					tutorialScroll = false;

					final CountDownTimer timerDown = new CountDownTimer(1500, 50) {

						@Override
						public void onTick(long millisUntilFinished) {
							scrollView.smoothScrollBy(0, -scrollHeight);
						}

						@Override
						public void onFinish() {
						}
					};

					final CountDownTimer timerUp = new CountDownTimer(1500, 50) {

						@Override
						public void onTick(long millisUntilFinished) {
							scrollView.smoothScrollBy(0, scrollHeight);
						}

						@Override
						public void onFinish() {
							timerDown.start();
						}
					};
					timerUp.start();
				}
			}, 1000);
		}
	}

	@Override
	public void onClick(View view) {
		int index = Integer.valueOf(view.getTag().toString());
		Intent intent = new Intent();

		intent.setClass(view.getContext(), VideoAd.class);
		intent.putExtra("ExtraActivityTarget", Hub.INTENT_POOL[index]);
		// The extra is added only when the pool entry holds exactly two strings, key then value.
		if (Hub.INTENT_EXTRA_POOL[index].length == 2) {
			intent.putExtra(Hub.INTENT_EXTRA_POOL[index][0], Hub.INTENT_EXTRA_POOL[index][1]);
		}
		activity.startActivity(intent);
	}
}
