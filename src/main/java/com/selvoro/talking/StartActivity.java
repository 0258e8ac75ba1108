/*
 * Runs an opening screen that shows promotions and an animation while sampling the microphone,
 * then passes a voice level to MainActivity. When MyApplication.Ads is false it forwards straight
 * to MainActivity and finishes, which is why every later lifecycle method checks the same flag
 * before touching ad or frameAnimation. Otherwise onStart starts a thread that keeps the loudest
 * sample in voiceSensity until isRecording is cleared, and checkout, reached by a tap or Back,
 * turns that peak into the extra passed to MainActivity. onCreate also launches Pread for a
 * result, and its return opens AppList.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.api.GoogleAnalytics;
import com.selvoro.marketing.Ad;
import com.selvoro.marketing.AppList;
import com.selvoro.marketing.OtherApps;
import com.selvoro.marketing.Pread;
import com.selvoro.marketing.UserInfos;
import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.util.ArrayList;

public class StartActivity extends Activity implements View.OnClickListener {

	/**
	 * Images per row in setInApps; the last row is padded to this count.
	 */
	private static final int ITEMS_PER_LINE 	= 6;
	
	private Ad ad 								= null;
	/**
	 * Peak 16-bit sample seen since onStart, written by the recording thread and read by checkout.
	 */
	private int voiceSensity 					= 0;
	private FrameAnimation frameAnimation 		= null;
	/**
	 * volatile so the recording thread sees the stop request made on the main thread.
	 */
	private volatile boolean isRecording 		= false;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		if (MyApplication.Ads) {
			setContentView(R.layout.start);
			findViewById(R.id.ImageViewStartButton).setOnClickListener(this);		
			findViewById(R.id.ImageViewStartAnimation).setOnClickListener(this);		
			setInApps((LinearLayout)findViewById(R.id.LinearLayoutStartInApps));
			new OtherApps(this, new WebView[] {
				(WebView)findViewById(R.id.WebViewAdStart1), 
				(WebView)findViewById(R.id.WebViewAdStart2)
			});
			frameAnimation = new FrameAnimation(this, (ImageView)findViewById(R.id.ImageViewStartAnimation), "start");
			frameAnimation.loadResource();
			ad = new Ad(this, (LinearLayout)findViewById(R.id.LinearLayoutStartAd));
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// Request code 1 is what onActivityResult checks to open AppList once Pread returns.
			startActivityForResult(new Intent(this, Pread.class), 1);			
		} else {
			// The start screen is skipped entirely, and finish removes it so it is not returned
			// to.
			startActivity(new Intent(this, MainActivity.class));
			finish();			
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.activityStart(this);
		if (MyApplication.Ads) {
			// Each start samples afresh: the peak is reset and a new recording thread begins.
			voiceSensity = 0;
			isRecording = true;
			// Records the microphone and keeps the peak level as the voice sensitivity
			Thread thread = new Thread() {
				public void run() {
					int buffersizebytes = AudioRecord.getMinBufferSize(Voice.AUDIO_FREQUENCY_DEFAULT, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
					AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, Voice.AUDIO_FREQUENCY_DEFAULT, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffersizebytes);                       
					if(audioRecord.getState()==AudioRecord.STATE_INITIALIZED) {   
						audioRecord.startRecording();
						short[] buffer = new short[buffersizebytes];
				        int audioStatus = audioRecord.read(buffer,0,buffersizebytes);
						while (isRecording) {
							audioStatus = audioRecord.read(buffer,0,buffersizebytes);
							// audioStatus is the number of shorts read; a negative error code
							// makes this scan run zero times.
							for (int i = 0; i < audioStatus; i++){
								if (buffer[i] > voiceSensity) {
									voiceSensity = buffer[i];
								}
							}
						}
						audioRecord.stop();
					}       
					// The thread releases its own recorder, so a read is never cut off, and a
					// screen stopped before the recorder was made still frees it.
					audioRecord.release();
				}
			};
			thread.start();
			ad.start(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyApplication.Ads) {
			frameAnimation.play(0, FrameAnimation.LOOP);
			ad.resume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (MyApplication.Ads) {
			frameAnimation.stop();
			ad.pause();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.activityStop(this);
		if (MyApplication.Ads) {
			stopAudioRecording();
			ad.stop();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (MyApplication.Ads) ad.destroy(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The result code is not checked, so AppList opens however Pread finished.
		if (requestCode == 1) {
			intent = new Intent(this, AppList.class);
			intent.putExtra("CallBy", "FirstAd"); 
			startActivity(intent);
		}
	}
	
	private void setInApps(LinearLayout linearLayout) {
		// Two dp of padding converted to pixels and rounded, e.g. density 1.5 gives (int) 3.5 = 3
		// px.
		final float scale 							= getResources().getDisplayMetrics().density;
		final int paddingDensityPixel 				= (int) (2 * scale + 0.5f);
		final ArrayList<Integer> imagePool 			= new ArrayList<Integer>();
		ArrayList<LinearLayout> linearLayoutPool 		= new ArrayList<LinearLayout>();
		
		for (int integer: Hub.IMAGE_POOL) imagePool.add(integer);
		// The added image is last, so its click opens a web page instead of VideoAd.
		imagePool.add(R.drawable.facebook_logo);
		
		for (int i = 0;i < imagePool.size(); i++) {
			final int position = i;
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
			imageView.setImageResource(imagePool.get(i));
			imageView.setPadding(paddingDensityPixel, paddingDensityPixel, paddingDensityPixel, paddingDensityPixel);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position + 1 == imagePool.size()) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://android.vendor.example/android/ad/facebook/redirect.pl?" + UserInfos.UserParams(StartActivity.this))));
					} else {
						Intent intent = new Intent();
						intent.setClass(v.getContext(), VideoAd.class);
						intent.putExtra("ExtraActivityTarget", Hub.INTENT_POOL[position]);
						// An extra is added only when the pool entry holds exactly a key and a
						// value.
						if (Hub.INTENT_EXTRA_POOL[position].length == 2) {
							intent.putExtra(Hub.INTENT_EXTRA_POOL[position][0], Hub.INTENT_EXTRA_POOL[position][1]);
						}
						startActivity(intent);
					}
				}
			});
			// A new row starts every sixth item; with eight images, rows start at i = 0 and i = 6,
			// and the second row gets two images plus four empty views.
			if (i % ITEMS_PER_LINE == 0) {
				LinearLayout linearLayoutTmp = new LinearLayout(this);
				linearLayoutTmp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
				linearLayoutPool.add(linearLayoutTmp);
			}
			linearLayoutPool.get(linearLayoutPool.size() - 1).addView(imageView);
			if (i + 1 == imagePool.size()) {
				// Fill the last row with empty views so its items keep the same width
				for (int ii = linearLayoutPool.get(linearLayoutPool.size() - 1).getChildCount(); ii < ITEMS_PER_LINE; ii++) {
					ImageView imageViewTmp = new ImageView(this);
					imageViewTmp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
					linearLayoutPool.get(linearLayoutPool.size() - 1).addView(imageViewTmp);
				}
			}
		}
		
		for (LinearLayout lLayout : linearLayoutPool) linearLayout.addView(lLayout);
	}
	
	private void checkout() {
		// The isFinishing guard keeps a second tap or Back press from launching MainActivity
		// again.
		if (isFinishing() == false) {
			stopAudioRecording();
			// The peak is raised to a floor, pushed a tenth of the way toward 32767, the 16-bit
			// maximum, and capped. With a peak of 2000 above the floor: (32767 - 2000) / 100 = 307
			// in integer division, times 10 is 3070, giving 5070 before the cap.
			if (voiceSensity < Voice.AMPLITUDE_VERY_QUIET) voiceSensity = Voice.AMPLITUDE_VERY_QUIET;
			voiceSensity += (32767 - voiceSensity) / 100 * 10;
			if (voiceSensity > Voice.AMPLITUDE_MAXIMUM) voiceSensity = Voice.AMPLITUDE_MAXIMUM;
			Intent intent = new Intent(StartActivity.this, MainActivity.class);
			intent.putExtra(Voice.INTENT_EXTRA_AUTO, voiceSensity);
			startActivity(intent);
			frameAnimation.stop();
			finish();
		}
	}
	
	private void stopAudioRecording() {
		// The recording thread sees the cleared flag, then stops and releases its recorder; a
		// second call, such as onStop after checkout, changes nothing.
		isRecording = false;
	}
	
	@Override
	public void onBackPressed() {
		checkout();
	}
	
	@Override
	public void onClick(View view) {
		checkout();
	}
}
