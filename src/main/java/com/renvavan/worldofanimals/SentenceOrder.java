/*
 * Runs a word-ordering game: a sentence is picked at random from a text asset, its words are
 * shuffled onto up to 22 tile views, and the player taps them in order to rebuild it. onCreate
 * loads the asset named by the intent extras, binds the tiles, then calls getNewGame, which
 * prepares each round. onClick sends tile taps to CheckWord, which advances nextwordwanted on a
 * right tap and lowers wordscore on a wrong one. Finishing a sentence updates the running average,
 * may trigger rewards and shows a random proverb. Background music follows the resume/pause cycle,
 * and tapped words are spoken through text-to-speech.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

public class SentenceOrder extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {

	private InterstitialAd interstitial;
	String subdir;
	TextView sentencebuilder,turkishmeaning,txtrewardsaying;
	Button btnscore,btntotalscore;
	ImageView newsentence,ivSpeech;
	MediaPlayer music;
	String data;
	AbsoluteLayout absolutelayout;
	LinearLayout llmessagebox;
	TextToSpeech talker;
	/**
	 * gamecount counts every round started by getNewGame, finished or skipped; numberofwords is
	 * the tile count of the current sentence.
	 */
	int gamecount=0,numberofwords=0;
	/**
	 * One slot per word tile in the layout, so a sentence longer than 22 words would run past the
	 * end of this array in ShowBoard.
	 */
	TextView[] words=new TextView[22];
	String selectedsentence="";
	/**
	 * 1-based position in the sentence of the word the player must tap next; it is compared
	 * against each tile's tag.
	 */
	int nextwordwanted=1;
	/**
	 * wordscore starts each round at 100 and loses 1 per wrong tap with no lower bound; totalscore
	 * sums the final wordscore of each completed round.
	 */
	float totalscore=0,wordscore=100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentenceorder);
		
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		
		llmessagebox=(LinearLayout)findViewById(R.id.llMessagebox);
		absolutelayout=(AbsoluteLayout)findViewById(R.id.absolutelayout);
		
		
		music = new MediaPlayer();
		
		btnscore=(Button)findViewById(R.id.btnScore);
		btntotalscore=(Button)findViewById(R.id.btnTotalscore);
		sentencebuilder=(TextView)findViewById(R.id.txtSentencebuilder);
		sentencebuilder.setOnClickListener(this);
		turkishmeaning=(TextView)findViewById(R.id.txtTurkishmeaning);

		txtrewardsaying=(TextView)findViewById(R.id.txtSaying);
		
		newsentence=(ImageView)findViewById(R.id.ivNewsentence);
		newsentence.setOnClickListener(this);
		ivSpeech=(ImageView)findViewById(R.id.ivSpeech);
		ivSpeech.setOnClickListener(this);
		
		
		Bundle extras=getIntent().getExtras();
		 // Both extras are required: a missing bundle fails here, and a missing subdir fails at
		 // its toLowerCase call further down.
		 subdir=extras.getString("subdir");
		String filename=extras.getString("filename");

		
		// Create an ad.
	    AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    // Add the AdView to the view hierarchy. The view will have no size
	    // until the ad is loaded.
	    LinearLayout reklamlayout=(LinearLayout)findViewById(R.id.reklam);
	    reklamlayout.addView(adView);

	    // Create an ad request. Check logcat output for the hashed device ID to
	    // get test ads on a physical device.
	    AdRequest adr = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	        .build();
	    
	    // Start loading the ad in the background.
	    adView.loadAd(adr);
	    

	    	interstitial = new InterstitialAd(this);
	    	interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    	// Create ad request.
	    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    	    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

	    	// Begin loading your interstitial.
	    	interstitial.loadAd(adRequest);
	    	
	    	// Shows the interstitial only if isLoaded already reports it ready; otherwise nothing
	    	// happens, and onPause checks again.
	    	displayInterstitial();

		
		// The asset path is the lowercased subdir plus the file name; the whole file is kept in
		// data and split into sentences again on each round.
		data=getTextFileFromAsset(subdir.toLowerCase()+"/"+filename);
		utils.PlaySoundFromAsset(this, "sounds","button.mp3");/*button sound*/
		talker=new TextToSpeech(this,this);
		

		// Must run before getNewGame, because ClearBoard, BoardInvisible and ShowBoard dereference
		// every slot of words.
		AssignBoardAndAlphabet();
		
		getNewGame();

	}

	public void displayInterstitial() {
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
	}
	
	private void getNewGame() {
		
		llmessagebox.setVisibility(View.GONE);
		absolutelayout.setVisibility(View.VISIBLE);
		
		
		
		selectedsentence=getRandomSentence();
		
		 // The answer is taken out before the sentence text is changed, and only its first
		 // alternative is put back in.
		 String answer=utils.extractExplanation(selectedsentence);
		 
		 answer=getSingleAnswer(answer);
		 

		 
		 selectedsentence=utils.removeAnswer(selectedsentence);
		 
		 selectedsentence=utils.removeBrackets(selectedsentence);
		 
		 // Only categories whose subdir contains "reported speech" also have their quotes removed.
		 if(subdir.toLowerCase().contains("reported speech")){
			 selectedsentence=utils.removeQuotes(selectedsentence);
		 }

		 selectedsentence=utils.InsertAnswerLower(selectedsentence,answer);
		 
		 selectedsentence=selectedsentence.trim();
		 
		 // Collapses runs of spaces so the later split on single spaces gives no empty tiles for
		 // these runs; four spaces become one at the first replace, two spaces at the last.
		 selectedsentence=selectedsentence.replace("    "," ");
		 selectedsentence=selectedsentence.replace("   "," ");
		 selectedsentence=selectedsentence.replace("  "," ");
		 
		 wordscore=100;
		 showscore();
		 
		sentencebuilder.setText("");
		nextwordwanted=1;
		// Clearing and hiding all 22 tiles first keeps tiles left over from a longer previous
		// sentence from showing.
		ClearBoard();
		BoardInvisible();
		
		ShowBoard(selectedsentence);
		AnimateBoard();
		// Counted when a round starts, so skipped rounds also enter the average in
		// CalculateTotalScore and the every-fifth-round check in getreward.
		gamecount+=1;
		
		
		
	}

	/**
	 * Keeps the text before the first slash, e.g. "go/goes" gives "go"; text with no slash is
	 * returned unchanged.
	 */
	private String getSingleAnswer(String s) {

		String single=s;
		
		if(s.contains("/")){
			String[] sentenceparts=s.split("\\/");
			 single=sentenceparts[0].toString();
		}
		
		return single;
		
	}

	private void showscore() {
		
		// The float score is formatted as a whole number in the device locale.
		String myString = NumberFormat.getIntegerInstance().format(wordscore);
		btnscore.setText("Score:"+myString);
		
	}

	@Override
	public void onResume() {
	    super.onResume();
		// Resume music; the player made in onCreate, or released in onPause, is released here.
		music.release();
	    music=new MediaPlayer();
	    
	    PlayMusicFromAsset("clementine.mp3");
	
	  }

	@Override
	public void onPause() {
	    super.onPause();
	    displayInterstitial();  
	    // The player is stopped only while playing and released either way; onResume creates a new one.
	    if (music.isPlaying()) {
	        music.stop();
	    }
	    music.release();
	}

	@Override
	protected void onDestroy() {
	    talker.shutdown();
	    super.onDestroy();
	}
	
	
	
	/**
	 * Picks one '&'-separated entry of the proverbs asset at random; text before '*' is the
	 * proverb and text after it the translation, joined by a blank line, and with no '*' the
	 * translation part is empty.
	 */
	private String getrandomSaying() {

		String turkish="";
		

		String whole = getTextFileFromAsset("proverbs/proverbs.txt");
		
		String[] allsentences = whole.split("\\&");
		
	    Random rnd = new Random();
	    String sentence= allsentences[rnd.nextInt(allsentences.length)];
		
		String proverb=sentence;
		

			if(sentence.contains("*")){
				String[] wholetextparts = sentence.split("\\*");
				 proverb = wholetextparts[0].toString().trim();
				 turkish = wholetextparts[1].toString().trim();

			}else{
				proverb=sentence;
			}
		
		
		return proverb+"\n\n"+turkish;
	}

	
	
	
	

	/**
	 * Plays a file from the sounds asset folder on the shared music player; a player that is still
	 * playing is first replaced by a fresh one, since setDataSource is only allowed on an idle
	 * player. Any failure is swallowed and leaves silence.
	 */
	public void PlayMusicFromAsset(String filename){
	

	try {
	
			
	        if (music.isPlaying()) {
	            music.stop();
	            music.release();
	            music = new MediaPlayer();
	        }

	        AssetFileDescriptor descriptor = getAssets().openFd("sounds/"+filename);
	        music.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
	        descriptor.close();
	        music.prepare();
	        music.start();
	    } catch (Exception e) {

	    }
	
	
}


	
	
	
	private boolean isSuitableForGame(String data) {
		
		return data.contains("%");
		
		
	}
	/**
	 * Reads a UTF-8 asset line by line, ending every line with a newline; on an IOException it
	 * logs and returns whatever was read so far.
	 */
	public String getTextFileFromAsset(String filename){
		
		 StringBuilder sb = new StringBuilder();
		 
	        try {
	            InputStream is = this.getAssets().open(filename);
	 
	            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8" )); 
	 
	            String line = null;
	            while ((line = br.readLine()) != null) {
	                sb.append(line).append("\n");
	            }
	            br.close();
	 
	        } catch (IOException e) {
	            e.printStackTrace();
	            
	        }
	 
	        return sb.toString();
		
	}
	
	

	private void ClearBoard() {

		for(int i=0;i<words.length;i++){
			
			words[i].setText("");
		}
		
	}
	private void BoardInvisible() {
		for(int i=0;i<words.length;i++){
			words[i].setVisibility(View.GONE);
		}
	}
	/**
	 * Splits the entry at '*' into the sentence and its translation, then splits the sentence on
	 * single spaces into one word per tile.
	 */
	private void ShowBoard(String selectedsentence) {
		
		String turkish="";
		String[] sentenceparts;
		
		if(selectedsentence.contains("*")){
			String[] wholetextparts = selectedsentence.split("\\*");
			 sentenceparts = wholetextparts[0].toString().split("\\ ");
			 turkish = wholetextparts[1].toString().trim();

		}else{
			sentenceparts=selectedsentence.split("\\ ");
		}
		
		
		
		
		numberofwords=sentenceparts.length;
		
		// Only the last word is checked for a period; if it has one it is stored lowercased with
		// every period removed, e.g. "Home." becomes "home".
		String tmp=sentenceparts[numberofwords-1].toLowerCase();
		
		if(tmp.contains(".")){
			tmp=tmp.replace(".", "");
			
			sentenceparts[numberofwords-1]=tmp;
		}
		
		
		ArrayList<Integer> randomnumbers=new ArrayList<>();
		// With both arguments equal to the word count this is a shuffled order of 0..n-1, so every
		// word lands on exactly one tile.
		randomnumbers=getRandomNumbers(sentenceparts.length,sentenceparts.length);
		for(int i=0;i<sentenceparts.length;i++){
			
			words[i].setText(sentenceparts[randomnumbers.get(i)].toString().trim());
			words[i].setVisibility(View.VISIBLE);
			// The tag holds the word's 1-based position in the sentence, e.g. a tile showing the
			// third word is tagged "3" whatever slot it sits in; CheckWord compares it with
			// nextwordwanted.
			words[i].setTag(String.valueOf(randomnumbers.get(i) + 1));
		}
		
	turkishmeaning.setText(turkish);
		
	}
	
	
	
	/**
	 * Binds the tile views wrd1 to wrd22 to slots 0 to 21 and sends their taps to onClick.
	 */
	private void AssignBoardAndAlphabet() {
		
	
	words[0]=(TextView)findViewById(R.id.wrd1);
	words[1]=(TextView)findViewById(R.id.wrd2);
	words[2]=(TextView)findViewById(R.id.wrd3);
	words[3]=(TextView)findViewById(R.id.wrd4);
	words[4]=(TextView)findViewById(R.id.wrd5);
	words[5]=(TextView)findViewById(R.id.wrd6);
	words[6]=(TextView)findViewById(R.id.wrd7);
	words[7]=(TextView)findViewById(R.id.wrd8);
	words[8]=(TextView)findViewById(R.id.wrd9);
	words[9]=(TextView)findViewById(R.id.wrd10);
	words[10]=(TextView)findViewById(R.id.wrd11);
	words[11]=(TextView)findViewById(R.id.wrd12);
	words[12]=(TextView)findViewById(R.id.wrd13);
	words[13]=(TextView)findViewById(R.id.wrd14);
	words[14]=(TextView)findViewById(R.id.wrd15);
	words[15]=(TextView)findViewById(R.id.wrd16);
	words[16]=(TextView)findViewById(R.id.wrd17);
	words[17]=(TextView)findViewById(R.id.wrd18);
	words[18]=(TextView)findViewById(R.id.wrd19);
	words[19]=(TextView)findViewById(R.id.wrd20);
	words[20]=(TextView)findViewById(R.id.wrd21);
	words[21]=(TextView)findViewById(R.id.wrd22);

	words[0].setOnClickListener(this);
	words[1].setOnClickListener(this);
	words[2].setOnClickListener(this);
	words[3].setOnClickListener(this);
	words[4].setOnClickListener(this);
	words[5].setOnClickListener(this);
	words[6].setOnClickListener(this);
	words[7].setOnClickListener(this);
	words[8].setOnClickListener(this);
	words[9].setOnClickListener(this);
	words[10].setOnClickListener(this);
	words[11].setOnClickListener(this);
	words[12].setOnClickListener(this);
	words[13].setOnClickListener(this);
	words[14].setOnClickListener(this);
	words[15].setOnClickListener(this);
	words[16].setOnClickListener(this);
	words[17].setOnClickListener(this);
	words[18].setOnClickListener(this);
	words[19].setOnClickListener(this);
	words[20].setOnClickListener(this);
	words[21].setOnClickListener(this);



	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	
	
	
}
	//TEXT TO SPEECH FUNCTION
        public void say(String text2say){
        
        // Stops any current speech and flushes the queue, so each tap is spoken at once rather
        // than after earlier words.
        talker.stop();
        talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
        
    }



	@Override
	public void onClick(View v) {

		if(v.getId()==R.id.ivSpeech)
		{
				say(sentencebuilder.getText().toString());
			
		}
		else if(v.getId()==R.id.txtSentencebuilder)
		{
				getNewGame();
		}
		else if(v.getId()==R.id.ivNewsentence)
		{
				getNewGame();
		}
		else {
			// Every other view this activity listens to is a word tile, so the cast holds for
			// them.
			TextView activetxt=(TextView)v;
			CheckWord(activetxt);
		}
		
	}

	
	
	private void AnimateBoard() {
		
		// Every child of the layout must be a TextView or the cast fails; all children share the
		// same animation object.
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.custom_anim_rotate);
		AbsoluteLayout table=(AbsoluteLayout)findViewById(R.id.absolutelayout);
		for (int i=0; i<table.getChildCount(); i++)
		{
			TextView tv = (TextView)table.getChildAt(i);
			tv.setAnimation(animation);
		}
		
	}
	
	/**
	 * Plays the clap sound for "correct" and the missed sound for any other type on a new player
	 * that releases itself when done, so sounds can overlap; errors are ignored.
	 */
	public void getSoundFromAsset(String type){

        try {

            MediaPlayer m = new MediaPlayer();
            if (m.isPlaying()) {
                m.stop();
                m.release();
                m = new MediaPlayer();
            }
            String soundname;
            
            if(type=="correct"){
            soundname="correctsounds/clap.mp3";
            }else{
            soundname="incorrectsounds/missed.mp3";
            }
            AssetFileDescriptor descriptor = getAssets().openFd(soundname);
            
            
            m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            m.prepare();
     
            m.start();
            m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } catch (Exception e) {

        }
		
		
	}
	
	
	
	
	private void CheckWord(TextView v) {
		
		String tag=(String)v.getTag();
		// A tile that reads the same as the wanted word stands for it: the two swap tags.
		for (TextView w : words) {
			// E.g. in "the cat saw the dog" the two "the" tiles are tagged 1 and 4; tapping the
			// one tagged 4 while 1 is wanted swaps the tags, so the tap counts and the other "the"
			// later serves as word 4.
			if (String.valueOf(nextwordwanted).equals(w.getTag()) && w.getVisibility() == View.VISIBLE
					&& w.getText().toString().equals(v.getText().toString())) {
				w.setTag(tag);
				v.setTag(String.valueOf(nextwordwanted));
				tag = String.valueOf(nextwordwanted);
			}
		}
		
		// A right tap appends the word, hides its tile, speaks it and moves on; a wrong tap costs
		// one point and keeps the same word wanted.
		if(nextwordwanted== Integer.parseInt( tag)){
			
			sentencebuilder.append(v.getText().toString()+" ");
			v.setVisibility(View.GONE);
			say(v.getText().toString());
			nextwordwanted+=1;
		}
		else{
			
			wordscore-=1;
			showscore();
			say("No!  ");
		}


		
			// All words are placed once nextwordwanted has passed the last position, e.g. a 5-word
			// sentence ends when it reaches 6.
			if(nextwordwanted-1==numberofwords){
				
				CalculateTotalScore();
				getreward();
				txtrewardsaying.setText(getrandomSaying());
				llmessagebox.setVisibility(View.VISIBLE);
				absolutelayout.setVisibility(View.GONE);
				

				
			}
		
	}


	/**
	 * The two rewards are independent. On every fifth round started, a score above 98 (at most one
	 * wrong tap) plays the clap and opens the fireworks screen. A sentence of more than 8 words
	 * finished with no wrong tap also plays the clap, so both can sound at once.
	 */
	private void getreward() {
		

		if((gamecount%5==0)&&(wordscore>98)){
			getSoundFromAsset("correct");
			Intent intent = new Intent(this, FireworksActivity.class);
         startActivity(intent);
		}

		
		if((numberofwords>8)&&(wordscore>99)){
			
			getSoundFromAsset("correct");
			
			
		}
		
		
		
	}
	
	
    /**
     * Draws random values below outofhowmany and keeps only unseen ones until size are kept; with
     * size equal to outofhowmany the result is a shuffle of all values. size must not exceed
     * outofhowmany, or the loop never ends.
     */
    private ArrayList<Integer> getRandomNumbers(int outofhowmany,int size) {


        int counter=0;
		
        ArrayList<Integer> store=new ArrayList<Integer>();
        
        store.clear();
        
    	while(counter<size){
    		
    		
    		Random rnd = new Random();
    		int candidate=rnd.nextInt(outofhowmany);
    		
			if(!store.contains(candidate)){
    		
    		store.add(candidate);
			
    		counter++;
			}
		}
    	return store;
    }


	@Override
	public void onInit(int status) {
		
		
	}

	/**
	 * Divides by gamecount, which includes skipped rounds; e.g. scores 100 and 95 over three
	 * started rounds give 195 / 3 = 65.
	 */
	private void CalculateTotalScore() {
		
		totalscore+=wordscore;
		
		float average = totalscore/gamecount;
		
		
	String myString = NumberFormat.getIntegerInstance().format(average);
		
		btntotalscore.setText("Total:"+myString);
		
	}
	
	
	/**
	 * Splits data on '&' and, when there are several entries, picks only indexes 1 to length-1, so
	 * the text before the first '&' is used only when it is the sole entry; e.g. 4 entries give
	 * floor(random*3) in 0..2, plus 1 gives 1..3.
	 */
	private String getRandomSentence() {

	        String[] allsentences = data.split("\\&");

	        
	        int rndnumber = (int) Math.floor(Math.random() * (allsentences.length - 1));
	        if (allsentences.length > 1) {
	            rndnumber+=1;
	        }
	        String sentence=allsentences[rndnumber];

	        return sentence;
	}

}
