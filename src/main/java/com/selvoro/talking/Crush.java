/*
 * A clickable image cell that is either idle (hidden) or used (visible). Becoming used plays an
 * entrance animation, shows a randomly picked image from the "crush" assets folder and plays a
 * sound. A click plays a burst sound and returns the cell to idle. The asset list, decode options
 * and MediaPlayer are static and shared by every cell, so a new sound from any cell replaces the
 * previous one.
 */
package com.selvoro.talking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Crush extends ImageView implements View.OnClickListener {
	private static final String ASSETS_PATH = "crush";

	private int status = 0;
	private Animation animation;
	static final int STATUS_IDLE = 0, STATUS_USED = 1;
	
    /**
     * Filled from the assets folder by the first constructor that finds it empty; later cells
     * reuse the same list, and it stays empty if listing fails.
     */
    private static List<String> resCrushs = new ArrayList<String>();
    /**
     * Every constructor replaces this shared object with one holding identical settings.
     */
    private static BitmapFactory.Options bitmapFactoryOptions;
    
	/**
	 * Shared by all cells; each new sound first releases the player before it through
	 * Sound.release.
	 */
	private static MediaPlayer mediaPlayer;
	
	public Crush(Context context) {
		super(context);
		
        if (resCrushs.size() == 0) {
            try {
    			resCrushs = Arrays.asList(context.getAssets().list(ASSETS_PATH));
    		} catch (IOException e) {}
        }
        
        bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inScaled = false;
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        
		animation = AnimationUtils.loadAnimation(context, R.anim.crush_appears);
		// A new cell starts hidden, matching the initial idle status.
		disappears();
		setOnClickListener(this);
	}
	
	void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}
	
	void setStatus(int status) {
		// Setting the current status again does nothing, so a used cell does not replay its
		// entrance or pick a new image.
		if (this.status != status) {
			this.status = status;
			if (this.status == STATUS_IDLE) {
				disappears();				
			} else {
				appears();
			}
		}		
	}
	
	private void appears() {		
		setAnimation(animation);
		animation.start();	
		
		try {
	        InputStream stream = getContext().getAssets()
	        		.open(ASSETS_PATH+File.separator+
	        		resCrushs.get(new Random().nextInt(resCrushs.size())));
	        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, bitmapFactoryOptions);
	        stream.close();
	        setImageBitmap(bitmap);
		} catch (IOException e) {}	
    	
		setVisibility(VISIBLE);
		Sound.release(mediaPlayer);
		mediaPlayer = MediaPlayer.create(getContext(), R.raw.crush_appears);
		mediaPlayer.start();
	}
	
	private void disappears() {
		setVisibility(INVISIBLE);
		clearAnimation();
	}

	int getStatus() {
		return status;
	}

	boolean isIdle() {
		return status == STATUS_IDLE;
	}

	@Override
	public void onClick(View v) {
		Sound.release(mediaPlayer);
		mediaPlayer = MediaPlayer.create(getContext(), R.raw.crush_burst);
		mediaPlayer.start();
		// Returning to idle hides the cell, which makes it eligible for the controller to wake
		// again.
		setStatus(STATUS_IDLE);
	}	
}
