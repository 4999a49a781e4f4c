/*
 * Runs a swap-the-pieces picture puzzle. A jigsawAdapter built from the launch extras fills the
 * grid, and the player taps two cells to exchange their pictures and view ids. After every tap the
 * grid is checked to see whether each cell holds the id equal to its position. A chronometer
 * writes the elapsed time as "m:s" into the duration text, and the score is parsed from that text
 * once the puzzle is solved. Banner and interstitial ads are set up in onCreate before the first
 * game starts.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Timer;

public class JigsawActivity extends Activity implements OnItemClickListener,OnClickListener,OnInitListener{
int score = 0;
/**
 * Taps in the current pair: 1 after the first pick, and back to 0 once the second tap completes
 * the swap.
 */
int clickcount = 0;
/**
 * Counts completed swaps, not single taps, and is shown as the attempts figure.
 */
int totalclickcount = 0;
/**
 * True while swaps are accepted; once the puzzle is solved it becomes false, and taps only speak
 * the piece's tag.
 */
boolean canclick = true;
TextToSpeech talker;
String previousImageName = "";
String submenu="";
/**
 * Picture, view and id of the first and second picks, held so the second tap can exchange them.
 */
Bitmap firstbitmap =  null;
Bitmap secondbitmap =  null;
ImageView firstImageView = null;
ImageView secondImageView = null;
int firstid = 0;
int secondid = 0;
boolean done = true;
String tmp = "";

GridView gv;
TextView txtduration,txtscore,txtattempts;
Chronometer stopWatch;
/**
 * Whole seconds since the chronometer base, refreshed on each tick.
 */
int elapsedtime=0;
/**
 * Grid size set by NewGame from the level.
 */
int rowcount,columncount;
long starttime,endtime;
Timer mytimer;

private static MediaPlayer mediaPlayer;
String level = "hard";
Boolean showpicturestate=false;
Boolean numberpicturesstate = false;
private InterstitialAd interstitial;

@Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.jigsawmain);
	
	gv = (GridView)findViewById(R.id.gridView);
	Button newgame = (Button)findViewById(R.id.btnNewgame);
	newgame.setOnClickListener(this);
	Button showpicture = (Button)findViewById(R.id.btnShowpicture);
	showpicture.setOnClickListener(this); 
	
	txtscore = (TextView)findViewById(R.id.txtScore);
	txtattempts = (TextView)findViewById(R.id.txtAttempts);
	txtduration = (TextView)findViewById(R.id.txtTime);
	txtduration.setOnClickListener(this);
	
	stopWatch = (Chronometer)findViewById(R.id.chrono);
	gv.setOnItemClickListener(this);
	talker = new TextToSpeech(this, this);		

    	// The launching intent must carry extras, and "level" must be present, because NewGame
    	// calls equalsIgnoreCase on it. A missing boolean reads as false.
    	Bundle b = getIntent().getExtras();
	    submenu = b.getString("submenu");
	    showpicturestate = b.getBoolean("showpictures");
	    numberpicturesstate = b.getBoolean("numberpictures");
	    level = b.getString("level");
	    
	    if (!showpicturestate) {
	    	showpicture.setVisibility(View.GONE);
	    }
	    
	    AdView adView = new AdView(this);
	    // Set the ad size and ad unit ID.
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
	    
	    LinearLayout reklamlayout = (LinearLayout) findViewById(R.id.reklam);
	    reklamlayout.addView(adView);
	    AdRequest adr = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	    adView.loadAd(adr);
    
          //--------------------- Interstitial -------------------------
          interstitial = new InterstitialAd(this);
          interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");

          // Create ad request.
          AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

          // Begin loading your interstitial.
          interstitial.loadAd(adRequest);
          displayInterstitial();
    
    // Runs last so that level, submenu and the numbering flag are already read from the extras.
    NewGame();
}

public void displayInterstitial() {
    // If Ads are loaded, show Interstitial else show nothing.
    if (interstitial.isLoaded()) {
      interstitial.show();
    }
  }

private void ChronometerStart(){
stopWatch.setOnChronometerTickListener(new OnChronometerTickListener(){
public void onChronometerTick(Chronometer c){
    // Seconds are unpadded, so 65 s shows as "1:5". calculateScore later splits this text on the
    // colon.
    elapsedtime = (int) ((SystemClock.elapsedRealtime() - c.getBase()) / 1000);
	String asText = (elapsedtime / 60) + ":" + (elapsedtime % 60);
	txtduration.setText(asText);
}});
    stopWatch.start();
}
	
/**
 * Clears the counters and the texts, then sizes the grid: "easy" gives 4 columns by 3 rows, and
 * any other level gives 5 by 4. Resetting the chronometer base before starting makes the time
 * count from zero.
 */
