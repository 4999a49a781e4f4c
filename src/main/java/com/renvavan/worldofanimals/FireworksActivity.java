/*
 * Plays a bundled fireworks video from the raw resources under a banner ad. When playback ends,
 * the completion callback closes the screen. A MediaPlayer field is created at start and released
 * in onDestroy. PlayMusicFromAsset can load a file from the "sounds" assets folder into that
 * player.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FireworksActivity extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener,MediaPlayer.OnCompletionListener {
	VideoView rewardvideo;
	MediaPlayer music;
	Button back;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fireworks);  
		// NOSENSOR stops the screen from rotating with the device while the video plays.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		music = new MediaPlayer();
		rewardvideo = (VideoView) this.findViewById(R.id.vvShow);
		// When the video ends, onCompletion calls finish.
		rewardvideo.setOnCompletionListener(this);
		
		AdView adView = new AdView(this);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		LinearLayout reklamlayout= (LinearLayout)findViewById(R.id.reklam);
		reklamlayout.addView(adView);
		AdRequest adr = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();
		adView.loadAd(adr);
		playvideo();
		}

	public void playvideo() {
   
		// The android.resource URI combines the package name with the raw resource id so VideoView
		// can open the file from inside the app.
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/"+R.raw.fireworks);
		rewardvideo.setVideoURI(uri);
		rewardvideo.requestFocus();
		rewardvideo.start();
        
}
	public void PlayMusicFromAsset(final String filename)
	{
		
		try
		{
			// A player that is still playing is stopped, released and replaced, because
			// setDataSource needs a player in its idle state.
			if (music.isPlaying())
			{
				music.stop();
				music.release();
				music = new MediaPlayer();
			}
			
			AssetFileDescriptor descriptor = getAssets().openFd("sounds/" + filename);
			music.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			// The descriptor can be closed once setDataSource returns, since the player holds its
			// own reference to the data.
			descriptor.close();

			music.prepare();
			music.start();
		}
		catch(Exception ex)
		{
			
		}
	}
	@Override
	protected void onDestroy() {
		// This frees the player's native resources, so the field must not be used after this.
		music.release();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onInit(int status) {
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Reached only through the VideoView listener set in onCreate.
		finish();
		}
}
