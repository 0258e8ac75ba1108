/*
 * Shows one background image in an ImageView, chosen by index from a fixed table of drawable ids.
 * The view's tag remembers the drawable id it currently shows, so a call that maps to the same
 * drawable skips decoding entirely.
 */
package com.selvoro.talking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

public class Background {
	/**
	 * Indexed by the bg argument of setResource and holding 45 entries, where many neighbouring
	 * indices share one drawable: indices 10 through 24 all give background_piano, and 34 through
	 * 41 give background_schatz.
	 */
	private static final int[] BACKGROUND_POOL = {
		R.drawable.background_0, R.drawable.background_2,
		R.drawable.background_2, R.drawable.background_0,
		R.drawable.background_4, R.drawable.background_0,
		R.drawable.background_6, R.drawable.background_0,

		R.drawable.background_0, R.drawable.background_0, 
		
		R.drawable.background_piano, R.drawable.background_piano, 
		R.drawable.background_piano, R.drawable.background_piano,
		R.drawable.background_piano, R.drawable.background_piano, 
		R.drawable.background_piano, R.drawable.background_piano,
		
		R.drawable.background_piano, R.drawable.background_piano, 
		R.drawable.background_piano, R.drawable.background_piano,
		R.drawable.background_piano, R.drawable.background_piano,
		R.drawable.background_piano,
		
		R.drawable.background_0, R.drawable.background_0,
		
		R.drawable.background_dance1, R.drawable.background_dance2,
		R.drawable.background_dance3, R.drawable.background_dance4,
		R.drawable.background_dance5, R.drawable.background_dance6,
		
		R.drawable.background_0,

		R.drawable.background_schatz, R.drawable.background_schatz,
		R.drawable.background_schatz, R.drawable.background_schatz,
		R.drawable.background_schatz, R.drawable.background_schatz,
		R.drawable.background_schatz, R.drawable.background_schatz,

		R.drawable.background_0, R.drawable.background_0, R.drawable.background_0
	};
	
	public static void setResource(ImageView imageView, int bg) {	
		// An index at or past the table's end leaves the view as it is.
		if (bg >= BACKGROUND_POOL.length)
			return;
		
		// The tag holds the last drawable id set below, so switching from index 10 to index 11
		// (both piano) decodes nothing.
		if (imageView.getTag() == null || 
				Integer.valueOf(imageView.getTag().toString()) != BACKGROUND_POOL[bg]) {
	        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
	        // Turning off density scaling keeps the bitmap at the file's pixel size, and RGB_565
	        // stores two bytes per pixel with no alpha.
	        bitmapFactoryOptions.inScaled = false;
	        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	        
	        imageView.setTag(BACKGROUND_POOL[bg]);
			imageView.setImageBitmap(BitmapFactory.decodeResource(imageView.getContext().getResources(), BACKGROUND_POOL[bg], bitmapFactoryOptions));
		}
	}
}
