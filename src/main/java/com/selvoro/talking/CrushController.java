/*
 * Builds a grid of Crush cells inside a given container and wakes idle cells at random while
 * running. start shows the container and schedules a timer tick every 500 ms after a 300 ms delay.
 * The first tick always posts a job, and each later tick posts one with a one-in-two chance; the
 * job shuffles the cell list and sets the first idle cell to used. stop hides the container,
 * cancels the timer and silences and resets every cell.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CrushController {
	/**
	 * The 4 by 4 default applies unless the second constructor supplies other sizes.
	 */
	private int columns = 4;
	private int rows = 4;
	private LinearLayout linearLayout;
	private Activity activity;
	private Timer timer;
	/**
	 * Bound to the thread that builds the controller, so the timer thread posts here instead of
	 * touching views itself.
	 */
	private Handler handler = new Handler();
	private List<Crush> crushs = new ArrayList<Crush>();

	private OnCrushControllerListener onCrushControllerListener;
	
	public CrushController(Activity activity, LinearLayout linearLayout) {
		this.activity = activity;
		this.linearLayout = linearLayout;
		
		setLayout();
	}
	
	public CrushController(Activity activity, LinearLayout linearLayout, int columns, int rows) {
		this.activity = activity;
		this.linearLayout = linearLayout;
		this.columns = columns;
		this.rows = rows;
		
		setLayout();
	}

	public void start() {
		if (onCrushControllerListener != null)
			onCrushControllerListener.onStart();
		
		linearLayout.setVisibility(View.VISIBLE);

		timer = new Timer();
		timer.schedule(new TimerTask() {
			// Guarantees that the first tick wakes a cell; later ticks wake one on average about
			// once a second.
			private boolean run = true;
			@Override
			public void run() {
				if (run || new Random().nextInt(2) == 0) {
					run = false;
					// Shuffling, on the handler's thread like every other use of the list, randomizes
					// which idle cell wakes; if none is idle, the tick does nothing.
					handler.post(new Runnable() {				
						@Override
						public void run() {							
							Collections.shuffle(crushs);
							for (Crush crush : crushs) {
								if (crush.isIdle()) {
									crush.setStatus(Crush.STATUS_USED);
									break;
								}
							}
						}
					});
				}
			}
		}, 300, 500);
	}
	
	public void stop() {
		linearLayout.setVisibility(View.INVISIBLE);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}	
		
		// Crush.stop halts the shared player, and every cell still in use is hidden again.
		for (Crush crush : crushs) {
			crush.stop();
			if (!crush.isIdle())
				crush.setStatus(Crush.STATUS_IDLE);
		}
	}
	
	public void setLayout() {
		// Holds the row being filled and shadows the container field, which is reached through
		// this.linearLayout.
		LinearLayout linearLayout = null;
		
        final float scale = activity.getResources().getDisplayMetrics().density;
        // One density-independent pixel rounded to whole pixels, for example density 2.0 gives
        // 2.5, which truncates to 2.
        final int padding = (int) (1 * scale + 0.5f);
        
		for (int i = 0; i < columns * rows; i++) {
			// A new row starts at each multiple of columns, for example at i = 0, 4, 8 and 12 for
			// a 4 by 4 grid.
			if (i % columns == 0) {
				linearLayout = new LinearLayout(activity);
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);				
			}
			
			Crush crush = new Crush(activity);
			crush.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f));
			crush.setPadding(padding, padding, padding, padding);
			crushs.add(crush);			
			linearLayout.addView(crush);		

			// A row is attached once its cell with in-row index 2 is added; for four columns that
			// happens at i = 2, 6, 10 and 14, and the fourth cell then joins the row already
			// attached.
			if (i % columns == 2) {
				this.linearLayout.addView(linearLayout);
			}
		}
	}

	public boolean isAvailable() {
		// Visibility is the running flag: start sets it to visible and stop to invisible.
		return linearLayout.getVisibility() == LinearLayout.VISIBLE;
	}

	public static interface OnCrushControllerListener {
		void onStart();
	}

	public void setOnCrushControllerListener(OnCrushControllerListener onCrushControllerListener) {
		this.onCrushControllerListener = onCrushControllerListener;
	}
}
