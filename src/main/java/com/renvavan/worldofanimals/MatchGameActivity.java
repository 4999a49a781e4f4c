/*
 * Runs a memory match game. A matchgameAdapter lays out numberofobjects cards from the asset
 * folder named in the extras, and the player turns them two at a time. Each turned card is redrawn
 * with its picture and name. After the second card, taps are blocked and a task posted one second
 * later compares the two tags: a match marks both positions taken in occupied, and a miss covers
 * both again. Taps on a taken card, or on the first card of a pending pair, speak its tag. Ads are
 * set up in onCreate before the first game.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import java.util.Date;
import java.util.Timer;

public class MatchGameActivity extends Activity implements OnItemClickListener,OnClickListener,OnInitListener { 
int screenwidth = 600;
int clickcount = 0;
int score= 0;
int totalclick = 0;
/**
 * Pairs found. Reaching half of numberofobjects ends the game.
 */
int matchcount = 0;
int currentid = 0;
int elapsedtime = 0;
/**
 * View id of the first card in the pending pair. It is set to -1 after the second card so that no
 * card counts as pending.
 */
int oldid =1000;
boolean canclick = true;
String previousImageName = "";

Timer mytimer;
/**
 * One "free" or "taken" entry per card, indexed by view id, so the card ids must fall within 0 to
 * numberofobjects-1.
 */
String[] occupied;
ImageView oldimage = null;
ImageView currentimage = null;
TextToSpeech talker;
String submenu = "";
int numberofobjects;

GridView gv;
TextView txtduration,txtscore,txtattempts;
Chronometer stopWatch;

long starttime,endtime;
private InterstitialAd interstitial;
/**
 * Posts the delayed comparison on the main thread. NewGame clears anything still pending.
 */
Handler handler = new Handler();
	
@Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.matchgamemain);
	   
	gv = (GridView)findViewById(R.id.gridView);
	screenwidth = utils.getScreenWidth(this);
	TextView newgame = (TextView)findViewById(R.id.txtNewgame);
	txtscore = (TextView)findViewById(R.id.txtScore);
	txtattempts = (TextView)findViewById(R.id.txtAttempts);
	txtduration = (TextView)findViewById(R.id.txtTime);
	stopWatch = (Chronometer)findViewById(R.id.chrono);		
	newgame.setOnClickListener(this);
	gv.setOnItemClickListener(this);
	talker = new TextToSpeech(this, this);	
	
Bundle b = getIntent().getExtras();
    // "filename" holds the card folder name; ShowImage prefixes it with "myimages/".
    submenu = b.getString("filename");
    numberofobjects = b.getInt("numberofobjects");
    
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
    NewGame();
  }

  public void displayInterstitial() {
    // If Ads are loaded, show Interstitial else show nothing.
    if (interstitial.isLoaded()) {
      interstitial.show();
    }
  }

  @Override
  public void onPause() {    
    displayInterstitial();	
    super.onPause();
  }

  @Override
  public void onDestroy() {
    talker.shutdown();
    super.onDestroy();
  }

private void ChronometerStart(){
stopWatch.setOnChronometerTickListener(new OnChronometerTickListener(){
public void onChronometerTick(Chronometer c){
	elapsedtime = (int) ((SystemClock.elapsedRealtime() - c.getBase()) / 1000);
	String asText = (elapsedtime / 60) + ":" + (elapsedtime % 60);
	txtduration.setText(asText);
}});
    stopWatch.start();
}

private void NewGame(){
// Dropping pending callbacks stops a comparison left over from the last board from touching the
// new one. Every card is then marked free again, and oldid goes back to 0.
utils.PlaySoundFromAsset(getBaseContext(),"sounds","gong.mp3");	
handler.removeCallbacksAndMessages(null);
matchcount = 0;
canclick = true;
clickcount = 0;
totalclick = 0;
txtscore.setText("Score:0");
txtattempts.setText("Attempts:0");
txtduration.setText("Duration:0");
currentid = 0;
elapsedtime=0;
occupied = new String[numberofobjects]; for (int i=0;i<occupied.length;i++) { occupied[i]="free"; }
oldid=0;
score=0;
gv.setAdapter(new matchgameAdapter(getApplicationContext(),submenu,numberofobjects));
starttime = new Date().getTime();
stopWatch.setBase(SystemClock.elapsedRealtime());
ChronometerStart();
}

public void onInit(int status) {
}

public void say(String text2say){
	if (talker.isSpeaking())
	{talker.stop();}
	else
	{
		talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
	}
}

