/*
 * Shows the animals subject menu, where each picture button starts one learning or game activity.
 * The subject name and activity-specific settings travel in a Bundle. onCreate wires the buttons,
 * attaches a banner ad and starts loading an interstitial. onResume and onPause create and release
 * a looping background player, so the music field holds a working MediaPlayer only between those
 * two calls. Every click also plays a short menu sound.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WorldofAnimalsActivity extends Activity implements View.OnClickListener
{
	MediaPlayer music;
    String subject;
    int idx = 0;
    private InterstitialAd interstitial;
  
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setTitle("World of Animals - Jane Doe");
        
        setContentView(R.layout.selectedsubjectmenu);
        // Passed as the 'filename' extra to most screens opened from this menu.
        subject = "animals";
        // Created so that onResume has a player to release the first time it runs.
        music = new MediaPlayer();
        
        InitVars();
        
        
    	// admobun resimli reklamini banner seklinde alttaki(en tepede olabilir) linear
        // bir layouta koyuyoruz
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID"); // add your publisherid
    
        // banner icin layout buluyoruz
        LinearLayout reklamlayout = (LinearLayout)findViewById(R.id.reklam);
        // bu layout kullanilacak sekilde reklamimizi ekliyoruz
        reklamlayout.addView(adView);
        // reklamimizi requestleyecegiz buna bir device ekliyoruz
        AdRequest adr = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
        // ve reklami gosteriyoruz
        adView.loadAd(adr);
        
        // INT E R S T I T I A L   ( P O P U P )   R E K L A M    
        //==================================================================================
        // Create & display a tablet, gsm compatible interstitial pop up ad object
        // Create the interstitial
    	interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); // add your publisher id
        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
        // Begin loading your interstitial
        interstitial.loadAd(adRequest);
        // Called right after loadAd, so it shows an ad only if one is already loaded at this
        // point; otherwise nothing appears.
        displayInterstitial();
        
        
    }
    
    /**
     * Does nothing unless the interstitial has finished loading.
     */
    public void displayInterstitial()
    {
    	// If Ads are loaded and ready, show ad
    	if (interstitial.isLoaded())
    	{
    		interstitial.show();
    	}
    }

    
    /**
     * Every button uses this activity as its listener, so onClick tells them apart by view id.
     */
    private void InitVars()
    {
        ImageView learn = (ImageView)findViewById(R.id.ivLearn);
        learn.setOnClickListener(this);
        ImageView hangman = (ImageView)findViewById(R.id.ivHangman);
        hangman.setOnClickListener(this);
        ImageView match = (ImageView)findViewById(R.id.ivMatch);
        match.setOnClickListener(this);
        ImageView matchnames = (ImageView)findViewById(R.id.ivMatchnames);
        matchnames.setOnClickListener(this);
        ImageView wordquiz = (ImageView)findViewById(R.id.ivWordquiz);
        wordquiz.setOnClickListener(this);
        ImageView jigsaw = (ImageView)findViewById(R.id.ivJigsaw);
        jigsaw.setOnClickListener(this);
        ImageView soundquiz = (ImageView)findViewById(R.id.ivSoundquiz);
        soundquiz.setOnClickListener(this);
        ImageView jumble = (ImageView)findViewById(R.id.ivJumble);
        jumble.setOnClickListener(this);
        ImageView test = (ImageView)findViewById(R.id.ivTest);
        test.setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new player is needed because onPause released the previous one; the one made in
        // onCreate is released here.
        music.release();
        music = new MediaPlayer();
        // Starts the looping background track from the sounds asset folder.
        PlayMusicFromAsset("zeminmuzigi.mp3");
    }

    @Override
    public void onPause() 
    {
        super.onPause();
        // Stops only while playing; the player is released either way.
        if (music.isPlaying())
        {
            music.stop();
        }
        music.release();
    }

    @Override
    public void onClick(View v)
    {
        // An unmatched id starts nothing but still reaches the menu sound below.
        if (v.getId() == R.id.ivLearn)
        {
            gotoAnimalsList();
        }
        else if (v.getId() == R.id.ivHangman)
        {
            gotoHangman();
        }
        else if (v.getId() == R.id.ivMatch)
        {
            gotoMatchMenu();
        }
        else if (v.getId() == R.id.ivMatchnames)
        {
            gotoMatchnames();
        }
        else if ( v.getId() == R.id.ivWordquiz )
        {
        	gotoWordSoundquiz("wordquiz");
        }
        else if ( v.getId() == R.id.ivSoundquiz )
        {
        	gotoWordSoundquiz("soundquiz");
        }
        else if ( v.getId() == R.id.ivJigsaw )
        {
          gotoJigsaw();
        }
        else if ( v.getId() == R.id.ivJumble )
        {
          gotoJumble();
        }
        else if ( v.getId() == R.id.ivTest )
        {
          // Activity type 2 is the value that makes Test.getTextFileFromAsset read from quizler/.
          LoadAndShowFile(2);
        }
        // Runs after the new activity has been started, for every click.
        PlaySound("menubutton.mp3");
    }

    
	/**
	 * Any failure, such as a missing asset or a bad player state, is swallowed and the screen
	 * stays silent. A player that is still playing is replaced first, because setDataSource needs
	 * a player that has no source yet.
	 */
	public void PlayMusicFromAsset(String filename)
	{
		try
		{
			if (music.isPlaying())
			{
				music.stop();
				music.release();
				music = new MediaPlayer();
			}

			// The descriptor's offset and length pick this one file out of the packed assets.
			AssetFileDescriptor descriptor = getAssets().openFd("sounds/" + filename);
			music.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
					descriptor.getLength());

			descriptor.close();

			music.prepare();
			music.setLooping(true);
			music.start();
		} catch (Exception e) {
		}

	}

    private void PlaySound(String sound)
    {
        // Uses the base context and the 'sounds' asset folder through utils.
        utils.PlaySoundFromAsset(getBaseContext(), "sounds", sound);
    }

    private void LoadAndShowFile( int activitytype )
    {
        Intent vi = new Intent(WorldofAnimalsActivity.this, TestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filename", this.subject);
        bundle.putInt("activitytype", activitytype);
        bundle.putString("sender", "test");
        vi.putExtras(bundle);
        startActivity(vi);
    }

    private void gotoAnimalsList()
    {
        Intent hayvanlar = new Intent(this, HayvanlarListesiActivity.class);
        startActivity(hayvanlar);
    }
    
    private void gotoHangman()
    {
        Intent intent = new Intent(this, HangmanGameActivity.class);
        Bundle bundle = new Bundle();
        // Hangman starts at record 0 of the subject file read from assets and is marked as coming
        // from study mode.
        bundle.putString("sender", "study");
        bundle.putString("filename", this.subject);
        bundle.putString("sourcepath", "assets");
        bundle.putInt("recordno", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void gotoMatchMenu()
    {
        Intent intent = new Intent(this, MatchgameMenuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filename", this.subject);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void gotoMatchnames()
    {
        Intent intent = new Intent(this, MatchNamesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filename", this.subject);
        // Match names is asked for eight objects.
        bundle.putInt("numberofobjects", 8);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void gotoJigsaw()
    {
          Intent intent = new Intent(this,JigsawMenuActivity.class);
          startActivity(intent);
        
    }

    private void gotoWordSoundquiz(String type)
    {
    	 // Word and sound quizzes share QuizActivity; only the 'quiztype' extra differs between
    	 // them.
    	 Intent intent = new Intent(this,QuizActivity.class);
    	 Bundle bundle = new Bundle();
         bundle.putString("filename", this.subject);
         bundle.putString("quiztype", type);
         intent.putExtras(bundle);
         startActivity(intent);
    }

    private void gotoJumble()
    {
        // Jumble reads its own fixed file from the jumble folder, not the subject name.
        Intent intent = new Intent(this, SentenceOrder.class);
        Bundle bundle = new Bundle();
        bundle.putString("subdir", "jumble");
        bundle.putString("filename", "animalsjumble.txt");
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
