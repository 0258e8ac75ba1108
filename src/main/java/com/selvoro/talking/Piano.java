/*
 * Shows and hides a piano panel from a toggle image and turns key touches into numbered events for
 * a listener. Tapping the image or calling setShowing changes the shared isShowing flag, and
 * setStatus then swaps the icon and slides the panel in or out. The constructor finds every key
 * view through the activity, so the activity's layout must already be set. Each press reaches
 * OnPianoListener.onClick with a value from 11 to 24.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

public class Piano implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Whether the panel is meant to be open; every visual change is driven from this flag through
	 * setStatus.
	 */
	private boolean isShowing 					= false;
	private Activity activity 					= null;
	private ImageView imageView 				= null;
	private LinearLayout linearLayout 			= null;
   
    // Listener
    public interface OnPianoListener {
    	/**
    	 * Gets 11 to 18 from first-row keys and 19 to 24 from second-row keys, which share values
    	 * in pairs.
    	 */
    	void onClick(int animation);
        /**
         * Called each time the panel opens, before its slide-in animation starts.
         */
        void onStart();
    }
    private OnPianoListener onPianoListener = null;
    public void setOnPianoListener(OnPianoListener onPianoListener) {
    	this.onPianoListener = onPianoListener;
    }
	
	public Piano(Activity activity, LinearLayout linearLayout, ImageView imageView) {
		this.activity 		= activity;
		this.linearLayout 	= linearLayout;
		this.imageView 		= imageView;
		
		activity.findViewById(R.id.ViewMainPiano1_1).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_2).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_3).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_4).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_5).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_6).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_7).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano1_8).setOnTouchListener(this);
    	
    	activity.findViewById(R.id.ViewMainPiano2_3 ).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_4 ).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_6 ).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_7 ).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_12).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_13).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_15).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_16).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_18).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_19).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_23).setOnTouchListener(this);
    	activity.findViewById(R.id.ViewMainPiano2_24).setOnTouchListener(this);
		
    	imageView.setOnClickListener(this);
	}
	
	/**
	 * Applies isShowing to the screen: when opening, the listener hears onStart, the icon switches
	 * to the off image and the panel becomes visible before sliding in; when closing, the
	 * slide-out starts and the panel is then set to GONE.
	 */
	public void setStatus() {
		if (isShowing) {
			if (onPianoListener != null) onPianoListener.onStart();
			imageView.setImageResource(R.drawable.icon_piano_off);
			linearLayout.setVisibility(View.VISIBLE);
			linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom));
		} else  {
			imageView.setImageResource(R.drawable.icon_piano_on);
			linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom));
			linearLayout.setVisibility(View.GONE);
		}
	}
	
	public boolean isShowing() {
    	return isShowing;
    }
	
	/**
	 * Does nothing on a closed panel.
	 */
	public void close() {
		if (isShowing) setShowing(false);
	}
	
	public void setShowing(boolean isShowing) {
		// The check skips redundant calls, so setting the state it already has replays no
		// animation and no onStart.
		if (this.isShowing != isShowing) {
			this.isShowing = isShowing;
	    	setStatus();
		}
	}
	
	@Override	
	public void onClick(View view) {
		// Unlike setShowing, the toggle image always flips the state and replays the matching
		// animation.
		isShowing = !isShowing;
		setStatus();
	}
	
    @Override
    public boolean onTouch(View view, MotionEvent event) {
    	// Only ACTION_DOWN is reported, so a press is reported once however long it is held; for
    	// example ViewMainPiano2_12 and ViewMainPiano2_13 both send 21.
    	if (onPianoListener != null) {
    		if (event.getAction() == MotionEvent.ACTION_DOWN) {
    			switch (view.getId()) {
    				case R.id.ViewMainPiano1_1  : onPianoListener.onClick(11); break;
    				case R.id.ViewMainPiano1_2  : onPianoListener.onClick(12); break;
    				case R.id.ViewMainPiano1_3  : onPianoListener.onClick(13); break;
    				case R.id.ViewMainPiano1_4  : onPianoListener.onClick(14); break;
    				case R.id.ViewMainPiano1_5  : onPianoListener.onClick(15); break;
    				case R.id.ViewMainPiano1_6  : onPianoListener.onClick(16); break;
    				case R.id.ViewMainPiano1_7  : onPianoListener.onClick(17); break;
    				case R.id.ViewMainPiano1_8  : onPianoListener.onClick(18); break;
    				case R.id.ViewMainPiano2_3  : onPianoListener.onClick(19); break;
    				case R.id.ViewMainPiano2_4  : onPianoListener.onClick(19); break;
    				case R.id.ViewMainPiano2_6  : onPianoListener.onClick(20); break;
    				case R.id.ViewMainPiano2_7  : onPianoListener.onClick(20); break;
    				case R.id.ViewMainPiano2_12 : onPianoListener.onClick(21); break;
    				case R.id.ViewMainPiano2_13 : onPianoListener.onClick(21); break;
    				case R.id.ViewMainPiano2_15 : onPianoListener.onClick(22); break;
    				case R.id.ViewMainPiano2_16 : onPianoListener.onClick(22); break;
    				case R.id.ViewMainPiano2_18 : onPianoListener.onClick(23); break;
    				case R.id.ViewMainPiano2_19 : onPianoListener.onClick(23); break;
    				case R.id.ViewMainPiano2_23 : onPianoListener.onClick(24); break;
    				case R.id.ViewMainPiano2_24 : onPianoListener.onClick(24); break;
    			}
    		}
    	}
        // Returning true consumes every touch, even with no listener set, so the rest of each
        // gesture stays with this key view.
        return true;
    }
}
