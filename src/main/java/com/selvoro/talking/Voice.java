/*
 * Records microphone audio into a single in-memory clip and plays it back, switching an optional
 * ImageView between listening, recording and stopped images and reporting progress through
 * OnVoiceListener. listen runs a read loop on a Timer thread that starts capturing either at once
 * (touch mode) or when a sample reaches amplitudeLimit, and ends on touch release, a silence
 * timeout or a 15 second cap; the clip is then stored in a slot. play streams a slot to an
 * AudioTrack on another Timer thread and stops at a marker that can trim trailing silence.
 * Listener callbacks are posted to the Handler of the thread that built the object.
 * readPreferences should run before listen, since amplitudeLimit and voiceQuietTime otherwise stay
 * 0.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Voice implements View.OnTouchListener
{
	public static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Sample rates probed once by checkFrequencies.
	 */
	private static final int[] AUDIO_FREQUENCIES = new int[] {8000, 11025, 16000, 22050, 24000, 32000, 40000, 44100, 48000};
	public static final int AUDIO_FREQUENCY_DEFAULT = AUDIO_FREQUENCIES[0];
	/**
	 * One-element arrays so updateFrequencies can swap an unsupported rate for
	 * AUDIO_FREQUENCY_DEFAULT in place; listen records at AUDIO_FREQUENCY_IN[0].
	 */
	public static final int[] AUDIO_FREQUENCY_IN = new int[] {AUDIO_FREQUENCIES[0]};
	public static final int[] AUDIO_FREQUENCY_OUT = new int[] {AUDIO_FREQUENCIES[1]};
	/**
	 * Shared by all instances; an empty map means no probe has run yet, so probing happens when
	 * the first Voice is built.
	 */
	private static HashMap<Integer, Boolean> audioFrequencyInWorking = new HashMap<Integer, Boolean>();
	private static HashMap<Integer, Boolean> audioFrequencyOutWorking = new HashMap<Integer, Boolean>();
	
	/**
	 * Longest recording in milliseconds before the cap timer ends the loop.
	 */
	private static final int RECORD_MAX_TIME = 15000;
	public static final int AMPLITUDE_MAXIMUM = 22000;
	public static final int AMPLITUDE_MEDIUM = 10000;
	public static final int AMPLITUDE_VERY_QUIET = 2500;
	/**
	 * Divides the listen-time setting into voiceQuietTime and multiplies it back into the samples
	 * trimmed on playback; a setting of 4 gives 4 * 1000 / 4 = 1000 ms of silence and a
	 * 4000-sample trim.
	 */
	private static final int VOICE_TOO_LONG_CUTTER = 4;
	/**
	 * Only one clip slot exists, so every recording overwrites slot 0.
	 */
	private static final int VOICE_MAXIMUM = 1;
	private static final int VOICE_QUIET_TIME_DEFAULT = VOICE_TOO_LONG_CUTTER;
	public static final String INTENT_EXTRA_AUTO = "auto";
	
	/**
	 * The status values double as indexes: timerListen[0] runs the loop, [1] is the length cap,
	 * [2] the silence timeout, and imagePool is indexed the same way.
	 */
	private static final int STATUS_LISTEN = 0;
	private static final int STATUS_RECORDING = 1;
	private static final int STATUS_STOP = 2;
	
	public  int amplitudeLimit;
	public  int voiceQuietTime;
	
	private Handler handler = new Handler();
	private Timer[] timerListen = new Timer[3];
	private Timer[] timerPlay = new Timer[VOICE_MAXIMUM];
	
	private Activity activity;
	
	private ArrayList<ArrayList<Short>> voices = new ArrayList<ArrayList<Short>>();
	private HashMap<Integer, Boolean> voicesCut = new HashMap<Integer, Boolean>();
	private int voiceId = 1;
	
	private static final int[] imagePool = {R.drawable.btn_talk_listening, R.drawable.btn_talk_recording, R.drawable.btn_talk_talking};
	/**
	 * Shared across instances; -1 means no automatic level has been set, so readPreferences falls
	 * back to AMPLITUDE_MEDIUM.
	 */
	private static int amplitudeLimitAutomatically = -1;
	private static final int AMPLITUDE_LIMIT_AUTOMATICALLY = -1;
	
	private boolean quietMode;
	public  boolean isListening;
	protected boolean isRecording;
	private boolean random;
	
	private int status;
	/**
	 * -1 matches no status, so the first setImage call always applies its image.
	 */
	private int lastStatus = -1;
	
	private ImageView imageView;
	private AudioTrack audioTrack;
	private OnVoiceListener onVoiceListener;

	private int sequence = -1;
	
	public Voice(Activity activity, ImageView imageView)
	{
		this.activity = activity;
		this.imageView = imageView;
		for(int i = 0; i < VOICE_MAXIMUM; i++)
		{
			// Each slot starts with one zero sample, so isVoiceIDValid(0) is true before anything
			// is recorded.
			ArrayList<Short> temp = new ArrayList<Short>(1);
			temp.add((short) 0);
			voices.add(temp);
			voicesCut.put(i, true);
		}
		if(audioFrequencyInWorking.size() == 0)
		{
			checkFrequencies();
			updateFrequencies();
		}
		if(imageView != null) imageView.setOnTouchListener(this);
	}
	
	public void readPreferences()
	{
		SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		
		// The stored listen setting is in seconds; e.g. "8" gives 8 * 1000 / 4 = 2000 ms of
		// silence before the loop ends.
		voiceQuietTime = (Integer.valueOf(preferences.getString(activity.getString(R.string.preferences_voice_listen_key), String.valueOf(VOICE_QUIET_TIME_DEFAULT))) * 1000) / VOICE_TOO_LONG_CUTTER;
		
		// A sensitivity of -1 means automatic: the level from setAmplitudeLimitAutomatically is
		// used when set, otherwise AMPLITUDE_MEDIUM.
		amplitudeLimit = Integer.valueOf(preferences.getString(activity.getString(R.string.preferences_voice_sensity_key), String.valueOf(AMPLITUDE_LIMIT_AUTOMATICALLY)));
		if(amplitudeLimit == AMPLITUDE_LIMIT_AUTOMATICALLY)
		{
			if(amplitudeLimitAutomatically == -1) 	amplitudeLimit = AMPLITUDE_MEDIUM;
			else 									amplitudeLimit = amplitudeLimitAutomatically;
		}
	}
	
	public void listen(final boolean record)
	{
		// stop() sets status to STATUS_STOP and cancels playback, so a loop still running from an
		// earlier listen ends and discards its clip. Loops share one timer thread, so the new one
		// starts only after it.
		stop();
		
		// The loop timer is created once and reused for every listen call.
		if(timerListen[STATUS_LISTEN] == null) timerListen[STATUS_LISTEN] = new Timer();
		timerListen[STATUS_LISTEN].schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
	            int buffersizebytes = AudioRecord.getMinBufferSize(AUDIO_FREQUENCY_IN[0], AudioFormat.CHANNEL_IN_MONO, AUDIO_ENCODING);
	            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
	            		AUDIO_FREQUENCY_IN[0], AudioFormat.CHANNEL_IN_MONO, AUDIO_ENCODING,
	            		buffersizebytes);
	            quietMode = false;
	            // The buffer length is the byte count used as a short count, so each read asks for
	            // up to that many samples.
	            short[] buffer = new short[buffersizebytes];
	            ArrayList<Short> voice = new ArrayList<Short>();
            	
	            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
	            {
					isRecording = record;
					isListening = true;
					
					status = STATUS_LISTEN;
	            	
					if(!isRecording)
					{
						handler.post(new Runnable() 
						{
							@Override
							public void run() 
							{
								setImage(STATUS_LISTEN);
							}
						});
					}
	            	audioRecord.startRecording();
	            	audioRecord.read(buffer, 0, buffersizebytes); // first buffer is discarded
	            	while(isListening)
		            {	
		            	int bufferReadResult = audioRecord.read(buffer, 0, buffersizebytes);
		            	for (int i = 0; i < bufferReadResult; i++) 
		                {
		            		// Only positive peaks at or above the limit start an automatic
		            		// recording; in touch mode the first sample starts it, and that sample
		            		// is stored by the check just below.
		            		if(status == STATUS_LISTEN && (buffer[i] >= amplitudeLimit || isRecording))
		            		{
		            			status = STATUS_RECORDING;
		                		// The cap timer is created on the handler thread; when it fires it
		                		// also cancels any pending silence timeout so only it ends the
		                		// loop.
		                		handler.post(new Runnable() 
								{
									@Override
									public void run() 
									{
										setImage(STATUS_RECORDING);
										if(onVoiceListener != null) onVoiceListener.OnRecordStart();
										timerListen[STATUS_RECORDING] = new Timer();
				    					timerListen[STATUS_RECORDING].schedule(new TimerTask() 
				    					{
											@Override
											public void run() 
											{
												if(timerListen[STATUS_STOP] != null) timerListen[STATUS_STOP].cancel();
												isListening = false;
											}
				    					}, RECORD_MAX_TIME);
									}
								});
		            		}
		            		if(status == STATUS_RECORDING)
		            		{
		            			voice.add(buffer[i]);
	            				// Silence detection runs only in automatic mode; a touch recording
	            				// ends when ACTION_UP clears isListening.
	            				if(!isRecording) 
	            				{
	            					// Every sample counts: a quiet one arms the timeout once, and
	            					// any sample at or above the limit cancels it, so the next
	            					// quiet sample starts a full new wait.
	            					if(buffer[i] < amplitudeLimit) quietMode(true);
	            					else quietMode(false);
	            				}
		            		}
		                }
		            }
	            	
	            	if(timerListen[STATUS_RECORDING] != null) timerListen[STATUS_RECORDING].cancel();
			    	if(timerListen[STATUS_STOP] != null) timerListen[STATUS_STOP].cancel();
			    	audioRecord.stop();
			    	audioRecord.release();			   	
	            	// Status LISTEN here means nothing crossed the limit, so no slot changes but
	            	// OnRecordStop still fires.
	            	if(status != STATUS_STOP)
	            	{
	            		if(status == STATUS_RECORDING)
	            		{	
	            			// With a single slot the id wraps to 0: from 1 it goes to 2 and then
	            			// 0, from 0 to 1 and then 0.
	            			voiceId++;
	            			if(voiceId >= VOICE_MAXIMUM) voiceId = 0;
	            			voices.get(voiceId).clear();
	            			voices.set(voiceId, voice);
	            			// Touch recordings are stored uncut; automatic ones are marked for
	            			// trimming because they end with the silence that stopped them.
	            			if(isRecording) 	voicesCut.put(voiceId, false);
	            			else				voicesCut.put(voiceId, true);
	            		}
	            		status = STATUS_STOP;
						handler.post(new Runnable() 
			        	{
							@Override
							public void run() 
							{
				    			// Runs on the handler thread so the stopped image and OnRecordStop
				    			// follow all earlier posted UI updates.
				    			stop();
				    			if(onVoiceListener != null) onVoiceListener.OnRecordStop();
							}
						});
	            	}
	            }
	            else audioRecord.release();
			}
		}, 0L);
	}
	
	private void quietMode(boolean quiet)
	{
		if(quiet && !quietMode)
		{
			quietMode = true;
			// Only one silence timer is armed at a time, since a new one is made only when quiet
			// mode was off and going loud cancels the current one.
			timerListen[STATUS_STOP] = new Timer();
			timerListen[STATUS_STOP].schedule(new TimerTask() 
			{
				@Override
				public void run() 
				{
					isListening = false;
				}
			}, voiceQuietTime);
		}
		else if(!quiet && quietMode)
		{
			if(timerListen[STATUS_STOP] != null) timerListen[STATUS_STOP].cancel();
			quietMode = false;
		}
	}
	
	private void checkFrequencies()
	{
		// A rate whose recorder or track constructor throws IllegalArgumentException is marked as
		// not working; each probe object is released at once.
		for(int i = 0; i < AUDIO_FREQUENCIES.length; i++)
		{
			try
			{
				AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
																 AUDIO_FREQUENCIES[i],
																 AudioFormat.CHANNEL_IN_MONO,
																 AUDIO_ENCODING,
																 AudioRecord.getMinBufferSize(AUDIO_FREQUENCIES[i],
																		 					  AudioFormat.CHANNEL_IN_MONO,
																		 					  AUDIO_ENCODING));
				audioRecord.release();
				
				audioFrequencyInWorking.put(AUDIO_FREQUENCIES[i], true);
			}
			catch (IllegalArgumentException e) { audioFrequencyInWorking.put(AUDIO_FREQUENCIES[i], false); }
			
			try
			{
				AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
													           AUDIO_FREQUENCIES[i],
																AudioFormat.CHANNEL_OUT_MONO,
																AUDIO_ENCODING,
																AudioTrack.getMinBufferSize(AUDIO_FREQUENCIES[i],
																							AudioFormat.CHANNEL_OUT_MONO,
																							AUDIO_ENCODING),
																AudioTrack.MODE_STREAM);
				audioTrack.release();
				audioFrequencyOutWorking.put(AUDIO_FREQUENCIES[i], true);
			}
			catch (IllegalArgumentException e) { audioFrequencyOutWorking.put(AUDIO_FREQUENCIES[i], false); }
		}
	}
	
	private void updateFrequencies()
	{
		for(int i = 0; i < AUDIO_FREQUENCY_IN.length; i++)
		{
			// Every probed rate has an entry, so the lookup never returns null for these values.
			if(!audioFrequencyInWorking.get(AUDIO_FREQUENCY_IN[i])) AUDIO_FREQUENCY_IN[i] = AUDIO_FREQUENCY_DEFAULT;
		}
		
		for(int i = 0; i < AUDIO_FREQUENCY_OUT.length; i++)
		{
			if(!audioFrequencyOutWorking.get(AUDIO_FREQUENCY_OUT[i])) AUDIO_FREQUENCY_OUT[i] = AUDIO_FREQUENCY_DEFAULT;
		}
	}
	
	public void play(final int voiceId, final int frequencyOut, final int sequence)
	{
		// The field only records the latest sequence for getSequence; callbacks use the parameter
		// captured for this call.
		this.sequence = sequence;
		
		stop();
		
		// A slot out of range or empty reports OnPlayStop, posted like every other callback. A
		// negative id throws.
		if(voiceId >= VOICE_MAXIMUM || voices.get(voiceId).size() == 0)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(onVoiceListener != null) onVoiceListener.OnPlayStop(sequence);
				}
			});
			return;
		}
		
		// stopPlaying has already cancelled any earlier play timer, so a task not yet started
		// never plays.
		timerPlay[0] = new Timer();
		timerPlay[0].schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				// The last clip's player was stopped by stop(); it is released before the next.
				if(audioTrack != null) audioTrack.release();
				audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
											frequencyOut,
											AudioFormat.CHANNEL_OUT_MONO,
									   		AUDIO_ENCODING,
									   		AudioTrack.getMinBufferSize(frequencyOut,
									   									AudioFormat.CHANNEL_OUT_MONO,
									   									AUDIO_ENCODING),
									   		AudioTrack.MODE_STREAM);
				audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
				// The marker sits before the trimmed tail; e.g. 20000 samples with voiceQuietTime
				// 1000 and cutting on gives 20000 - 4000 = 16000, so playback stops 4000 samples
				// early; uncut clips mark their full length.
				audioTrack.setNotificationMarkerPosition(voices.get(voiceId).size() - (voicesCut.get(voiceId) ? voiceQuietTime * VOICE_TOO_LONG_CUTTER : 0));
				audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() 
				{       	
					@Override
					public void onPeriodicNotification(AudioTrack track){}
		            
					@Override
		            public void onMarkerReached(final AudioTrack audioTrack) 
					{
						// Stopping and flushing drops whatever of the clip remains after the
						// marker, then OnPlayStop reports the end.
						if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
						{
							audioTrack.stop();
						}
						audioTrack.flush();
		            	
						handler.post(new Runnable() 
						{
							@Override
							public void run() 
							{
				            	if(onVoiceListener != null) onVoiceListener.OnPlayStop(sequence);
							}
						});
		            }
				});
				
				// The boxed samples are copied into a primitive array because AudioTrack.write
				// takes short[].
				short[] voicePlay = new short[voices.get(voiceId).size()];
				for(int i = 0; i < voices.get(voiceId).size(); i++)
				{
					voicePlay[i] = voices.get(voiceId).get(i);
				}
				
				if(audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
				{
					audioTrack.play();		
					// In stream mode write blocks until the data is queued, so OnPlayStart is
					// posted before it, ahead of the marker's OnPlayStop.
					handler.post(new Runnable() 
					{
						@Override
						public void run() 
						{
							if(onVoiceListener != null) onVoiceListener.OnPlayStart(sequence);
						}
					});
					audioTrack.write(voicePlay, 0, voicePlay.length);
				}
				else
				{
					// An uninitialized track reports OnError and never OnPlayStop.
					handler.post(new Runnable() 
					{
						@Override
						public void run() 
						{
							if(onVoiceListener != null) onVoiceListener.OnError();
						}
					});
				}
			}
		}, 0L);
	}
	
	public void stop()
	{
		stopListening();
		stopPlaying();
		System.gc();
	}
	
	private void stopListening()
	{
		// Setting STATUS_STOP before clearing isListening makes a running loop skip saving its
		// clip and posting OnRecordStop.
		status = STATUS_STOP;
		isListening = false;
		setImage(STATUS_STOP);
	}
	
	private void stopPlaying()
	{
		// Timer.cancel stops pending tasks but does not interrupt one already running.
		for (Timer t : timerPlay)
		{
			if (t != null) 
			{
				t.cancel();
			}
		}
		if (audioTrack != null)
		{
			if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
			{
				audioTrack.stop();
			}
			audioTrack.flush();
		}
	}
	
	public void release()
	{
		// Ends a running listening loop, which then releases its recorder and keeps no clip.
		stopListening();
		// Cancels the loop, cap and silence timers.
		for (Timer t : timerListen)
		{
			if (t != null) t.cancel();
		}
		if (audioTrack != null)
		{
			audioTrack.release();
			audioTrack = null;
		}
	}
	
	private void setImage(int status)
	{
		// Skips setImageResource when the status has not changed since the last call.
		if(status != lastStatus)
		{
			lastStatus = status;
			if(imageView != null) imageView.setImageResource(imagePool[status]);
		}
	}
	
	public void setAmplitudeLimitAutomatically(int amplitude)
	{
		// Static, so the value applies to every instance, but only at its next readPreferences and
		// only while sensitivity is set to automatic.
		amplitudeLimitAutomatically = amplitude;
	}
	
	public int getLastVoiceID()
	{
		return voiceId;
	}
	
	public int getVoiceLength()
	{
		return VOICE_MAXIMUM;
	}
	
	public int getSequence()
	{
		return sequence;
	}
	
	public void setRandom(boolean random)
	{
		this.random = random;
	}
	
	public boolean getRandom()
	{
		return random;
	}
	
	public boolean isVoiceIDValid(int id)
	{
		// An id at or beyond the slot count is invalid; e.g. getLastVoiceID returns 1 before any
		// recording, which this reports as invalid.
		return id < VOICE_MAXIMUM ? voices.get(id).size() > 0 : false;
	}
	
	public void setOnVoiceListener(OnVoiceListener onVoiceListener)
	{
		this.onVoiceListener = onVoiceListener;
	}
	
	public interface OnVoiceListener
	{
		public void OnPlayStart(int sequence);
		public void OnPlayStop(int sequence);
		public void OnRecordStart();
		public void OnRecordStop();
		public void OnError();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
    {
    	switch(event.getAction())
    	{		
    	case MotionEvent.ACTION_DOWN:
    		// A press during automatic listening turns the running loop into a touch recording:
    		// the next sample starts capture, silence detection stops, and the clip is stored
    		// uncut.
    		if(isListening)	isRecording = true;
    		else			listen(true);
    		break;
    	case MotionEvent.ACTION_UP:
    		isListening = false;
    		break;
    	}
    	
    	// Consuming ACTION_DOWN is what lets this listener receive the matching ACTION_UP.
    	return true;
    }
}
