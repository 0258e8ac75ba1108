/*
 * Builds a start screen whose menu buttons and centre animation are placed on a 640x960 design
 * grid scaled to the map's real size, once the layout first reports that size. Tapping a group
 * button fades the main buttons out and spins a ring of submenu buttons in; tapping a plain
 * button, a submenu button or the centre plays a sound, starts an activity and sends a stats
 * request. The field mainMenuDisabled is the shared state: while a submenu is open it blocks
 * main-menu taps and makes Back close the submenu instead of showing the quit dialog. Music, sound
 * pool, frame animation and ad follow the activity lifecycle.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvoro.api.GoogleAnalytics;
import com.selvoro.marketing.Ad;
import com.selvoro.marketing.AdSelect;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Pread;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.UserInfos;
import com.selvoro.marketing.VideoAd;
import com.selvoro.marketing.VideoInit;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;
import com.selvoro.util.ServerComm;

public class StartActivity1 extends Activity {

	/**
	 * Stats endpoint; reportToServer replaces any [[APK]] marker in it with the package name
	 * before each request.
	 */
	private static final String SERVER_URL = "https://android.ad-server.example/android/ad/pread/a.pl";

	/**
	 * Set and cleared only in hideMainMenu; read by the main button and centre click handlers and
	 * by onBackPressed.
	 */
	private boolean mainMenuDisabled = false;

	private Ad ad;
	private StartMap menu;
	private SoundPool sp;
	/**
	 * Sample IDs returned by SoundPool.load, indexed as noted where they are loaded.
	 */
	private int[] sounds;

	private ImageView[] menuButtons;
	/**
	 * Buttons of the submenu that is open now; rebuilt by each launchGroup and set to null when
	 * the submenu closes.
	 */
	private ImageView[] submenuButton;
	private FrameAnimation frameAnimation;
	private MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start1);

		// Started in onResume, paused in onPause and released in onDestroy, so it plays only while
		// the screen is in front.
		mp = MediaPlayer.create(this, R.raw.background_sound);
		mp.setLooping(true);

		// Init sounds
		sounds = new int[2];
		// Up to 16 sound streams can play at once; load is asynchronous, so a play call made
		// before a sample has loaded produces no sound.
		sp = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		sounds[0] = sp.load(this, R.raw.touch_start_game, 1); // sounds[0] => Sound played when a game or the main screen is launched
		sounds[1] = sp.load(this, R.raw.touch_multiple_buttons_appear, 1); // sounds[1] => Sound played when submenu buttons appear

		menu = new StartMap(this);

		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.lay_startscreen);
		ViewTreeObserver vto = layout.getViewTreeObserver();
		// Map sizes are zero until the first layout pass, so button placement waits for this
		// callback; removing the listener afterwards keeps later layouts from adding a second set
		// of buttons.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				populateMap();
				setCenterAnimation();

				// removeOnGlobalLayoutListener exists from API 16; older devices only have the
				// deprecated name.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});

		frameAnimation = new FrameAnimation(this, (ImageView) findViewById(R.id.img_anim), "start");
		frameAnimation.loadResource();

		findViewById(R.id.ImageViewMainPreferences).setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v){
        		startActivity(new Intent(getApplicationContext(), UserPreferencesActivity.class));
            }
        });
		
		ad = new Ad(this, (LinearLayout) findViewById(R.id.lay_startad));
		// Create Ads cache free mode
		AdSelect ads = new AdSelect(this);
		ads.createCache();

		if (MyApplication.Ads) {
			// Request code 1 is matched in onActivityResult, which starts video ad loading once
			// Pread returns.
			startActivityForResult(new Intent(this, Pread.class), 1);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
        // Devices below API 16 are sent to StartActivity and this screen is closed.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
        	startActivity(new Intent(this, StartActivity.class));
        	finish();
        }
        
		ad.start(0);
		
		GoogleAnalytics.activityStart(this);
        
	}

    @Override
	protected void onResume(){
		super.onResume();
		
		mp.start();
		
		// In ad mode only, the frame animation loops from frame 0 and the ad resumes with the
		// screen.
		if (MyApplication.Ads) {
			if (frameAnimation != null) {
				frameAnimation.play(0, FrameAnimation.LOOP);
			}
			
			ad.resume();
		}


	}

	@Override
	protected void onPause(){
		super.onPause();

		mp.pause();
		
		if (MyApplication.Ads) {
			frameAnimation.stop();
			ad.pause();
		}

	}

	@Override
	public void onStop(){
		super.onStop();

		if (MyApplication.Ads) {
			ad.stop();
			GoogleAnalytics.activityStop(this);
		}

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		mp.release();
		
		if (sp != null) {
			sp.release();
		}

		if (MyApplication.Ads && ad != null) {
			ad.destroy(true);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// Call for Video Ad to be loaded during this screen
		if (requestCode == 1) {
			VideoInit.getInstance(this);
		}

	}

	/**
	 * Used to create options screen
	 */
	private void populateMap(){
		FrameLayout map = (FrameLayout) findViewById(R.id.lay_startmap);
		StartMap.Item[] menuItems = this.menu.getOptionsByGroup(0);

		/*
		 * Create all menu buttons
		 * Default screen of 640x960
		 * Menu Button = 152x190
		 * Mid Button = 300x380
		 * Submenu button = 160x160
		 */
		int width = 152 * map.getWidth() / 640; 
		// Multiplying before dividing keeps integer precision: a 1080x1620 map gives buttons of
		// 152*1080/640 = 256 by 190*1620/960 = 320 pixels.
		int height = 190 * map.getHeight() / 960;

		menuButtons = new ImageView[menuItems.length];
		for (int i = 0; i < menuItems.length; i++) {
			menuButtons[i] = new ImageView(this);
			menuButtons[i].setImageResource(menuItems[i].getImageId());
			// The item name is the tag, so the one click handler can find the item again through
			// getOptionsByName.
			menuButtons[i].setTag(menuItems[i].getName());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			// Item X and Y are design units; for example x = 320 on a 1080-wide map gives a left
			// margin of 540.
			params.leftMargin = map.getWidth() * menuItems[i].getX() / 640;
			params.topMargin = map.getHeight() * menuItems[i].getY() / 960;
			menuButtons[i].setLayoutParams(params);
			menuButtons[i].setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					if (!mainMenuDisabled) {
						StartMap.Item item = menu.getOptionsByName(v.getTag().toString());

						// Group holders open a submenu; any other item starts its game at once.
						if (item.getGroupHolder()) {
							launchGroup(item);
						} else {
							
							launchGame(item);
						}
					}
				}
			});
			map.addView(menuButtons[i]);
			// The bounce restarts itself when it ends, so each button keeps moving until another
			// animation replaces it.
			menuButtons[i].startAnimation(locatorBouncing(menuButtons[i]));
		}
	}

	private void setCenterAnimation(){
		FrameLayout map = (FrameLayout) findViewById(R.id.lay_startmap);
		ImageView centerAni = (ImageView) findViewById(R.id.img_anim);
		int width = 300 * map.getWidth() / 640;
		int height = 380 * map.getHeight() / 960;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		// For a 1080x1620 map the view is 506x641 pixels, so left = (1080-506)/2 = 287 and top =
		// 489 + 219 = 708.
		params.leftMargin = (map.getWidth()-width) / 2;
		// Centred with the new width and height, then moved down by 130 on the 960 grid.
		params.topMargin = (map.getHeight()-height) / 2 + 130 * map.getHeight() / 960;
		centerAni.setLayoutParams(params);
		centerAni.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if (!mainMenuDisabled) {
					launchMainScreen();
				}
			}
		});
		centerAni.startAnimation(locatorBouncing(centerAni));
	}

	private void launchGroup(StartMap.Item item){
		// Get group number from name
		int group = Integer.parseInt(item.getName().substring(item.getName().length()-1));
		StartMap.Item[] submenuItems = menu.getOptionsByGroup(group);

		// Angle between neighbours: six items are 60 degrees apart. An empty group gives an
		// infinite slice, but the loop then creates no buttons.
		double slice = 2*Math.PI / submenuItems.length;
		submenuButton = new ImageView[submenuItems.length];
		FrameLayout map = (FrameLayout) findViewById(R.id.lay_startmap);
		final FrameLayout subMenuContainer = (FrameLayout) findViewById(R.id.lay_submenu);

		// Set optimal button size
		int diameter = 160*map.getWidth()/640;

		// Hide main menu and show submenu elements
		hideMainMenu(true);
		
		// Create animations when submenu button are displayed
		AnimationSet animationSet = new AnimationSet(false);
		// Grows each button from nothing to full size around its centre over 1100 ms, speeding up
		// as it goes.
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				0.0f, 1.0f,
				0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
		);
		scaleAnimation.setDuration(1100);
		scaleAnimation.setInterpolator(this, android.R.anim.accelerate_interpolator);
		animationSet.addAnimation(scaleAnimation);
		// One 300 ms turn played three times, 900 ms in all; AnimationSet(false) lets each part
		// keep its own interpolator.
		RotateAnimation rotateAnimation = new RotateAnimation(1, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(300);
		rotateAnimation.setRepeatCount(2);
		rotateAnimation.setInterpolator(this, android.R.anim.linear_interpolator);
		animationSet.addAnimation(rotateAnimation);

		// Display set of button in a 'circle'
		for (int i = 0; i < submenuItems.length; i++) {
			// Top-left corners lie on a circle of radius width/3 about (width/2.5, height/2.5); on
			// a 1080x1620 map item 0 sits at left 360 + 432 = 792, top 0 + 648 = 648. Width sets
			// the radius on both axes, so the ring stays round.
			double u = map.getWidth()/3*Math.cos(i*slice) + map.getWidth()/2.5;
			double v = map.getWidth()/3*Math.sin(i*slice) + map.getHeight()/2.5;

			submenuButton[i] = new ImageView(this);
			submenuButton[i].setTag(submenuItems[i].getName());
			submenuButton[i].setImageResource(submenuItems[i].getImageId());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(diameter, diameter);
			params.leftMargin = (int) u;
			params.topMargin = (int) v;
			submenuButton[i].setLayoutParams(params);
			submenuButton[i].setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					StartMap.Item item = menu.getOptionsByName(v.getTag().toString());
					// The game starts first; the submenu is then removed and the main menu faded
					// back in.
					launchGame(item);

					// Remove submenu buttons
					for (int i = 0; i < submenuButton.length; i++) {
						subMenuContainer.removeView(submenuButton[i]);
					}
					submenuButton = null;
					hideMainMenu(false);
				}
			});
			subMenuContainer.addView(submenuButton[i]);
		}
		// Raises the submenu container above the main buttons so the ring draws on top.
		map.bringChildToFront(subMenuContainer);

		// Play sound and animations
		sp.play(sounds[1], 1, 1, 1, 0, 1f);
		subMenuContainer.startAnimation(animationSet);
		reportToServer(item.getName());
	}

	private void launchGame(StartMap.Item item){
		// Launch game
		sp.play(sounds[0], 1, 1, 1, 0, 1f);
		// Games start through VideoAd, which receives the target under ExtraActivityTarget.
		Intent intent = new Intent(this, VideoAd.class);
		intent.putExtra("ExtraActivityTarget", item.getApk());
		String[] extras = item.getParams();
		// Item params form one key/value pair: index 0 is the key and index 1 the value.
		if (extras != null) {
			intent.putExtra(extras[0], extras[1]);
		}
		startActivity(intent);
		reportToServer(item.getName());
	}

	private void launchMainScreen(){
		sp.play(sounds[0], 1, 1, 1, 0, 1f);
		startActivity(new Intent(this, MainActivity.class));
		reportToServer("MainActivity");
	}

	/**
	 * hide=true fades the main buttons and centre out, shows the submenu container and sets
	 * mainMenuDisabled; false does the reverse and restarts each bounce when its fade-in ends,
	 * because the alpha animation replaced it.
	 */
	private void hideMainMenu(boolean hide){
		final FrameLayout subMenuContainer = (FrameLayout) findViewById(R.id.lay_submenu);
		final ImageView centerAni = (ImageView) findViewById(R.id.img_anim);

		// Show/Hide main start menu elements
		for (int i = 0; i < menuButtons.length; i++) {
			AlphaAnimation ani;
			if (hide) {
				// Hide main menu buttons
				ani = new AlphaAnimation(1, 0);
			} else {
				// Show main menu buttons
				ani = new AlphaAnimation(0, 1);
				// A final copy of the loop index is needed for use inside the listener.
				final int currentIndex = i;
				ani.setAnimationListener(new Animation.AnimationListener(){
					public void onAnimationEnd(Animation animation){
						menuButtons[currentIndex].startAnimation(locatorBouncing(menuButtons[currentIndex]));
					}
					public void onAnimationRepeat(Animation animation){}
					public void onAnimationStart(Animation animation){}
				});
			}
			ani.setDuration(300);
			// fillAfter holds the end alpha, so hidden buttons stay invisible after the 300 ms
			// fade.
			ani.setFillAfter(true);
			menuButtons[i].startAnimation(ani);
		}

		// Hide/show center elements and display/hide container for submenu buttons
		AlphaAnimation ani;
		if (hide) {
			subMenuContainer.setVisibility(View.VISIBLE);
			// The centre stays VISIBLE in both branches; only the held alpha animation hides it.
			centerAni.setVisibility(View.VISIBLE);
			mainMenuDisabled = true;
			ani = new AlphaAnimation(1, 0);
		} else {
			subMenuContainer.setVisibility(View.GONE);
			centerAni.setVisibility(View.VISIBLE);
			mainMenuDisabled = false;
			ani = new AlphaAnimation(0, 1);
			ani.setAnimationListener(new Animation.AnimationListener(){
				public void onAnimationEnd(Animation animation){
					centerAni.startAnimation(locatorBouncing(centerAni));
				}
				public void onAnimationRepeat(Animation animation){}
				public void onAnimationStart(Animation animation){}
			});
		}
		ani.setFillAfter(true);
		centerAni.startAnimation(ani);
	}
	
	
	/**
	 * The first exit shows Rating once and stores ShowRating=false so it is not shown again; later
	 * exits show Postad. This activity finishes either way.
	 */
	private void checkout() {
		// Check if Rating has been shown
		SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
		if (pref.getBoolean("ShowRating", true)) {
			// Show Rating
			startActivity(new Intent(this, Rating.class));

			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("ShowRating", false);
			// commit writes the flag synchronously, before the activity finishes.
			editor.commit();
		} else {
			startActivity(new Intent(this, Postad.class));
		}
		finish();
	}

	@Override
	public void onBackPressed(){
		// Back with a submenu open closes it the same way a submenu tap does, but launches
		// nothing.
		if (mainMenuDisabled) {
			final FrameLayout subMenuContainer = (FrameLayout) findViewById(R.id.lay_submenu);
			// Remove submenu buttons
			for (int i = 0; i < submenuButton.length; i++) {
				subMenuContainer.removeView(submenuButton[i]);
			}
			submenuButton = null;
			hideMainMenu(false);
		} else
			// Ad mode ?
			if (MyApplication.Ads) {
				// The quit dialog appears only in ad mode; otherwise Back takes its default
				// action.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle(R.string.all_quit_title);
				alertDialog.setMessage(R.string.all_quit_text);
				// Quit: show rating or post ad
				alertDialog.setPositiveButton(R.string.all_quit_btn_positive, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						checkout();
					}
				});
				// More Apps
				alertDialog.setNeutralButton(R.string.all_quit_btn_neutral, new DialogInterface.OnClickListener(){
					// The Quit task gets the more-apps URL and the user parameters; the dialog
					// closes without leaving the app.
					public void onClick(DialogInterface dialog, int which){
						// Open more apps
						new Quit(StartActivity1.this, false).execute(
								"https://android.ad-server.example/android/ad/quit/more_apps.pl",
								"pl=y&" + UserInfos.UserParams(StartActivity1.this).toString()
								);

						// Cancel dialog
						dialog.cancel();
					}
				});
				// Stay in the app
				alertDialog.setNegativeButton(R.string.all_quit_btn_negative, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						dialog.cancel();
					}
				});
				alertDialog.create().show();
			} else {
				super.onBackPressed();
			}
	}

	/**
	 * Send stats to server
	 * @param appCode selected game
	 */
	public void reportToServer(String appCode){
		// The listener ignores every response, so nothing on screen waits for or depends on this
		// request.
		String serverUrl = SERVER_URL.replace("[[APK]]", getPackageName());

		ServerComm sc = new ServerComm(this);
		sc.setServerUrl(serverUrl);
		sc.setServerCommListener(new ServerComm.OnServerCommListener(){
			@Override
			public void onServerAsciiResponse(String serverResponse){
			}
			public void onServerBitmapResponse(Bitmap serverResponse){}
		});
		// Sends the user parameters, page startpage and the chosen code, then the current time as
		// a bare value so that each request differs.
		String params = UserInfos.UserParams(this).toString() + "&g=startpage&a=" + appCode + "&" + System.currentTimeMillis();
		sc.connect(params);
	}

	/**
	 * The view moves 3 pixels upward over 300 ms, then back down over the next 300 ms; when the
	 * set ends the listener starts it again on the same view, giving an endless 600 ms loop that
	 * stops only when another animation replaces it.
	 */
	public Animation locatorBouncing(final ImageView locator){
		Animation ani = new TranslateAnimation(0, 0, 3, -3);
		ani.setInterpolator(new LinearInterpolator());
		ani.setDuration(300);
		Animation ani2 = new TranslateAnimation(0, 0, -3, 3);
		ani2.setInterpolator(new LinearInterpolator());
		ani2.setDuration(300);
		ani2.setStartOffset(300);
		final AnimationSet ani3 = new AnimationSet(false);
		ani3.addAnimation(ani);
		ani3.addAnimation(ani2);
		ani3.setAnimationListener(new Animation.AnimationListener(){
			public void onAnimationStart(Animation animation){}
			public void onAnimationRepeat(Animation animation){}
			public void onAnimationEnd(Animation animation){
				locator.startAnimation(ani3);
			}
		});
		return ani3;
	}

}
