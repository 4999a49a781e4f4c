/*
 * Shows the puzzle's start menu. The two buttons launch JigsawActivity at "easy" or "hard", and
 * the two checkboxes decide whether the puzzle offers the full-picture button and numbered pieces.
 * Every click on a registered control plays a menu sound through utils. A banner ad loads at
 * creation. The music player made in onCreate is released in onDestroy.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class JigsawMenuActivity extends Activity  implements OnClickListener{
/**
 * Player that PlayMusicFromAsset either resets or replaces.
 */
MediaPlayer music;	
int idx =0;
CheckBox showpictures,numberpictures;

private InterstitialAd interstitial;
	
@Override 	
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setTitle("World of Animals - Ali Demir");
	setContentView(R.layout.jigsawmenu);
	music = new MediaPlayer();		
	Button starteasy = (Button) findViewById(R.id.btnStarteasy);starteasy.setOnClickListener(this);
	Button starthard = (Button) findViewById(R.id.btnStarthard);starthard.setOnClickListener(this);
	showpictures = (CheckBox) findViewById(R.id.chkShowpicture);showpictures.setOnClickListener(this);
	numberpictures =  (CheckBox) findViewById(R.id.chkShownumbers); numberpictures.setOnClickListener(this);
	
	// One fade-in animation is shared by all four controls.
	Animation spinin = AnimationUtils.loadAnimation(this,R.anim.fade_in);	
	starteasy.setAnimation(spinin);
	starthard.setAnimation(spinin);
	showpictures.setAnimation(spinin);
	numberpictures.setAnimation(spinin);
	
	AdView adView = new AdView(this);
    // Set the ad size and ad unit ID.
    adView.setAdSize(AdSize.BANNER);
    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
    
    LinearLayout reklamlayout = (LinearLayout) findViewById(R.id.reklam);
    reklamlayout.addView(adView);
    AdRequest adr = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
    adView.loadAd(adr);
	
    
}

@Override
public void onDestroy() {
	music.release();
	super.onDestroy();
}

/**
 * The checkboxes are routed here as well, so ticking one also plays the menu sound. On the level
 * buttons, the sound starts after the game activity is requested.
 */
public void onClick(View v) {
    if (v.getId()==R.id.btnStarteasy) {
    	  gotoJigsaw("easy");
	}
	if (v.getId()==R.id.btnStarthard) {
		  gotoJigsaw("hard");
	}
	PlaySound("menubutton.mp3");
}

public void PlayMusicFromAsset (String filename){
  // Any exception, from a missing asset to a failed prepare, is caught and ignored, so playback
  // just does not happen.
  try{
     // A player that is still playing is dropped and replaced, so the new file starts on a fresh
     // player. One that has finished is reset, so it can take a new file.
     if (music.isPlaying())
     {
       music.stop();
       music.release();
       music = new MediaPlayer();
     }
     music.reset();

    // Opens the file from the "sounds" folder and passes its offset and length, because an asset
    // can sit inside a larger file.
    AssetFileDescriptor descriptor = getAssets().openFd("sounds/" + filename);
    music.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(), descriptor.getLength());
    descriptor.close();
    music.prepare();
    music.start();

  }catch (Exception e){}  
}

/**
 * Builds the extras that JigsawActivity reads. "numberpictures" is always put, while
 * "showpictures" is put only when its box is ticked; a missing boolean reads as false, so the
 * receiver still gets the checkbox state. The image folder is fixed to the animals set.
 */
private void gotoJigsaw(String level){
	Intent intent = new Intent(this, JigsawActivity.class);
	Bundle bundle = new Bundle();
	boolean showpicturestate = false;
	boolean shownumbersstate = false;
	if (showpictures.isChecked()){ showpicturestate = true; }
	if (numberpictures.isChecked()){ shownumbersstate = true; }	
	if (showpictures.isChecked()){ bundle.putBoolean("showpictures", showpicturestate); }
		bundle.putBoolean("numberpictures", shownumbersstate);			
		bundle.putString("level", level);
	bundle.putString("submenu","myimages/animals");
	intent.putExtras(bundle);
	startActivity(intent);     
}

private void PlaySound(String sound){
    utils.PlaySoundFromAsset(getBaseContext(),"sounds",sound);
}

}