private void NewGame(){
	canclick = true;
	clickcount = 0;
	totalclickcount = 0;
	txtscore.setText("Score:0");
	txtattempts.setText("Attempts:0");
	txtduration.setText("Duration:0");
	if (level.equalsIgnoreCase("easy"))
	{
	  columncount=4;
	  rowcount=3;
	} else
	{
	  columncount=5;
	  rowcount=4;
	}
	elapsedtime=0;
	score=0;
	gv.setNumColumns(columncount);
    gv.setAdapter(new jigsawAdapter(getApplicationContext(),submenu,numberpicturesstate,columncount,rowcount));
    starttime = new Date().getTime();
    stopWatch.setBase(SystemClock.elapsedRealtime());
	ChronometerStart();
}

@Override
public void onPause() {    
  super.onPause();
  displayInterstitial();
}

@Override
public void onDestroy() {
  talker.shutdown();
  super.onDestroy();
}
public void onInit(int status) {
}

/**
 * If speech is already in progress, the call only stops it and does not speak the new text; the
 * next call speaks. QUEUE_FLUSH drops anything still queued.
 */
public void say(String text2say){
	if (talker.isSpeaking())
	{talker.stop();}
	else
	{
		talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
	}
}
private void playAMedia(String fname) {
	// Looks up the raw resource by name. Each call creates a new player that releases itself when
	// playback completes.
	int resID = getResources().getIdentifier(fname, "raw", getPackageName());
    mediaPlayer = MediaPlayer.create(this, resID);
    mediaPlayer.start();
    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
       public void onCompletion(MediaPlayer mp) {
           mp.release();
       }
    });
}

@Override
public void onItemClick(AdapterView<?> parentView, View iv, int position,long id) {
	if (!canclick){
		ImageView cv = (ImageView)iv;
		say("Now I am a " + cv.getTag());
	} else {
     clickcount++;
	 playAMedia("click");
	 // The first pick records its view, id and current bitmap; nothing changes on screen yet.
	 if(clickcount==1) {firstImageView = (ImageView)iv; firstid=iv.getId(); firstbitmap = ((BitmapDrawable) firstImageView.getDrawable()).getBitmap();}
	 // Second click swaps image and id of the two selected pieces
	 if(clickcount==2) 
	 {
		 secondImageView = (ImageView)iv;  secondid=iv.getId(); secondbitmap =  ((BitmapDrawable) secondImageView.getDrawable()).getBitmap();
		 // Both bitmaps were read before either view is changed, so neither picture overwrites the
		 // other. The id moves with its picture, which is what checkIt compares. Picking the same
		 // cell twice counts as an attempt and leaves the cell unchanged.
		 secondImageView.setImageBitmap(firstbitmap); secondImageView.setId(firstid);
		 firstImageView.setImageBitmap(secondbitmap); firstImageView.setId(secondid);
		 clickcount = 0;
		 totalclickcount++; 
		 txtattempts.setText(String.valueOf(totalclickcount));
	 }
	 checkIt(parentView);
	 
  }
}

// The puzzle is solved when every cell holds the piece whose id equals its position
private void checkIt(AdapterView<?> pv){
	this.done=true;
	for (int i = 0; i < pv.getCount(); i++)
	{
	   ImageView myv = (ImageView) pv.getChildAt(i);
	   if(myv.getId()!=i){done=false;}
	}
	if(this.done){
		stopWatch.stop();
		Toast.makeText(this, "Game over", Toast.LENGTH_SHORT).show();
		playAMedia("clap");
		// Blocking swaps means further taps go to speech, and the score is computed only once.
		canclick = false;
		calculateScore();
	}
}

private void calculateScore()
{
	String[] timeparts=  txtduration.getText().toString().split("\\:");
	int bonus = 0;
	if (level.equalsIgnoreCase("easy")){ bonus = 1; }
	if (level.equalsIgnoreCase("hard")){ bonus = 2; }
	int min = Integer.parseInt(timeparts[0]);
    int sec = Integer.parseInt(timeparts[1]);
    int duration = ((min-bonus)*60+sec)*2;
	float score = 1000-duration;
	String myString = NumberFormat.getIntegerInstance().format(score);
	txtscore.setText("Score:" + myString);
}

/**
 * Opens "submenu/filename" under the assets. An IOException returns null, and decodeStream also
 * returns null for data it cannot decode.
 */
public Bitmap getBitmapFromAssets(String submenu,String filename) {
    InputStream istr;
    Bitmap bitmap = null;
    try {
        istr = getAssets().open(submenu+"/"+filename);
        bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
    } catch (IOException e) {
        return null;
    }
return bitmap;
}

@Override
public void onClick(View v) {
	// Clicks from the duration text match neither id, so they do nothing.
	if (v.getId()==R.id.btnNewgame) {
		NewGame();
	}
	if (v.getId()==R.id.btnShowpicture) {
		Intent i =  new Intent(this,JigSawShowpicture.class);
		// The tag of the adapter's first item is passed on as the picture file name.
		imageHolder ih = (imageHolder)gv.getAdapter().getItem(0);
		String filename = ih.getTag();
		Bundle b = new Bundle();
		b.putString("filename", filename);
		i.putExtras(b);
        startActivity(i);
		
	}
 }
}
