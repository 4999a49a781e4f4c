/*
 * Runs a ten-question picture quiz. Each round fills a grid with four images through
 * definitionsAdapter and picks one at random as the target, whose tag holds a sound name and a
 * display name. When the grid's fly-in animation ends, the target is either shown and spoken (word
 * quiz) or played as a sound (sound quiz). Grid taps are counted and checked against the target,
 * and a hit scores 100/attempts. The new-game button advances only after a hit and, after the
 * tenth question, shows a closing comment.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class QuizActivity extends Activity implements OnItemClickListener,OnClickListener,OnInitListener,AnimationListener{

	TextToSpeech talker;
	GridView gv;
	Animation rotateanim;
	ArrayList<Integer> store;
	/**
	 * Taps counted in the current round; ShowImage resets it to 0, and onItemClick increments it
	 * before CheckMatch, so it is at least 1 when used as a divisor.
	 */
	int attempts = 0;
	boolean gameover = false;
	int currentscore = 0;
	/**
	 * True once the target has been tapped this round; it stops further taps from being checked
	 * and lets the new-game button move on.
	 */
	boolean matchingdone = false;
	TextView definition, txtscore,qno;
	int screenwidth = 600;
	
	int totalscore = 0;
	/**
	 * Question number, raised by every ShowImage call including the first one from onCreate, so
	 * the first question displays as 1/10.
	 */
	int nextcount = 0;
	int correctcount = 0;
	private InterstitialAd interstitial;

	String activeobjectname = "";
	
	ImageView currentimage = null;
	ImageView selectedimage = null;
	String submenu = "";
	int numberofobjects;
	String quiztype = "wordquiz";
	definitionsAdapter adapter;
	
	/**
	 * Both names come from the target's tag, which is split on '*': a tag "a*b" gives sound name
	 * "a" and wanted name "b".
	 */
	String animalImageSoundName = "";
	String animalWantedName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.definitionsmain);
		gv = (GridView) findViewById(R.id.gridView);
		screenwidth = utils.getScreenWidth(this);
		
		ImageView dinle = (ImageView)findViewById(R.id.ivDinle);
		dinle.setOnClickListener(this);
		
		Button newgame = (Button) findViewById(R.id.txtNewgame);
		definition = (TextView)findViewById(R.id.txtDefinition);
		txtscore = (TextView)findViewById(R.id.txtScore);
		qno = (TextView)findViewById(R.id.txtQno);
		newgame.setOnClickListener(this);
		gv.setOnItemClickListener(this);
		talker = new TextToSpeech(this, this);
		
		// The launching intent must carry extras with "filename" (the asset folder given to the
		// adapter) and "quiztype".
		Bundle bundle = this.getIntent().getExtras();
		submenu = bundle.getString("filename");
		quiztype = bundle.getString("quiztype");

		numberofobjects = 4;

		
		
		//Create the Ad view
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
	  	adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	  	LinearLayout reklamlayout = (LinearLayout)findViewById(R.id.reklam);
	   	reklamlayout.addView(adView);
	   	AdRequest adr =    new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	   	adView.loadAd(adr);
	    
	   	interstitial = new InterstitialAd(this);
	   	interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    // Create ad request.
	   	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
		// Shows the interstitial only if isLoaded is already true at this moment; onPause tries
		// again.
		displayInterstitial();

		// set the new card
		ShowImage();
	}
	public void displayInterstitial()
	{
	  if (interstitial.isLoaded())
	  {
	    interstitial.show();
	  }
	}
	@Override
	public void onPause(){
		displayInterstitial();
		super.onPause();
	}
	@Override
	public void onDestroy(){
		talker.shutdown();
		super.onDestroy();
	}
	/**
	 * Draws values in [0, outofhowmany) and keeps only unseen ones, so size must not exceed
	 * outofhowmany or the loop never ends.
	 */
	private ArrayList<Integer> getRandomNumbers(int outofhowmany, int size){
		int counter = 0;
		ArrayList<Integer> store = new ArrayList<Integer>();
		store.clear();
	    while (counter < size) {
	        Random rnd = new Random();
	        int number = rnd.nextInt(outofhowmany);
	        if(!store.contains(number))
	        {
	            store.add(number);
	            counter ++;
	        }
	    }
		return store;
	}
	/**
	 * The adapter must be set before getRandomImage, which reads from it; the animation listener
	 * then issues the prompt for the new target.
	 */
	private void ShowImage() {
		nextcount++;
		adapter = new definitionsAdapter(
				getApplicationContext(), submenu, numberofobjects);
			gv.setAdapter(adapter);
		// => Show Image to find.
		selectedimage = getRandomImage();
		animalImageSoundName = getImageSoundName(selectedimage);
		animalWantedName = getAnimalWantedName(selectedimage);
		
		AnimRotateAll(gv);		
		
		attempts = 0;
		matchingdone = false;
		updateQno();
	}
	private String getAnimalWantedName(ImageView curim){
		return curim.getTag().toString().split("\\*")[1].toString();
	}
	private String getImageSoundName(ImageView curim){
		return curim.getTag().toString().split("\\*")[0].toString(); 
	}
	 /**
	  * Registering this activity as listener is what makes onAnimationEnd run the question prompt
	  * after the grid appears.
	  */
	 public void AnimRotateAll(GridView grid)
	 {
		 rotateanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fly_in_from_top_corner);
		 grid.setAnimation(rotateanim);
		 rotateanim.setAnimationListener(this);
		 
	 }
	 private void updateQno(){
		 qno.setText("Question : " + nextcount + "/10");
	 }
	 private String getRandomInstruction(){
			String[] inst = {"Which is the ", "Which is the ", "Which is the "};
			Random rnd = new Random();
			return inst[rnd.nextInt(inst.length)];
	 }
	 private String getRandomWarning(){
			String[] inst = {"Sorry, I can't do that, because you have to find the correct picture first.", "Find the correct picture first.", 
					"You can't move the the next question unless you find the correct picture first",
					"Not until you find the correct picture. Sorry.", "You are supposed to find the correct picture first."};
			Random rnd = new Random();
			return inst[rnd.nextInt(inst.length)];
	 }