// Compares the two revealed cards after a one second delay
private void CheckMatch(){
	Runnable task = new Runnable() {
	@Override
	public void run() {
	if (currentimage.getTag().toString() .equalsIgnoreCase(oldimage.getTag().toString()))
	{
		matchcount++;
		// Marking both ids taken sends later taps on these cards to speech.
		occupied[currentimage.getId()] = "taken"; occupied[oldimage.getId()] = "taken";
		utils.PlaySoundFromAsset(getBaseContext(),"sounds","matched.mp3");
		if (matchcount==(numberofobjects/2)){ 
			Toast.makeText(getBaseContext(),"Oyun bitti.",Toast.LENGTH_SHORT).show();
			stopWatch.stop();
			canclick=false;
			// Any finish under 70 s is scored as 10 s. Integer division is used: 12 cards in 16
			// taps over 90 s gives 12000/16 - 180 = 570, and 12 cards in 12 taps over 50 s gives
			// 1000 - 20 = 980.
			if (elapsedtime < 70) { elapsedtime=10; }
			score = (numberofobjects * 1000 / totalclick) - (elapsedtime*2);
			txtscore.setText("Score : " + String.valueOf(score));  
		}
	} else
	{
	// On a miss, both cards are covered again with the shared cover image.
	currentimage.setImageBitmap(getBitmapFromAssets("extraimages","cover.png"));
	oldimage.setImageBitmap(getBitmapFromAssets("extraimages","cover.png"));
	utils.PlaySoundFromAsset(getBaseContext(),"sounds","notmatched.mp3");	
	}
	canclick=true;
	}};
	handler.postDelayed(task, 1000);
}

@Override
public void onItemClick(AdapterView<?> parentView, View iv, int position,long id) {
	currentid = iv.getId();	
	if ((totalclick>0) && (currentid==oldid)) { say(iv.getTag().toString());  
	} else
	if (isTaken(currentid)) {say(iv.getTag().toString());} else
	if (canclick){
	totalclick++;
	txtattempts.setText("Attemps : " + String.valueOf(totalclick));
	utils.PlaySoundFromAsset(this,"sounds","button.mp3");	
    clickcount++;
    currentimage = (ImageView)iv;
	if (clickcount==1) {
	ShowImage();
	oldimage = currentimage;	
	oldid = currentid; 
	} else {
	ShowImage();
	clickcount = 0;
	// Setting oldid to -1 means no card counts as the pending first card once both are turned.
	oldid = -1;
	canclick = false;
	CheckMatch();
    }
  }
}
  
/**
 * The position is a view id and must index into occupied.
 */
private boolean isTaken(int position){
	return (occupied[position].equalsIgnoreCase("taken"));
}

// Draws the card picture with its name on a yellow strip at the bottom
private void ShowImage(){
  Paint paint = new Paint();
  paint.setTextSize(40);
  paint.setStyle(Style.FILL);
  paint.setColor(Color.argb(255, 255, 255, 0));
  currentimage.setDrawingCacheEnabled(true);
  Bitmap tempBitmap = Bitmap.createBitmap(320, 240, Config.RGB_565);
  Canvas tempCanvas = new Canvas(tempBitmap);
  Bitmap objbitmap = getBitmapFromAssets("myimages/"+submenu,currentimage.getTag().toString());
  tempCanvas.drawBitmap(objbitmap, 0, 0, null);
  tempCanvas.drawRect(0,tempCanvas.getHeight()-40,500, tempCanvas.getHeight(), paint); 
  paint.setColor(Color.BLACK);
  float x = paint.measureText(currentimage.getTag().toString()); 
  tempCanvas.drawText(currentimage.getTag().toString(), (tempCanvas.getWidth()/2)-(x/2), tempCanvas.getHeight()-5, paint);
  currentimage.setImageDrawable(new BitmapDrawable(getResources(),tempBitmap));
 }

/**
 * Opens "submenu/filename" under the assets. An IOException returns null, and decodeStream also
 * returns null for data it cannot decode.
 */
public Bitmap getBitmapFromAssets(String submenu,String filename) {
    InputStream istr;
    Bitmap bitmap = null;
    try {
    	istr = getAssets().open(submenu + "/" + filename);
        bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
    } catch (IOException e) {
        return null;
    }
return bitmap;
}

@Override
public void onClick(View v) {
// Only the new-game text is registered with this listener, so this is the only click handled.
if (v.getId()==R.id.txtNewgame) {
NewGame();
}
 }
}
