/*
 * Runs a hangman word game over a vocabulary list of '&'-separated entries, each holding a word, a
 * meaning and an optional example split by '%'. onCreate loads the list from storage or assets and
 * starts the first round. getNewGame picks a random entry and shows one blank cell per character.
 * Each alphabet tap goes through onClick to CheckLetter, which fills matching cells or advances
 * the gallows. A round ends on a full word or a seventh miss; both add the round's score to a
 * running average and unlock the spoken word and the example.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Random;

public class HangmanGameActivity extends Activity implements OnClickListener,
		OnInitListener {
	/**
	 * Rounds started, raised at the end of getNewGame; it is the divisor of the average score, so
	 * a round left unfinished still counts.
	 */
	int gamecount = 0;
	/**
	 * One board cell per character of the word; ShowBoard indexes it by character position, so a
	 * word can use at most 25 cells.
	 */
	Button[] letters = new Button[25];
	/**
	 * Alphabet buttons a to z, all sent to onClick, where any view not matched by id is treated as
	 * one of these.
	 */
	Button[] alp = new Button[26];
	TextView showcluemeaning;
	String selectedword = "";
	String turkishmeaning = "";
	TableRow board;
	int misscount = 0;
	MediaPlayer music;
	ImageView gallows;
	/**
	 * Set once a round is won or lost; it gates both speaking the word and showing the example.
	 */
	boolean canshowexample = false;
	String meaning = "";
	String example = "";
	String data;
	ImageView ivSpeech;
	/**
	 * Blocks letter taps after a round ends, until getNewGame clears it.
	 */
	boolean gameover = false;
	float totalscore = 0;
	TextToSpeech talker;
	/**
	 * Starts at 100 for each word and loses 6 per miss.
	 */
	float wordscore = 100;
	Button btnscore;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hangman_game);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		music = new MediaPlayer();
		showcluemeaning = (TextView) findViewById(R.id.tvShowcluemeaning);
		ivSpeech = (ImageView) findViewById(R.id.ivSpeech);
		ivSpeech.setOnClickListener(this);

		board = (TableRow) findViewById(R.id.boardrow);
		gallows = (ImageView) findViewById(R.id.ivGallows);
		Button newgame = (Button) findViewById(R.id.btnNewgame);
		newgame.setOnClickListener(this);
		btnscore = (Button) this.findViewById(R.id.btnScore);
		Button clue = (Button) findViewById(R.id.btnClue);
		clue.setOnClickListener(this);
		Button example = (Button) findViewById(R.id.btnShowexample);
		example.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		String filename = bundle.getString("filename");
		String sourcepath = bundle.getString("sourcepath");
		
		// Files with these substrings are rejected before ads or data load; finish plus return
		// stops the rest of onCreate.
		if (filename.contains("telling") || filename.contains("numbers")) {
			Toast.makeText(this, "I can't make a game out of this activity. Try another",
					Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}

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
        
        
        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder()
 					 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
 					 .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
 					 .build();
		
		interstitial.loadAd(adRequest);
		
		
		// data has to be set before getNewGame, which splits it into entries.
		if (sourcepath.equalsIgnoreCase("sdcard"))
			data = utils.LoadTextFromSdCard("/vocabularywidget/data", filename);
		else {
			data = getTextFileFromAsset("konular/" + filename);
		}
		utils.PlaySoundFromAsset(this, "sounds", "button.mp3");
		// The speech engine is created here and shut down in onDestroy; onInit ignores the status
		// it gets.
		talker = new TextToSpeech(this, this);
		getNewGame();
	}
	
	/**
	 * Shows the ad only if its load has finished; otherwise nothing happens and no new load is
	 * started.
	 */
	public void displayInterstitial() {
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		}
	
	

	public void onResume() {
		super.onResume();
		// A fresh player is made on every resume because onPause released the previous one; the
		// one made in onCreate is released here.
		music.release();
		music = new MediaPlayer();
		PlayMusicFromAsset("clementine.mp3");
	}

	public void onPause() {
		super.onPause();
		// The interstitial is offered on every pause, before the music is stopped.
		displayInterstitial();
		// The player is only stopped while playing, and released either way.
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
	 * A playing player is replaced by a new one, while an idle one is reused as is, which works
	 * because onResume always supplies a fresh player. The track plays once without looping, and
	 * any failure, such as a missing asset, is swallowed and leaves silence.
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
			music.start();
		} catch (Exception e) {

		}
	}

	private boolean isSuitableForGame(String data) {
		return data.contains("%");
	}

	/**
	 * Reads the asset as UTF-8 lines and rejoins each with "\n", so the result ends with a
	 * newline; on IOException it returns whatever was read so far, possibly an empty string.
	 */
	public String getTextFileFromAsset(String filename) {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = this.getAssets().open(filename);
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String str;
			while ((str = br.readLine()) != null) {
				sb.append(str).append("\n");
			}
			br.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * The word is chosen first so that meaning is set before ShowBoard displays it, and the
	 * buttons are looked up before they are coloured, hidden and shown.
	 */
	private void getNewGame() {
		selectedword = getRandomWord();
		gameover = false;

		wordscore = 100;
		misscount = 0;
		showcluemeaning.setText("");
		AssignBoardAndAlphabet();
		ResetColors();
		// All 25 cells are hidden, then ShowBoard reveals only the first word.length() of them.
		BoardInvisible();
		ShowBoard(selectedword);
		AnimateBoard();
		utils.PlaySoundFromAsset(this, "sounds", "pageflip.mp3");
		canshowexample = false;
		gallows.setImageResource(R.drawable.g0);
		gamecount++;
	}

	private void BoardInvisible() {
		for (int i = 0; i < letters.length; i++) {
			letters[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Letters start as "_" and any other character as a blank cell; blank cells count as solved in
	 * AllLettersFound, so for "sea lion" only the seven letters must be guessed.
	 */
	private void ShowBoard(String word) {

		for (int i = 0; i < word.length(); i++) {
			if (Character.isLetter(word.charAt(i))){
				letters[i].setText("_");
			}
			else{
				letters[i].setText("");
			}
			letters[i].setVisibility(View.VISIBLE);
		}
		showcluemeaning.setText(meaning);
		board.setGravity(Gravity.CENTER);

	}

	/**
	 * Runs on every new round, so listeners and backgrounds are set again each time.
	 */
	private void AssignBoardAndAlphabet() {
		letters[0] = (Button) findViewById(R.id.b1);
		letters[1] = (Button) findViewById(R.id.b2);
		letters[2] = (Button) findViewById(R.id.b3);
		letters[3] = (Button) findViewById(R.id.b4);
		letters[4] = (Button) findViewById(R.id.b5);
		letters[5] = (Button) findViewById(R.id.b6);
		letters[6] = (Button) findViewById(R.id.b7);
		letters[7] = (Button) findViewById(R.id.b8);
		letters[8] = (Button) findViewById(R.id.b9);
		letters[9] = (Button) findViewById(R.id.b10);
		letters[10] = (Button) findViewById(R.id.b11);
		letters[11] = (Button) findViewById(R.id.b12);
		letters[12] = (Button) findViewById(R.id.b13);
		letters[13] = (Button) findViewById(R.id.b14);
		letters[14] = (Button) findViewById(R.id.b15);
		letters[15] = (Button) findViewById(R.id.b16);
		letters[16] = (Button) findViewById(R.id.b17);
		letters[17] = (Button) findViewById(R.id.b18);
		letters[18] = (Button) findViewById(R.id.b19);
		letters[19] = (Button) findViewById(R.id.b20);
		letters[20] = (Button) findViewById(R.id.b21);
		letters[21] = (Button) findViewById(R.id.b22);
		letters[22] = (Button) findViewById(R.id.b23);
		letters[23] = (Button) findViewById(R.id.b24);
		letters[24] = (Button) findViewById(R.id.b25);

		for (int i = 0; i < letters.length; i++) {
			letters[i].setBackgroundResource(R.drawable.boardbk);
		}

		alp[0] = (Button) findViewById(R.id.a);
		alp[1] = (Button) findViewById(R.id.b);
		alp[2] = (Button) findViewById(R.id.c);
		alp[3] = (Button) findViewById(R.id.d);
		alp[4] = (Button) findViewById(R.id.e);
		alp[5] = (Button) findViewById(R.id.f);
		alp[6] = (Button) findViewById(R.id.g);
		alp[7] = (Button) findViewById(R.id.h);
		alp[8] = (Button) findViewById(R.id.i);
		alp[9] = (Button) findViewById(R.id.j);
		alp[10] = (Button) findViewById(R.id.k);
		alp[11] = (Button) findViewById(R.id.l);
		alp[12] = (Button) findViewById(R.id.m);
		alp[13] = (Button) findViewById(R.id.n);
		alp[14] = (Button) findViewById(R.id.o);
		alp[15] = (Button) findViewById(R.id.p);
		alp[16] = (Button) findViewById(R.id.q);
		alp[17] = (Button) findViewById(R.id.r);
		alp[18] = (Button) findViewById(R.id.s);
		alp[19] = (Button) findViewById(R.id.t);
		alp[20] = (Button) findViewById(R.id.u);
		alp[21] = (Button) findViewById(R.id.v);
		alp[22] = (Button) findViewById(R.id.w);
		alp[23] = (Button) findViewById(R.id.x);
		alp[24] = (Button) findViewById(R.id.y);
		alp[25] = (Button) findViewById(R.id.z);

		alp[0].setOnClickListener(this);
		alp[1].setOnClickListener(this);
		alp[2].setOnClickListener(this);
		alp[3].setOnClickListener(this);
		alp[4].setOnClickListener(this);
		alp[5].setOnClickListener(this);
		alp[6].setOnClickListener(this);
		alp[7].setOnClickListener(this);
		alp[8].setOnClickListener(this);
		alp[9].setOnClickListener(this);
		alp[10].setOnClickListener(this);
		alp[11].setOnClickListener(this);
		alp[12].setOnClickListener(this);
		alp[13].setOnClickListener(this);
		alp[14].setOnClickListener(this);
		alp[15].setOnClickListener(this);
		alp[16].setOnClickListener(this);
		alp[17].setOnClickListener(this);
		alp[18].setOnClickListener(this);
		alp[19].setOnClickListener(this);
		alp[20].setOnClickListener(this);
		alp[21].setOnClickListener(this);
		alp[22].setOnClickListener(this);
		alp[23].setOnClickListener(this);
		alp[24].setOnClickListener(this);
		alp[25].setOnClickListener(this);

		for (int i = 0; i < alp.length; i++) {
			alp[i].setBackgroundResource(R.drawable.bk21);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public void onInit(int status) {
	}

	/**
	 * Works as a toggle: a tap while speech is playing stops it and does not start it again.
	 */
	public void say(String text2say) {
		if (talker.isSpeaking())
			talker.stop();
		else
			talker.speak(text2say, TextToSpeech.QUEUE_FLUSH, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnClue) {
			showcluemeaning.setText(meaning);
		} else if (v.getId() == R.id.ivSpeech) {
			if (canshowexample)
				say(selectedword);
			else
				Toast.makeText(
						getBaseContext(),
						"Sorry, you are not allowed to listen before the word is complete or you are sent to the gallows",
						Toast.LENGTH_LONG).show();
		} else if (v.getId() == R.id.btnShowexample) {
			if (canshowexample)
				showcluemeaning.setText(example);
			else
				Toast.makeText(getBaseContext(),
						"You can't see the example before you complete the word or die for your ignorance",
						Toast.LENGTH_LONG).show();
		} else if (v.getId() == R.id.btnNewgame) {
			getNewGame();
		} else 
		{
			// Only the alphabet buttons reach this branch.
			if (gameover) /* Game is over. Letter buttons do nothing */ {
				return;
			}
			Button btn = (Button) v;
			// A grey letter has been tried already in this word.
			if (btn.getCurrentTextColor() == Color.GRAY) {
				return;
			}
			// Grey marks the letter as tried; ResetColors turns it yellow again at the next round.
			btn.setTextColor(Color.GRAY);
			String letter = btn.getText().toString();

			CheckLetter(letter);
		}
	}

	private void AnimateBoard() {
		// One Animation object is set on every row of the board table.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.custom_anim_rotate);
        TableLayout table = (TableLayout)findViewById(R.id.tblBoard);
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            row.setAnimation(animation);
        }
	}

	/**
	 * Each call builds its own player, which releases itself in the completion listener, so
	 * overlapping sounds do not share state. "correct" picks the clap and any other type the miss
	 * sound; failures are swallowed.
	 */
	public void getSoundFromAsset(String type) {
		try {
			MediaPlayer player;
			player = new MediaPlayer();
			if (player.isPlaying()) {
				player.stop();
				player.release();
				player = new MediaPlayer();
			}
			String soundname = type == "correct" ? "correctsounds/clap.mp3"
					: "incorrectsounds/missed.mp3";
			AssetFileDescriptor descriptor;
			descriptor = getAssets().openFd(soundname);
			player.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			player.prepare();
			player.start();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Letters are compared in lower case, and matching cells get the button's own text, so a tap
	 * on "A" fills "A" where the word has 'a'. A miss raises misscount, takes 6 from wordscore and
	 * shows the gallows image matching the count, g1 to g7. The win check runs before the loss
	 * check.
	 */
	private void CheckLetter(String letter) {
		boolean hit = false;
		char firstletter = Character.toLowerCase(letter.charAt(0));

		for (int j = 0; j < selectedword.length(); j++) {
			char ll = Character.toLowerCase(selectedword.charAt(j)); // ll --> letter
			if (firstletter == ll) {
				letters[j].setText(letter);
				hit = true;
			}
		}
		if (hit == false) {
			misscount++;
			wordscore -= 6;
			if (misscount == 1)
				gallows.setImageResource(R.drawable.g1);
			if (misscount == 2)
				gallows.setImageResource(R.drawable.g2);
			if (misscount == 3)
				gallows.setImageResource(R.drawable.g3);
			if (misscount == 4)
				gallows.setImageResource(R.drawable.g4);
			if (misscount == 5)
				gallows.setImageResource(R.drawable.g5);
			if (misscount == 6)
				gallows.setImageResource(R.drawable.g6);

			if (misscount == 7)
				gallows.setImageResource(R.drawable.g7);
		}

		// On a win the word is shown in its original case, scored, and the round closed.
		if (AllLettersFound()) {
			Toast.makeText(getApplicationContext(), "Weldone", Toast.LENGTH_SHORT).show();
			canshowexample = true;
			SolveIt();
			getSoundFromAsset("correct");
			AnimateBoard();
			CalculateTotalScore();
			gameover = true;
		}
		// The seventh miss loses the round; its word score, 100 - 7 * 6 = 58, is still added to
		// the total.
		if (misscount > 6) {
			HangHim();
			SolveIt();
			CalculateTotalScore();
			gameover = true;
			canshowexample = true;
		}

	}

	/**
	 * Keeps a running average per round: a win with 2 misses adds 88 and shows "88", then a loss
	 * with 7 misses adds 58, giving 146 / 2 = 73 and "73". The average is formatted as a whole
	 * number.
	 */
	private void CalculateTotalScore() {
		totalscore += wordscore;
		float average = totalscore / gamecount;
		String myString = NumberFormat.getIntegerInstance().format(average);
		btnscore.setText(myString);

	}

	private void SolveIt() {
		for (int i = 0; i < selectedword.length(); i++)
			letters[i].setText(String.valueOf(selectedword.charAt(i)));
	}

	/**
	 * Returns false at the first cell in the word's range whose text starts with a non-letter,
	 * such as the "_" placeholder; empty cells are skipped.
	 */
	protected boolean AllLettersFound() {
		boolean found = false;
		for (int i = 0; i < selectedword.length(); i++) {
			String text = letters[i].getText().toString();
			if (text.length() > 0 && !Character.isLetter(text.charAt(0)))
				return found;
		}
		found = true;
		return found;
	}

	/**
	 * Same test as AllLettersFound, but over cells 0 to 3 whatever the word length.
	 */
	protected boolean FirstThreeLettersFound() {
		boolean found = false;
		for (int i = 0; i < 4; i++) {
			String text = letters[i].getText().toString();
			if (text.length() > 0 && !Character.isLetter(text.charAt(0)))
				return found;
		}
		found = true;
		return found;
	}

	private void HangHim() {
		getSoundFromAsset("incorrect");
		Toast.makeText(getBaseContext(), "You are dead !",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Yellow is the untried state that onClick tells apart from grey.
	 */
	protected void ResetColors() {
		for (int i = 0; i < alp.length; i++) {
			alp[i].setTextColor(Color.YELLOW);
		}
	}

	/**
	 * Entries are separated by '&'. If the first entry or the randomly chosen one lacks '%', the
	 * activity finishes and "" is returned, which getNewGame still goes on to use.
	 */
	private String getRandomWord() {
		String[] allwords = data.split("\\&");
		if (!allwords[0].toString().contains("%")) {
			Toast.makeText(this, "Sorry, this data type is not suitable for a game",
					Toast.LENGTH_LONG).show();
			this.finish();
			return "";
		}
		Random rnd = new Random();
		String wholeword = allwords[rnd.nextInt(allwords.length)];
		if (!wholeword.contains("%")) {
			Toast.makeText(this, "Sorry, this data type is not suitable for a game",
					Toast.LENGTH_LONG).show();
			this.finish();
			return "";
		}
		// After Test.removeAnswer, the entry is split on '%': part 0 is the word, part 1 the
		// meaning and part 2 an optional example; part 1 must exist.
		String[] parts = Test.removeAnswer(wholeword).split("\\%");

		// separate english and turkish meanings to turkishmeaning, if any
		String rawmeaning = parts[1].toString().trim();
		// For a raw meaning "a pet*kedi", meaning becomes "a pet" and turkishmeaning "kedi", shown
		// as "a pet  > kedi"; a second part of one character or less is not appended.
		if (rawmeaning.contains("*")){
			String[] meaningparts = rawmeaning.split("\\*");
			meaning = meaningparts[0].toString();
			turkishmeaning = meaningparts[1].toString();
		}
		else{
			meaning = rawmeaning;
			turkishmeaning = "";
		}
		
		if (turkishmeaning.length() > 1)
			meaning = meaning + "  > " + turkishmeaning;  
		

		if (parts.length > 2) {
			example = parts[2].toString().trim();
		}
		return parts[0].toString().trim();
	}

}