private String getRandomTryAgain(){
	String[] inst = {"I want you to find the ", "You are supposed to find the ", "I would like you to click on the ", "Hey, I said. Find the ", "I thought I told you to find the "};
	Random rnd = new Random();
	return inst[rnd.nextInt(inst.length)];
}	

	/**
	 * Acts as a toggle: if speech is in progress it is stopped and the new text is dropped, not
	 * queued.
	 */
	public void say(String text2say){
		if (talker.isSpeaking()) {
			talker.stop();
		} else {
			talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	/**
	 * Plays sounds/<lowercased sound name>.mp3 from assets; the listen icon calls this to replay
	 * the target.
	 */
	private void PlayAnimalSound(){
		if(quiztype.equalsIgnoreCase("soundquiz")){
			definition.setText("Which animals makes this sound?");
		}
		utils.PlaySoundFromAsset(this, "sounds", animalImageSoundName.toLowerCase() +".mp3");

	}
	/**
	 * Compares the sound part of the tapped tag with the target's, ignoring case. Each branch
	 * sleeps one second on the calling thread after starting the sound. Game over is checked only
	 * after a correct answer.
	 */
	private void CheckMatch() {
		String goodsound="", badsound="";
		if (getImageSoundName(currentimage).equalsIgnoreCase(animalImageSoundName)) {
			correctcount++;
			matchingdone = true;
			goodsound = utils.getRandomGoodBadSoundFromAssets(this,"correctsounds");
			utils.PlaySoundFromAsset(getBaseContext(), "correctsounds", goodsound);
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			CalculateTotalScore();
			if(nextcount>=10){
					gameover = true;
					finishingComment();
			}

		} else {
			badsound = utils.getRandomGoodBadSoundFromAssets(this,"incorrectsounds");
			utils.PlaySoundFromAsset(getBaseContext(), "incorrectsounds", badsound);
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	
	}
	/**
	 * Integer division rewards fewer taps: 1 attempt gives 100, 2 give 50, 3 give 33, 4 give 25, 5
	 * give 20. Ten first-try answers total 1000, the top band in finishingComment.
	 */
	private void CalculateTotalScore(){
		currentscore = 100 / attempts;
		totalscore+=currentscore;
		String myString = NumberFormat.getIntegerInstance().format(totalscore);
		txtscore.setText("Score : " + myString);
   }
	/**
	 * The button sound plays on every tap. After five counted taps, the next tap only resets
	 * attempts to 0 and is not checked, so the tap after that counts as attempt 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View iv, int position, long id) {
		utils.PlaySoundFromAsset(this, "sounds", "button.mp3");
		if(attempts>4){
			attempts=0;
		}else{
			if(!matchingdone){
				currentimage = (ImageView)iv;
				attempts++;
				
				updateQno();
				CheckMatch();
				
			}
		}

	}
	/**
	 * Builds a fresh view for a random position with no convertView or parent; it is not the cell
	 * on screen, and only its tag is used.
	 */
	private ImageView getRandomImage(){
		Random rnd = new Random();
		return (ImageView) adapter.getView(rnd.nextInt(adapter.getCount()),null, null);
	}
	/**
	 * Returns null if the asset cannot be opened.
	 */
	public Bitmap getBitmapFromAssets(String submenu, String filename) {
		Bitmap bitmap = null;
		try {
			InputStream istr = getAssets().open(submenu+"/"+filename);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
					 
		}
		return bitmap;
	}
	/**
	 * Before game over, the new-game button speaks a random warning until the round is matched,
	 * then loads the next question; once game over is set it repeats the closing comment.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.txtNewgame) {
			if(gameover)
			{
				finishingComment();
			}else{
				if (matchingdone == false) {
					String warning = getRandomWarning();
					say(warning);
				} else {
					ShowImage();
				}
			}
		}
		if(v.getId() == R.id.ivDinle){
			PlayAnimalSound();
		}
	}
	/**
	 * Sets US English whatever status is passed in.
	 */
	@Override
	public void onInit(int status) {
		talker.setLanguage(Locale.US);
	}
	/**
	 * Bands are checked from the top: for example, 870 falls in 850–899 and gives "Nice score.",
	 * and anything below 600 gets the practice message.
	 */
	private void finishingComment(){
		String comment="";
		if(totalscore == 1000){comment = "Great score. Welldone!";}
		if(totalscore >=950 && totalscore < 1000){comment = "Great score";}
		if(totalscore >=900 && totalscore < 950){comment = "Very good score";}
		if(totalscore >=850 && totalscore < 900){comment = "Nice score.";}
		if(totalscore >=700 && totalscore < 850){comment = "Not too bad.";}
		if(totalscore >=600 && totalscore < 700){comment = "Ok, but you need to practise more";}
		if(totalscore < 600){comment = "I am afraid you need more practice.";}
		utils.ShowMessage(this, "Quiz over. \n." + comment);
	}
	/**
	 * In the word quiz, the screen shows the name as given, the speech uses it lowercased, and the
	 * soundsread asset for the target also starts. In the sound quiz, the question is spoken and
	 * the target's sound plays at once.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		String instruction = getRandomInstruction();
		if(quiztype.equalsIgnoreCase("wordquiz")){
			definition.setText(instruction + animalWantedName);
			instruction +=  animalWantedName.toLowerCase() ;
			say(instruction);
			utils.PlaySoundFromAsset(this, "soundsread", animalImageSoundName.toLowerCase() +".mp3");
		}else{
			definition.setText("Which animal makes this sound?");
			say("Which animal makes this sound?");
			PlayAnimalSound();
		}

	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
