/*
 * Shows a grid of animals from animalslistAdapter with a banner ad and looping background music.
 * Each tap plays a click and opens TestActivity for the tapped grid position. The music player is
 * made fresh on each resume and released on each pause.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HayvanlarListesiActivity extends Activity implements OnItemClickListener {

	GridView gv;
	int screenwidth = 600;
	int currentid=0;
	ImageView currentimage=null; 
	String submenu="";
	MediaPlayer music;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		music = new MediaPlayer();
		 
	    setContentView(R.layout.animalslistmain);
	    gv = (GridView)findViewById(R.id.gridView);
	    screenwidth=utils.getScreenWidth(this);
	    
	    gv.setOnItemClickListener(this);
	    submenu="animals";
	    
	    AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        LinearLayout reklamlayout = (LinearLayout) findViewById(R.id.reklam);
        reklamlayout.addView(adView);
		AdRequest adr = new AdRequest.Builder()
         					 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
         					 .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
         					 .build();
        adView.loadAd(adr);

	    // The adapter gets the application context and the "animals" submenu.
	    gv.setAdapter(new animalslistAdapter(getApplicationContext(), submenu));
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parentView, View iv, int position, long id) {
		utils.PlaySoundFromAsset(this, "sounds", "button.mp3");
		LoadAndShowFile(1, position);
	}

	/**
	 * Every tap opens TestActivity with the fixed filename "animals", the given activity type (1
	 * from onItemClick) and the tapped position, with sender "test".
	 */
	private void LoadAndShowFile(int activitytype, int imagepos) {
		Intent vi;
		vi = new Intent(this, TestActivity.class);
		Bundle bundle = new Bundle();

		bundle.putString("filename", "animals");
		bundle.putInt("activitytype", activitytype);
		bundle.putInt("position", imagepos);
		bundle.putString("sender", "test");
		vi.putExtras(bundle);
		startActivity(vi);
	}

	/**
	 * Same replace-or-reuse rule as in the other activities, but the track loops until onPause
	 * stops it; failures are swallowed.
	 */
	public void PlayMusicFromAsset(String filename) {
		try {
			if (music.isPlaying()) {
				music.stop();
				music.release();
				music = new MediaPlayer();
			}
			AssetFileDescriptor descriptor;
			descriptor = getAssets().openFd("sounds/" + filename);
			music.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			music.prepare();
			music.setLooping(true);
			music.start();
		} catch (Exception e) {

		}
	}

	public void onResume() {
		super.onResume();
		// A new player each resume, since onPause releases the old one; the one made in onCreate
		// is released here.
		music.release();
		music = new MediaPlayer();
		PlayMusicFromAsset("zeminmuzigi.mp3");
	}

	/**
	 * Stops the player only if it is playing, then always releases it; onResume builds the next
	 * one.
	 */
	public void onPause() {
		super.onPause();
		if (music.isPlaying()) {
			music.stop();
		}
		music.release();
	}

}
