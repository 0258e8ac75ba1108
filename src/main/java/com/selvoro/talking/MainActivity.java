/*
 * Runs the main screen of a talking character. Touches on tagged views, piano keys, voice
 * recording callbacks and finished music clips all funnel into playAnimation, which first stops
 * what is running and then drives the sound, background, frame animation and vibration together.
 * When a frame animation ends, the listener set in onCreate picks the next one, so the character
 * moves through chains such as swimming out, offscreen and swimming in, or falls back to waiting.
 * Lifecycle callbacks start, pause and release the voice, sound, ads and music players along with
 * the activity. Add-on buttons open other activities, several of them through the VideoAd screen,
 * which is passed the name of the class to open next.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selvoro.api.GoogleAnalytics;
import com.selvoro.inapp.balloons.BalloonsActivity;
import com.selvoro.inapp.fishing.LevelsActivity;
import com.selvoro.inapp.funnysounds.FunnySoundsActivity;
import com.selvoro.inapp.house.HouseActivity;
import com.selvoro.marketing.Ad;
import com.selvoro.marketing.AppSpot;
import com.selvoro.marketing.AppSpotIntern;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener, Voice.OnVoiceListener, MusicAnimation.OnMusicAnimationListener {

	/**
	 * Starting the piano stops this controller, and starting this controller closes the piano, so
	 * only one of the two is active at a time.
	 */
	private CrushController crushController;
	private ImageView imageViewBackground;
	private FrameAnimation frameAnimation;
	private Voice voice;
	private Sound sound;
	private Vibration vibration;
	private ToolbarGame toolbarGame;
	private Language language;
	/**
	 * Holds one sequence, the treasure items, which advances each time the stars animation
	 * finishes.
	 */
	private Sequence[] sequences = new Sequence[1];
	private Ad ad;
	/**
	 * Slot 0 is filled only when ads are enabled. Slot 1 is filled only when ads are enabled and
	 * the internal app spot is unavailable. Either slot may stay null, so every loop over the
	 * array checks for null.
	 */
	private AppSpot[] appSpots = new AppSpot[2];
	private AppSpotIntern appSpotIntern;
	/**
	 * Rebuilt in each onStart so that clip names follow the language read there. Entry 0 is used
	 * to stop or release the player that all entries share.
	 */
	private List<MusicAnimation> musicAnimations = new ArrayList<MusicAnimation>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Below API level 16 these three icons are hidden with GONE, so they take no layout space.
		if (Build.VERSION.SDK_INT < 16) {
			findViewById(R.id.ImageViewMainTouchIcon6).setVisibility(View.GONE);
			findViewById(R.id.ImageViewMainTouchIcon7).setVisibility(View.GONE);
			findViewById(R.id.ImageViewMainTouchIcon8).setVisibility(View.GONE);
		}

		findViewById(R.id.addon_1to60).setOnClickListener(this);
		findViewById(R.id.addon_house).setOnClickListener(this);
		findViewById(R.id.addon_funnysounds).setOnClickListener(this);
		findViewById(R.id.ImageViewMainPreferences).setOnClickListener(this);

		language = new Language(this);

		imageViewBackground = (ImageView)findViewById(R.id.ImageViewMainBackground);

		sequences[0] = new Sequence(Animations.ANIMATION_TREASURE_STARS, Animations.ANIMATION_TREASURE_ITEMS, true);

		frameAnimation = new FrameAnimation(this, (ImageView)findViewById(R.id.ImageViewMainAnimation), "main");
		frameAnimation.setOnFrameAnimationListener(new FrameAnimation.OnFrameAnimationListener() {
			@Override
			public void onAnimationFinish(final int animation) {
				if (Animations.ANIMATION_SWIMMING_OUT == animation) {
					playAnimation(Animations.ANIMATION_OFFSCREEN, 1, false);
				} else if (Animations.ANIMATION_OFFSCREEN == animation) {
					playAnimation(Animations.ANIMATION_SWIMMING_IN, 1, false);
				} else if (Animations.ANIMATION_TREASURE_OPEN == animation) {
					playAnimation(Animations.ANIMATION_TREASURE_SWIM, 1, false);
				} else if (Animations.ANIMATION_TREASURE_SWIM == animation) {
					playAnimation(Animations.ANIMATION_TREASURE_LOOP, 4, false);
				} else if (Animations.ANIMATION_TREASURE_LOOP == animation) {
					playAnimation(Animations.ANIMATION_TREASURE_STARS, 1, false);
				} else if (Animations.ANIMATION_TREASURE_STARS == animation) {
					// next treasure item in sequence
					playAnimation(sequences[0].getValue(), 10, false);
					// The sequence is advanced after it is read, so the item just played is not
					// picked again on the next pass.
					sequences[0].increase();
				} else if (Animations.ANIMATION_FISH_TALKS == animation) {
					playAnimation(Animations.ANIMATION_FISH, 1, false);
				} else if (Animations.ANIMATION_FISH == animation) {
					playAnimation(Animations.ANIMATION_SMILE, 1, false);

				} else if (Animations.isInPool(animation, Animations.ANIMATION_DANCE)) {
					int animationNext = Animations.ANIMATION_DANCE[new Random().nextInt(Animations.ANIMATION_DANCE.length)];
					playAnimation(animationNext, 1, false);
				} else if (Animations.isPianoAnimation(animation)) {
					playAnimation(Animations.ANIMATION_PIANO_AFTER, 4, false);
				} else if (Animations.isInPool(animation, Animations.ANIMATION_WAIT)) {
					int animationNext = Animations.ANIMATION_RANDOM[new Random().nextInt(Animations.ANIMATION_RANDOM.length)];
					playAnimation(animationNext, 1, false);
				} else {
					if (crushController.isAvailable()) {
						playAnimation(Animations.ANIMATION_WAIT_SHORT, 3, false);
					} else {
						int animationNext = Animations.ANIMATION_WAIT[0];
						playAnimation(animationNext, 1, false);
					}
				}
			}

			@Override
			public void onSlide(final int frame) {
			}

			@Override
			public void onResourceLoaded() {
			}
		});
		frameAnimation.loadResource();

		sound = new Sound(getApplicationContext());

		vibration = new Vibration(this);

		voice = new Voice(this, (ImageView)findViewById(R.id.ImageViewTalk));
		// The value is -1 when the launching intent carries no such extra.
		voice.setAmplitudeLimitAutomatically(getIntent().getIntExtra(Voice.INTENT_EXTRA_AUTO, -1));

		final Piano piano = new Piano(this, (LinearLayout)findViewById(R.id.LinearLayoutMainPiano), (ImageView)findViewById(R.id.ImageViewMainPiano));
		piano.setOnPianoListener(new Piano.OnPianoListener() {
			@Override
			public void onClick(final int animation) {
				playAnimation(animation, 1, false);
			}
			@Override
			public void onStart() {
				crushController.stop();
			}
		});

		crushController = new CrushController(this, (LinearLayout)findViewById(R.id.LinearLayoutMainCrush), 4, 6);
		crushController.setOnCrushControllerListener(new CrushController.OnCrushControllerListener() {
			@Override
			public void onStart() {
				// The piano is closed here, mirroring the piano's onStart, which stops this
				// controller.
				playAnimation(Animations.ANIMATION_WAIT_SHORT, 1, false);
				piano.close();
			}
		});

		findViewById(R.id.ImageViewMainGameHub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				startActivity(new Intent(view.getContext(), Hub.class));
			}
		});

		// create touch areas
		for (int z = 1; z < 99; z++) {
			// Looks up the ids ViewMainTouch1, ViewMainTouch2 and so on by name and stops at the
			// first missing one, so these areas must be numbered without gaps. Each area's tag is
			// the animation id that onTouch reads.
			final int resourceId = getResources().getIdentifier("ViewMainTouch" + z, "id", getPackageName());
			if (resourceId == 0) {
				break;
			}
			findViewById(resourceId).setOnTouchListener(this);
		}

		// touch icons react to touches as well
		for (int i = 1; i < 99; i++) {
			// The icons hidden on older API levels are still found and registered here.
			final int resourceId = getResources().getIdentifier("ImageViewMainTouchIcon" + i, "id", getPackageName());
			if (resourceId == 0) {
				break;
			}
			findViewById(resourceId).setOnTouchListener(this);
		}

		ad = new Ad(this, (LinearLayout)findViewById(R.id.LinearLayoutMainAd));

		if (MyApplication.Ads) {
			appSpots[0] = new AppSpot(this, (ImageView)findViewById(R.id.ImageViewMainAppSpot), "TalkingMain1");
		}

		final ImageView imageViewAppSpotIntern = (ImageView)findViewById(R.id.ImageViewMainAppSpotIntern);
		if (MyApplication.Ads) {
			final String callBy = "TalkingMain2";

			// The internal spot is used when it is available. Otherwise a plain AppSpot in slot 1
			// takes the same view.
			if (AppSpotIntern.isAvailable(this)) {
				appSpotIntern = new AppSpotIntern(this, imageViewAppSpotIntern, callBy);
			} else {
				appSpots[1] = new AppSpot(this, imageViewAppSpotIntern, callBy);
			}
		} else {
			imageViewAppSpotIntern.setVisibility(View.GONE);
		}

		toolbarGame = new ToolbarGame(this);

		// The screen stays on while this activity is shown, and the volume keys adjust the music
		// stream.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.activityStart(this);
		language.setLanguagePreference();
		// The list is cleared first so that repeated starts do not add duplicate instances.
		// ANIMATION_MUSIC and ANIMATION_MUSIC_ID are parallel arrays, and the LANGUAGE token in
		// each name is replaced by the current language's resource id before clips are looked up.
		musicAnimations.clear();
		for (int i = 0, len = Animations.ANIMATION_MUSIC.length; i < len; i++) {
			final MusicAnimation musicAnimation = new MusicAnimation(this, Animations.ANIMATION_MUSIC[i], Animations.ANIMATION_MUSIC_ID[i].replace("LANGUAGE", language.getResourceId()));
			musicAnimation.setOnMusicAnimationListener(this);
			musicAnimations.add(musicAnimation);
		}
		// The ad starts at once, while the app spots start with 500.
		ad.start(0);
		for (AppSpot appSpot : appSpots) {
			if (appSpot != null) {
				appSpot.start(500);
			}
		}
		if (appSpotIntern != null) {
			appSpotIntern.start(500);
		}
		checkVolume();
		toolbarGame.scrollBottomAndTop();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// With no animation extra, a random animation from ANIMATION_RANDOM plays. Otherwise the
		// requested animation plays.
		final int animation = intent.getIntExtra(Animations.EXTRA_ANIMATION, Animations.NO_ANIMATION);
		if (animation == Animations.NO_ANIMATION) {
			int nextAnimation = Animations.ANIMATION_RANDOM[new Random().nextInt(Animations.ANIMATION_RANDOM.length)];
			playAnimation(nextAnimation, 1, false);
		} else {
			playAnimation(animation, 1, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are read again on each resume so that changed values take effect. The
		// listener is attached here because onPause detaches it.
		voice.readPreferences();
		voice.setRandom(true);
		voice.setOnVoiceListener(this);
		vibration.readPreferences();
		// The start animation plays only when the frame animation reports that none is current.
		if (frameAnimation.currentAnimation() == Animations.NO_ANIMATION) {
			playAnimation(Animations.ANIMATION_START, 1, false);
		}
		ad.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping entry 0 is enough, because every MusicAnimation uses the same static player.
		if (musicAnimations.size() > 0) {
			musicAnimations.get(0).stop();
		}
		sound.stop();
		frameAnimation.stop();
		voice.setOnVoiceListener(null);
		voice.stop();
		crushController.stop();
		vibration.stop();
		ad.pause();
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.activityStop(this);
		ad.stop();
		for (AppSpot appSpot : appSpots) {
			if (appSpot != null) {
				appSpot.stop();
			}
		}
		if (appSpotIntern != null) {
			appSpotIntern.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Entry 0 releases the shared player for all music animations.
		if (musicAnimations.size() > 0) {
			musicAnimations.get(0).destroy();
		}
		sound.destroy();
		voice.release();
		ad.destroy(false);
	}

	private void checkVolume() {
		final AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		final int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A music stream volume of 0 or 1 shows a hint to turn the volume up.
		if (streamVolume < 2) {
			Toast.makeText(this, R.string.toast_volume_increase, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * First calls stopAnimation, then adjusts the repeat count: wait animations get 2 or 3, the
	 * tongue gets 3, the salto gets 4, and listen animations keep the caller's value. Talk
	 * animations also replay the last recording. Music ids play the matching MusicAnimation clip.
	 * Every other id goes to Sound together with the language.
	 */
	private void playAnimation(final int animation, int repeats, final boolean loopSound) {
		stopAnimation(animation);
		if (Animations.isInPool(animation, Animations.ANIMATION_WAIT)) {
			// nextInt(2) returns 0 or 1, so the repeat count is 2 or 3.
			repeats = (new Random()).nextInt(2) + 2;
			voice.listen(false);
		} else if (Animations.isInPool(animation, Animations.ANIMATION_LISTEN)) {
			// keep repeats
		} else if (Animations.isInPool(animation, Animations.ANIMATION_TALK)) {
			voice.play(voice.getLastVoiceID(), Voice.AUDIO_FREQUENCY_OUT[0], 0);
		} else if (Animations.ANIMATION_TONGUE_SHOW == animation) {
			repeats = 3;
		} else if (Animations.ANIMATION_SALTO == animation) {
			repeats = 4;
		}

		if (Animations.isInPool(animation, Animations.ANIMATION_MUSIC)) {
			for (MusicAnimation musicAnimation : musicAnimations) {
				if (musicAnimation.isId(animation)) {
					musicAnimation.play();
					break;
				}
			}
		} else {
			sound.play(animation, loopSound, language);
		}

		int frame;
		// Sound is chosen from the requested id, but the background, frames and vibration use the
		// resolved frame. TALK_EXTENDED loops the first talk animation, and DANCE resolves to a
		// random entry of ANIMATION_DANCE.
		if (Animations.ANIMATION_TALK_EXTENDED == animation) {
			repeats = FrameAnimation.LOOP;
			frame = Animations.ANIMATION_TALK[0];
		} else if (Animations.DANCE == animation) {
			frame = Animations.ANIMATION_DANCE[(new Random()).nextInt(Animations.ANIMATION_DANCE.length)];
		} else {
			frame = animation;
		}

		Background.setResource(imageViewBackground, frame);
		frameAnimation.play(frame, repeats);
		vibration.vibrate(frame);
	}

	/**
	 * Decides what to cut off before the next animation starts. Swimming out is followed by
	 * offscreen, and offscreen by swimming in (see onAnimationFinish). A sound started with
	 * swimming out therefore carries on through offscreen and is stopped only when swimming in
	 * begins.
	 */
	private void stopAnimation(final int animation) {
		if (!Animations.isInPool(animation, Animations.ANIMATION_LISTEN)
				&& !Animations.isInPool(animation, Animations.ANIMATION_TALK)) {
			// we must stop talking voice
			voice.stop();
		}
		if (!Animations.isInPool(animation, Animations.ANIMATION_DANCE)
				|| !musicAnimations.get(0).isPlaying()) {
			// keep the music only when a dance follows while music is still playing
			if (musicAnimations.size() > 0) {
				musicAnimations.get(0).stop();
			}
		}
		if (Animations.ANIMATION_SWIMMING_OUT != animation
				&& Animations.ANIMATION_OFFSCREEN != animation) {
			// animations 3 and 9 keep the current sound
			sound.stop();
		}
		vibration.stop();
	}

	private void checkout() {
		// The rating screen opens only while ShowRating is still true, which is its default. The
		// flag is then written as false with commit, so later calls open Postad instead. The
		// activity finishes either way.
		final SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		if (preferences.getBoolean("ShowRating", true)) {
			startActivity(new Intent(this, Rating.class));
			final SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("ShowRating", false);
			editor.commit();
		} else {
			startActivity(new Intent(this, Postad.class));
		}
		finish();
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		// Only ACTION_DOWN acts, and returning true for every event consumes the whole gesture.
		// The view's tag must be an integer string, which is parsed as the animation id.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final int animation = Integer.valueOf(view.getTag().toString());

			// CRUSH toggles the crush game. The tags 98, 102 and 103 open games through VideoAd,
			// naming the target class. Dance, salto, dolphin and fish-talk animations stop the
			// crush game before they play.
			if (animation == Animations.CRUSH) {
				if (crushController.isAvailable()) {
					crushController.stop();
				} else {
					crushController.start();
				}
			} else if (animation == 98) {
				final Intent intent = new Intent(this, VideoAd.class);
				intent.putExtra("ExtraActivityTarget", BalloonsActivity.class.getName());
				startActivity(intent);
			} else if (animation == 102) {
				final Intent intent = new Intent(view.getContext(), VideoAd.class);
				// The flag is passed as the string "true", not as a boolean.
				intent.putExtra("ExtraTopButtons", "true");
				intent.putExtra("ExtraActivityTarget", LevelsActivity.class.getName());
				startActivity(intent);
			} else if (animation == 103) {
				final Intent intent = new Intent(view.getContext(), VideoAd.class);
				intent.putExtra("ExtraTopButtons", "true");
				intent.putExtra("ExtraActivityTarget", com.selvoro.inapp.quickmatch.LevelsActivity.class.getName());
				startActivity(intent);
			} else {
				if (animation == Animations.DANCE
						|| animation == Animations.ANIMATION_SALTO
						|| animation == Animations.ANIMATION_DOLPHIN
						|| animation == Animations.ANIMATION_FISH_TALKS) {
						crushController.stop();
				}
				playAnimation(animation, 1, false);
			}
		}
		return true;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.addon_1to60:
				showInterstitial(com.selvoro.inapp.a1to60.StartActivity.class.getName());
				break;
			case R.id.addon_house:
				showInterstitial(HouseActivity.class.getName());
				break;
			case R.id.addon_funnysounds:
				showInterstitial(FunnySoundsActivity.class.getName());
				break;
			case R.id.ImageViewMainPreferences:
				startActivity(new Intent(this, UserPreferencesActivity.class));
				break;
		}
	}

	/**
	 * Uses the same ExtraActivityTarget extra as onTouch, so VideoAd opens the named class
	 * afterwards.
	 */
	public void showInterstitial(final String target) {
		final Intent intent = new Intent(this, VideoAd.class);
		intent.putExtra("ExtraActivityTarget", target);
		startActivity(intent);
	}

	@Override
	public void OnRecordStart() {
		// Listen animations keep their repeats in playAnimation, so this loops for as long as
		// recording lasts.
		playAnimation(Animations.ANIMATION_LISTEN[0], FrameAnimation.LOOP, false);
	}

	@Override
	public void OnRecordStop() {
		// Switching to a talk animation makes playAnimation replay the last recording while the
		// talk frames loop.
		playAnimation(Animations.ANIMATION_TALK[0], FrameAnimation.LOOP, false);
	}

	@Override
	public void OnPlayStart(int sequence) {}

	@Override
	public void OnPlayStop(int sequence) {
		// After playback ends, the first wait animation takes over, and playAnimation gives it 2
		// or 3 repeats.
		playAnimation(Animations.ANIMATION_WAIT[0], 1, false);
	}

	@Override
	public void OnError() {
		playAnimation(Animations.ANIMATION_WAIT[0], 1, false);
	}

	@Override
	public void onMusicAnimationFinished(int animation) {
		// Each finished clip returns the character to a short wait.
		playAnimation(Animations.ANIMATION_WAIT_SHORT, 1, false);
	}

}
