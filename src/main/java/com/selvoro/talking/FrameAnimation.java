/*
 * Plays frame-by-frame animations whose images sit under the assets folder anims/<path>/<animation
 * number>/, drawing each frame into an ImageView. loadResource fills imagePool with one file-name
 * list per animation, either from Animations for "main" and "start" or by listing the asset
 * folders. loadResourceBackground runs it on a worker thread behind a progress dialog. play then
 * schedules a Timer whose ticks post to the handler, where each frame is decoded, reported through
 * onSlide and advanced by the repeat, ping-pong or finish rules. Listener callbacks are skipped
 * once the activity is finishing.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FrameAnimation {
	static final String MAIN_FOLDER = "anims";
	/**
	 * When true, even "main" and "start" are listed from assets, and each frame list is logged as
	 * a line of Java source.
	 */
	private static boolean DUMP = false;
	
	public static final int FRAME_BASE = 30;
	
	// loop animation mode
	public static final int LOOP = -1;
	
	// play only one time
	public static final int ONE_TIME = 1;
	
	// ping pong
	public static final int PINGPONG = -2;

	// reverse
	public static final int REVERSE = -3;
	
	private OnFrameAnimationListener onFrameAnimationListener;
	private Timer timer;
	/**
	 * The outer index is the animation number, which is also the name of its asset subfolder; the
	 * inner list holds that animation's frame file names.
	 */
	private ArrayList<List<String>> imagePool = new ArrayList<List<String>>();
	/**
	 * Created on the constructing thread, where all frame decoding and callbacks of play and
	 * loadResourceBackground run.
	 */
	private final Handler handler = new Handler();
	private Context context;
	private int animationPlaying = -1;
	private String path = "";
	private ImageView imageView;
	private boolean resourceLoaded = false;
	private Activity activity;
	private BitmapFactory.Options bitmapFactoryOptions;

	/**
	 * @param path path over assets
	 */
	public FrameAnimation(Activity activity, ImageView imageView, String path) {
		this.activity = activity;
		this.imageView = imageView;
		// For example "main/" becomes "anims/main", with the trailing separator trimmed so that
		// the name checks in loadResource match.
		this.path = MAIN_FOLDER+File.separator+path;
		if (this.path.endsWith(File.separator))
			this.path = this.path.substring(0, this.path.length()-1);
		context = imageView.getContext();
		
        bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inScaled = false;
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	}
	
	public void loadResource() {
		if (resourceLoaded)
			return;
		
		// Set before loading, so a second call returns at once even if the listing failed.
		resourceLoaded = true;
		if (path.equals(MAIN_FOLDER+"/main") && !DUMP) {
			Animations.dumpAnimsMain(imagePool);
		} else if (path.equals(MAIN_FOLDER+"/start") && !DUMP) {
			Animations.dumpAnimsStart(imagePool);
		} else {
			String listDir[] = null;
			try {
				listDir = context.getAssets().list(path);
			} catch (IOException e) {}
			
			List<String> asList = Arrays.asList(listDir);
			// Numeric order puts "10" after "9"; every subfolder name must parse as an integer or
			// the comparison throws NumberFormatException.
			Collections.sort(asList, new Comparator<String>() {
				public int compare(String object1, String object2) {
					return Integer.valueOf(object1).compareTo(Integer.valueOf(object2));
				};
			});
			
			for (String a : asList) {
				try {
					String[] list = context.getAssets().list(path+File.separator+a);				
					imagePool.add(Arrays.asList(list));
				} catch (IOException e) {}
			}
			
			if (DUMP) {
				StringBuilder sb;
				for (List<String> lista : imagePool) {
					sb = new StringBuilder();
					// Each logged line is a statement that rebuilds one frame list, written under
					// the log tag "test".
					sb.append("imagePool.add(Arrays.asList(new String[]{");
					Iterator<String> iterator = lista.iterator();
					String next;
					while (iterator.hasNext()) {
						next = iterator.next();
						if (iterator.hasNext())
							sb.append("\""+next+"\",");
						else
							sb.append("\""+next+"\"");
					}			
					sb.append("}));");
					Log.v("test", sb.toString());
				}
			}
		}
	}

	public void loadResourceBackground() {
		// When already loaded, the listener is told at once on the calling thread.
		if (resourceLoaded) {
			if (activity.isFinishing())
				return;
			if (onFrameAnimationListener != null)
				onFrameAnimationListener.onResourceLoaded();
		} else {
			// The dialog is shown from the calling thread, which must therefore be the UI thread.
			final ProgressDialog progressDialog = ProgressDialog.show(context, "",
					context.getString(R.string.frameanimation_loading));
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadResource();
					// Back on the handler thread to close the dialog and notify the listener.
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.cancel();
							if (!activity.isFinishing() && onFrameAnimationListener != null)
								onFrameAnimationListener.onResourceLoaded();
						}
					});
					
				}
			}).start();
		}
	}
	
	/**
	 * @param animation reference of available animations
	 * @param repeats
	 */
	public void play(final int animation, final int repeats) {
		// An unknown animation number or zero repeats reports the finish at once without showing a
		// frame, and any animation already running keeps going because stop is not reached.
		if (animation >= imagePool.size() || repeats == 0) {
			if (activity.isFinishing())
				return;
			if (onFrameAnimationListener != null)
				onFrameAnimationListener.onAnimationFinish(animation);
			return;
		}
		final int sizeAnimation = imagePool.get(animation).size();
		
		// Entry 0 is a forward copy of the frames and entry 1 a reversed copy, so reversing never
		// changes imagePool itself.
		final ArrayList<ArrayList<String>> animationPool = new ArrayList<ArrayList<String>>();
		ArrayList<String> imagePoolAnimation1 = new ArrayList<String>(sizeAnimation);
		ArrayList<String> imagePoolAnimation2 = new ArrayList<String>(sizeAnimation);
		for (String path : imagePool.get(animation)) {
			imagePoolAnimation1.add(path);
			imagePoolAnimation2.add(path);
		}
		animationPool.add(imagePoolAnimation1);
		
		Collections.reverse(imagePoolAnimation2);
		animationPool.add(imagePoolAnimation2);
		
		// Cancels any running animation before its replacement starts.
		stop();
		
		animationPlaying = animation;
		timer = new Timer();
		timer.schedule(new TimerTask() {
			// sort picks the forward (0) or reversed (1) list, framePosition is the next frame or
			// -1 once finished, and counter counts completed passes for positive repeat counts.
			int sort = 0, framePosition = 0, counter = 1;
			
			@Override
			public void run() {	
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (framePosition > -1) {
							// REVERSE always draws from the reversed list; since it is negative
							// and not LOOP, it finishes after one pass.
							if (repeats == REVERSE)
								sort = 1;
							
					        try {
					        	InputStream stream = context.getAssets().open(path+File.separator+
				        					animation+File.separator+
				        					animationPool.get(sort)
				        					.get(framePosition));
					        	Bitmap bitmap = BitmapFactory.decodeStream(stream, null, bitmapFactoryOptions);
					        	stream.close();
					        	imageView.setImageBitmap(bitmap);
					        } catch (IOException e) {} 
					        
							// onSlide receives the index of the frame just drawn within the
							// current pass.
							if (!activity.isFinishing() && onFrameAnimationListener != null)
								onFrameAnimationListener.onSlide(framePosition);
							framePosition++;
							// With repeats 2 and three frames, the first pass ends with counter 1
							// < 2, so it restarts and counter becomes 2; the second pass ends with
							// 2 < 2 false and finishes after six frames.
							if (framePosition >= sizeAnimation) {
								if (repeats == LOOP || counter < repeats) {
									framePosition = 0;
									if (repeats != LOOP)
										counter++;									
								} else {
									if (repeats == PINGPONG) {
										// Starting at 1 skips the frame just drawn, since the
										// other list begins with it; for frames a, b, c this gives
										// a b c b a b c and so on, without ever finishing.
										framePosition = 1;
										sort = sort == 0 ? 1 : 0;										
									} else {
										// With -1, later ticks draw nothing, but the timer keeps
										// ticking until stop cancels it.
										framePosition = -1;						
										if (activity.isFinishing())
											return;
										if (onFrameAnimationListener != null)
											onFrameAnimationListener.onAnimationFinish(animation);
									}
								}
							}
						}
					}
				});
			}
		}, 0, Animations.ANIMATION_INTERVAL);
	}
	
	public void stop() {		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		// Marks that no animation is playing, which currentAnimation then reports as -1.
		animationPlaying = -1;
		System.gc();
	}
	
	public int currentAnimation() {
		return animationPlaying;
	}
	
	public void setVisibility(int value) {
		imageView.setVisibility(value);
	}
	
	public void setScaleType(ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}
	
	public void setOnFrameAnimationListener(OnFrameAnimationListener onFrameAnimationListener) {
		this.onFrameAnimationListener = onFrameAnimationListener;
	}
	
	/**
	 * Interface format for the animation callback management
	 */
	public interface OnFrameAnimationListener {
		void onSlide(int frame);
		/**
		 * Receives the animation number passed to play.
		 */
		void onAnimationFinish(int animation);
		void onResourceLoaded();
	}
}
