/*
 * Runs a name-matching game on a grid. Each tap goes through onItemClick, which puts the tapped
 * view into firstImage or secondImage depending on which half of the grid it sits in, and after
 * every second tap hands the pair to CheckMatch. CheckMatch compares the two views' tags and
 * speaks the result. On a match it relabels an image with WriteText, and once matchcount reaches
 * numberofobjects it stops the clock and computes the score. NewGame resets the shared counters,
 * installs a fresh adapter and restarts the Chronometer, whose tick listener keeps elapsedtime
 * current for the score. Speech is created in onCreate and onResume and shut down in onPause,
 * where the interstitial ad is also offered.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;

public class MatchNamesActivity extends Activity implements OnItemClickListener,OnClickListener,OnInitListener{

	
	TextToSpeech talker;
	private InterstitialAd interstitial;
	GridView gv;
	Timer mytimer;
	int screenwidth=600;
	/**
	 * Taps in the current pair, from 0 to 2; onItemClick sets it back to 0 after each check.
	 */
	int clickcount=0;
	int score=0;
	/**
	 * Number of completed pairs, shown as Attempts and used as the divisor of the final score.
	 */
	int totalclick=0;
	/**
	 * Correct pairs in the current game; the game ends when this equals numberofobjects.
	 */
	int matchcount=0;
	int currentid=0;
	int elapsedtime=0;
	int oldid=1000;
	boolean canclick=true;
	String previousImageName="";
	TextView txtscore;
	TextView txtattempts;
	TextView txtduration;
	ImageView oldimage=null;
	ImageView currentimage=null;
	long starttime;
	long endtime;
	/**
	 * Target number of matches for one game, read from the intent extras and also passed to the
	 * adapter.
	 */
	int numberofobjects;
	String submenu="";
	Chronometer stopWatch;
	/**
	 * firstImage holds a tap from the grid's second half and secondImage a tap from its first
	 * half; either may be null.
	 */
	ImageView firstImage;
	ImageView secondImage;
	String [] occupied;
	int firstid=0;
	int secondid=0;
	/**
	 * Set on the second tap of a pair so that the same onItemClick call runs the check.
	 */
	Boolean allowcheck=false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.matchnamesmain); 
        
        gv=(GridView)findViewById(R.id.gridView);
        screenwidth=utils.getScreenWidth(this);

        TextView newgame=(TextView)findViewById(R.id.txtNewgame);
        txtscore=(TextView)findViewById(R.id.txtScore);
        txtattempts=(TextView)findViewById(R.id.txtAttempts);
        txtduration=(TextView)findViewById(R.id.txtTime);
        stopWatch=(Chronometer)findViewById(R.id.chrono);
        
        
        newgame.setOnClickListener(this);
        gv.setOnItemClickListener(this);        
        

        // The speech engine is shut down in onPause and made again in onResume.
        talker = new TextToSpeech(this, this);
        // The launching intent must carry extras, or this line throws; "filename" is kept in
        // submenu for the adapter, and "numberofobjects" sets the target.
        Bundle bundle=getIntent().getExtras();
        submenu=bundle.getString("filename");
        numberofobjects=bundle.getInt("numberofobjects");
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
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("INSERT_YOUR_AD_UNIT_ID_HERE");                
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();                
        interstitial.loadAd(adRequest);

        // NewGame runs last because it uses the views looked up above and the values read from the
        // bundle.
        NewGame();
	}
	public void displayInterstitial() {
		  // If Ads are loaded, show Interstitial else show nothing.
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
	}
	private void ChronometerStart()
	{
		    // Each call replaces the previous tick listener, so repeated new games keep only one.
		    stopWatch.setOnChronometerTickListener(new OnChronometerTickListener() {
		        @Override
		        public void onChronometerTick(Chronometer c) {
		            // seconds elapsed since the game started
		        	elapsedtime=(int)((SystemClock.elapsedRealtime()-c.getBase())/1000);
		        	// Minutes and seconds are not zero-padded: 75 seconds shows "1:15" and 65
		        	// seconds shows "1:5".
		        	String asText=String.valueOf(elapsedtime/60) + ":" + String.valueOf(elapsedtime%60);
		            txtduration.setText(asText);
		        }
		    });
		    stopWatch.start();
	}
	/**
	 * Resets the counters, rebuilds the grid and restarts the clock. firstImage and secondImage are
	 * cleared by the next game's first tap.
	 */
	private void NewGame()
	{		
		matchcount=0;
		clickcount=0;
		canclick=true;
		totalclick=0;
		txtscore.setText("Score:0");
		txtattempts.setText("Attempts:0");
		txtduration.setText("Time:0");
		elapsedtime=0;
		oldid=0;
		score=0;
        gv.setAdapter(new matchnamesAdapter(getApplicationContext(),submenu,numberofobjects));
        Date dt=new Date();
        starttime=dt.getTime();
        // Setting the base to now makes the tick listener count from zero for the new game.
        stopWatch.setBase(SystemClock.elapsedRealtime());
        ChronometerStart();
	}
   @Override
   public void onPause(){
       super.onPause();
   	// The interstitial requested once in onCreate is offered on every pause but shows only if it
   	// has finished loading.
   	displayInterstitial();
   	if (talker != null) {
        talker.stop();
        talker.shutdown();
        talker = null;
    }       
   }
   @Override
   public void onResume(){
       super.onResume();
       if (talker == null) { talker = new TextToSpeech(this, this); }
   }

   public void onInit(int status) {
   }
	public void say(String text2say)
	{
		// Stopping first and then using QUEUE_FLUSH drops any phrase still playing, so only the
		// latest result is heard; talker is null from onPause until onResume.
		talker.stop();
		talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);		
	}
	/**
	 * Returns a copy of the view's bitmap with a translucent yellow band over its bottom fifth and
	 * the view's tag drawn in black on it; the drawable must be a BitmapDrawable and the tag must
	 * be non-null.
	 */
	private Bitmap WriteText(ImageView firstimage)
	{
        Paint mPaint = new Paint();
        mPaint.setTextSize(16);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(160, 255, 255, 0));
		firstimage.setDrawingCacheEnabled(true);
		BitmapDrawable dr=(BitmapDrawable)firstimage.getDrawable();
		Bitmap bm= dr.getBitmap();		
		// Drawing into a new RGB_565 bitmap leaves the view's own bitmap unchanged, and any
		// transparency is lost in the copy.
		Bitmap tempBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.RGB_565);
		Canvas tempCanvas = new Canvas(tempBitmap);  
		tempCanvas.drawBitmap(bm, 0, 0, null);
		// For example, a bitmap 200 pixels high gets a 40-pixel band from y=160 to y=200.
		int recheight=tempCanvas.getHeight()/5;
		tempCanvas.drawRect(0, tempCanvas.getHeight()-recheight, tempCanvas.getWidth(), tempCanvas.getHeight(), mPaint);  
        mPaint.setColor(Color.BLACK);
        String txt=firstimage.getTag().toString();
        // ih is taken from the view's on-screen height, not from the bitmap's height.
        int ih=firstimage.getHeight()/5;
        // Raises the text size one step at a time until the text's bounding height first exceeds
        // ih; if no size up to 499 gets there, 499 stays set.
        for(int i=0;i<500;i++)
        {
        	Rect bounds=new Rect();
        	mPaint.setTextSize(i);
	        mPaint.getTextBounds(txt, 0, txt.length(), bounds);
	        int h=bounds.height();
	        if(h>ih)
	        {
	        	break;
	        }
        }
        float textwidth = mPaint.measureText(firstimage.getTag().toString());
        // x centres the measured text horizontally, and y is the canvas height, which serves as
        // the text baseline.
        tempCanvas.drawText(firstimage.getTag().toString(), (tempCanvas.getWidth() / 2) -(textwidth/2), tempCanvas.getHeight(), mPaint);
        return tempBitmap;
	}
	/**
	 * Returns true only when both views are present and their tags are equal ignoring case; a null
	 * in either gives false and changes no counter.
	 */
	private Boolean  CheckMatch(ImageView firstImage,ImageView secondImage)
	{
		if(firstImage!=null&&secondImage!=null)
		{
			Boolean b=false;
			if (firstImage.getTag().toString().equalsIgnoreCase(secondImage.getTag().toString())) 
			{
				utils.PlaySoundFromAsset(getBaseContext(),"sounds","matched.mp3");
				b=true;
				secondImage.setImageBitmap(WriteText(secondImage));				
				say(secondImage.getTag().toString());
				matchcount++;
			}
			else
			{
				say("No.");
			}
			// This test runs after every comparison, but only a match can raise matchcount to the
			// target.
			if(matchcount==numberofobjects)
			{
				stopWatch.stop();
	        	// Any finish under 70 seconds is scored as if it took 10 seconds.
	        	if(elapsedtime<70)
	        	{
	        		elapsedtime=10;
	        	}
	        	if(totalclick>0)
	        	{
	        		// Integer arithmetic: 8 objects, 10 attempts and 40 seconds give 8000/10 -
	        		// 10*2 = 780, while the same game at 100 seconds gives 800 - 200 = 600; the
	        		// result can go negative.
	        		score=(numberofobjects*1000)/totalclick-(elapsedtime*2);
	        	}
	    		utils.PlaySoundFromAsset(getBaseContext(),"correctsounds","clap.mp3");
				txtscore.setText("Score : " + String.valueOf(score));
			}
			return b;
		}
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parentView, View iv, int position, long id) 
	{
		utils.PlaySoundFromAsset(this,"sounds","button.mp3");
		clickcount++;
		// mid is half the grid's current child count: with 16 children, positions 0 to 7 go to
		// secondImage and positions 8 to 15 go to firstImage.
		int nos=parentView.getChildCount();
		int mid=nos/2;
		if(clickcount==1)
		{
			// Clearing both fields on the first tap drops the views from the previous pair.
			firstImage=null;
			secondImage=null;
			if(position<mid)
			{
				secondImage=(ImageView)iv;
			}
			else
			{
				firstImage=(ImageView)iv;
			}
		}
		if(clickcount==2)
		{
			if(position>=mid)
			{
				firstImage=(ImageView)iv;
			}
			else
			{
				secondImage=(ImageView)iv;
			}
			// Two taps in the same half leave the other field null, which CheckMatch counts as no match.
			allowcheck=true;
		}
		if(allowcheck)
		{
			// Every pair counts as an attempt, whether or not it matches.
			totalclick++;
			Boolean matched=CheckMatch(firstImage,secondImage);
			if(matched)
			{
				// On a match the second-half view is removed from the layout, while the first-half
				// view keeps the label that CheckMatch drew on it.
				firstImage.setVisibility(View.GONE);
			}
			txtattempts.setText("Attempts : " + String.valueOf(totalclick));
			// Resetting here starts the next pair, and clearing allowcheck stops a lone first tap
			// from triggering a check.
			clickcount=0;
			allowcheck=false;
		}
	}	

    /**
     * Returns null if the asset cannot be opened or decoded.
     */
    public Bitmap getBitmapFromAssets(String submenu,String filename) 
    {
        // Get the Asset Manager
        AssetManager assetManager = getAssets();
        // Read a Bitmap from Assets        
        Bitmap bitmap = null;
        InputStream inputStream;
		try {
			// The path is the folder, a slash and the file name inside the app's assets;
			// BitmapFactory.decodeStream also gives null for data it cannot decode.
			inputStream = assetManager.open(submenu + "/" + filename);
            // Transform The Input Stream Into a Bitmap
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
		} catch (IOException e) {
		}
        
        return bitmap;
    }
	@Override
	public void onClick(View v) {
		// Only the new-game label is registered with this listener, and it restarts the game
		// without recreating the activity.
		if(v.getId()==R.id.txtNewgame)
		{
			NewGame();
		}
	}
}
