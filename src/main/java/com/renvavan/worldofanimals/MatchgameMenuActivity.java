/*
 * Shows four difficulty buttons that fade in together. Each starts MatchGameActivity with the
 * subject received in the "filename" extra and a target count of 8, 12, 16 or 20, and every click
 * then plays a button sound. A banner ad is loaded into the reklam layout. A MediaPlayer owned by
 * the activity serves PlayMusicFromAsset and is released in onDestroy.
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
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MatchgameMenuActivity extends Activity implements OnClickListener{
	private InterstitialAd interstitial;  
    MediaPlayer music;
    int idx=0;
    String subject;
    String filename = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {		
        super.onCreate(savedInstanceState);
        setTitle("Hayvanlar Alemi - Kemal Arslan");        
        setContentView(R.layout.matchgamemenu);                
        // The launching intent must carry extras; subject is passed on unchanged to the game.
        subject=getIntent().getExtras().getString("filename");
        music = new MediaPlayer();        
        Button basic=(Button)findViewById(R.id.btnBasic);
        basic.setOnClickListener(this);
        Button easy=(Button)findViewById(R.id.btnEasy);
        easy.setOnClickListener(this);
        Button normal=(Button)findViewById(R.id.btnNormal);
        normal.setOnClickListener(this);
        Button hard=(Button)findViewById(R.id.btnHard);
        hard.setOnClickListener(this);
        // All four buttons share one Animation instance, so they fade in together.
        Animation spinin=AnimationUtils.loadAnimation(this,R.anim.fade_in);    	    

        basic.setAnimation(spinin);
        easy.setAnimation(spinin);
        normal.setAnimation(spinin);
        hard.setAnimation(spinin);
    	AdView adView=new AdView(this);
    	adView.setAdSize(AdSize.BANNER);
    	adView.setAdUnitId("INSERT_YOUR_AD_UNIT_ID_HERE");
    	LinearLayout reklamlayout=(LinearLayout)findViewById(R.id.reklam);
    	reklamlayout.addView(adView);
    	AdRequest adr=new AdRequest.Builder()
    		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
    		.build();
    	adView.loadAd(adr);
	}
	@Override
	public void onDestroy() {
		// Releases whichever player is current, including one that PlayMusicFromAsset created.
		music.release();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btnBasic)
		{
			gotoMatchgame(filename,8);
		}
		else if(v.getId()==R.id.btnEasy)
		{
			gotoMatchgame(filename,12);
		}
		else if(v.getId()==R.id.btnNormal)
		{
			gotoMatchgame(filename,16);
		}
		else if(v.getId()==R.id.btnHard)
		{
			gotoMatchgame(filename,20);
		}		
		// Reached on every click, after the game activity has been requested.
		PlaySound("menubutton.mp3");
	}
	public void PlayMusicFromAsset(String filename)
	{
			try {
		        // A player is released and replaced only while it is playing. A stopped player
		        // is reset, so that it can take a new data source.
		        if(music.isPlaying()){
		        	music.stop();
		            music.release();
		            music = new MediaPlayer();
		        }
		        music.reset();
	        
			// openFd works only on an asset stored uncompressed. The offset and length are needed
			// because the descriptor points into the package file. Any failure here is swallowed
			// and nothing plays.
			AssetFileDescriptor descriptor = getAssets().openFd("sounds/" + filename);
	        music.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
	        descriptor.close();			
	        // prepare is synchronous, so start runs only once the data is ready.
	        music.prepare();
	        music.start();  			
		} catch (Exception e) {
		}
	}
	private void gotoMatchgame(String filename,int numberofobjects)
	{ 		
		Intent intent=new Intent(this,MatchGameActivity.class);
		Bundle bundle=new Bundle();
		// The game receives subject under "filename" and the chosen count under "numberofobjects".
		bundle.putString("filename",subject);
		bundle.putInt("numberofobjects", numberofobjects);
		intent.putExtras(bundle);		
		startActivity(intent);
	}	
	private void PlaySound(String sound)
	{		
		utils.PlaySoundFromAsset(getBaseContext(),"sounds",sound);		
	}	
}
