/*
 * Runs a quiz or learning session over the questions that a Test loads from the file named in the
 * launching intent. onCreate binds the views to this activity as their click listener, applies
 * saved text styles, and starts the ads; then loadTest loads the questions and ShowItNow shows the
 * question at counter. onClick moves counter with the arrow images, or grades a tapped choice or
 * typed answer, updating testcounter, correctcount and the score title. It also marks the question
 * answered so that returning to it shows the stored colors. onPause saves the file name, position
 * and answered questions so that LoadHistory can rebuild the session.
 */
package com.renvavan.worldofanimals;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TestActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		TextToSpeech.OnInitListener, Animation.AnimationListener {

	/**
	 * Request codes passed to startActivityForResult and checked in onActivityResult;
	 * ACTIVITY_VIEWSAVED (10) is also the prefix of the style preference keys that LoadPreferences
	 * reads, so changing it changes which saved styles apply.
	 */
	private static final int EDIT_RECORD = 666;
	private static final int ACTIVITY_VIEWSAVED = 10;
	private static final int TESTBACKGROUND_SELECTION = 4;
	private static final int GENERAL_SETTINGS = 222;
	private static final int LOOP_1_TIME = 0;

	ImageView ivSpeech;
	MediaPlayer music;
	ArrayList<String> goodsounds = null;
	ArrayList<String> badsounds = null;

	TextToSpeech talker;

	String selectedbackground = null;
	String imagetoload = null;
	TextView head = null;
	TextView showa = null;
	TextView showb = null;
	TextView showc = null;
	TextView showd = null;
	TextView showe = null;
	EditText etAnswer = null;
	ImageView loadfile = null;
	TextView title = null;
	TableLayout tlAnswer = null;
	TableLayout tlScrolldata = null;
	ImageView previousmessage;
	ImageView nextmessage;
	ImageView report;

	Button btnTip = null;
	Button btncheck;
	TextView tvqno;
	LinearLayout mainbk = null;
	ScrollView myscroll = null;
	ImageView myimage = null;
	Button bilgi=null;

	int tipcounter = 0;
	String score = "";
	String tip = "";
	AlertDialog mydialog;
	ArrayAdapter<String> fileListAdapter;
    ArrayList<String>  files = new ArrayList<String>();
    MediaPlayer mp = null;
    String filename = null;
    int rowid = 0;
    String body = null;
	Test mtest = null;
	int counter = 0;		//current question
	int activitytype = 1;
    int recordno = 0;
    int correctcount = 0; 	// Total correct answered count
	int testcounter = 0;    // Total question answered count
	Question currentrecord ;
    String originalmessage = null;
	String sender = null;
    String selectedAnswer = null;
	private InterstitialAd interstitial; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Jane Doe - Example Group");
		setContentView(R.layout.testview);
		talker = new TextToSpeech(this, this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must supply these extras: "position" becomes the starting 0-based
		// question index, and "sender" is compared with "learn" and "test" later.
		filename = bundle.getString("filename");
		body = bundle.getString("body");
		counter = bundle.getInt("position");
		activitytype = bundle.getInt("activitytype");
		sender = bundle.getString("sender");

		tlScrolldata = (TableLayout) findViewById(R.id.tlScrolldata);
		myimage = (ImageView) findViewById(R.id.imgImage);
		myimage.setOnClickListener(this);
		setImageSize();
		music = new MediaPlayer();

		head = (TextView) findViewById(R.id.txtMessage);
		head.setOnClickListener(this);
		// Applies the saved font size and colors from the keys prefixed "10" to the question text;
		// the five choice views below get the same style.
		LoadPreferences(head, ACTIVITY_VIEWSAVED);

		previousmessage = (ImageView) findViewById(R.id.previousmessage);
		previousmessage.setOnClickListener(this);
		nextmessage = (ImageView) findViewById(R.id.nextmessage);
		nextmessage.setOnClickListener(this);
		
		bilgi = (Button) findViewById(R.id.btnbilgi);
		bilgi.setOnClickListener(this);

		AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    LinearLayout reklamlayout = (LinearLayout)findViewById(R.id.reklam);
	    // Add the AdView to the view hierarchy. The view will have no size
	    // until the ad is loaded.
	    reklamlayout.addView(adView);


	    // Create an ad request. Check logcat output for the hashed device ID to
	    // get test ads on a physical device.
	    AdRequest adr = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	        .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adr);


	    // Interstitial ads
	    interstitial = new InterstitialAd(this);
	    // The interstitial is loaded once here and shown later by displayInterstitial, which runs
	    // on every question change and every pause.
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    AdRequest adRequest = new AdRequest.Builder()
			        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
			        .build();

	    
	    interstitial.loadAd(adRequest);
		tvqno = (TextView) findViewById(R.id.btnQno);
		tvqno.setOnClickListener(this);
		
		ivSpeech = (ImageView) findViewById(R.id.ivSpeech);
		ivSpeech.setOnClickListener(this);
		etAnswer = (EditText) findViewById(R.id.etAnswer);

		btncheck = (Button) findViewById(R.id.btnCheck);
		btncheck.setOnClickListener(this);

		btnTip = (Button) findViewById(R.id.btnTip);
		btnTip.setOnClickListener(this);

		myscroll = (ScrollView) findViewById(R.id.myscroll);
		tlAnswer = (TableLayout) findViewById(R.id.tlAnswer);
		title = (TextView) findViewById(R.id.detailtitle);


		
		showa = (TextView) findViewById(R.id.txtShowA);
		LoadPreferences(showa, ACTIVITY_VIEWSAVED);
		showa.setOnClickListener(this);

		showb = (TextView) findViewById(R.id.txtShowB);
		LoadPreferences(showb, ACTIVITY_VIEWSAVED);
		showb.setOnClickListener(this);

		showc = (TextView) findViewById(R.id.txtShowC);
		showc.setOnClickListener(this);
		LoadPreferences(showc, ACTIVITY_VIEWSAVED);

		showd = (TextView) findViewById(R.id.txtShowD);
		showd.setOnClickListener(this);
		LoadPreferences(showd, ACTIVITY_VIEWSAVED);
		
		
		showe = (TextView) findViewById(R.id.txtShowE);
		showe.setOnClickListener(this);
		LoadPreferences(showe, ACTIVITY_VIEWSAVED);
		
		

		mainbk = (LinearLayout) findViewById(R.id.mainbk);

		loadSoundFiles();
		
		
		head.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		showa.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		showb.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		showc.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		showd.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		showe.setTypeface(Typeface.SERIF, Typeface.NORMAL);
		
		// Runs last because loading and showing the first question writes to every view found
		// above.
		loadTest();
	}

	// Shows the interstitial ad if it has finished loading
	public void displayInterstitial() {
		// Nothing happens while the ad is still loading, so early navigation shows no
		// interstitial.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private void loadTest() {
		mtest = new Test(TestActivity.this);
		try {
			// Load returns the Test that is kept; the instance made on the line above only serves
			// to call Load. Any exception during load or first display closes the screen with a
			// toast.
			mtest = mtest.Load(filename, activitytype);
			testcounter=0;
			correctcount=0;
			// sender comes from the launching intent and must not be null, or this throws and the
			// catch below closes the screen.
			if (sender.equals("learn")) {
				// In learn mode the score table is hidden; score text is still written into title
				// by onClick.
				tlScrolldata.setVisibility(View.GONE);

			}
			selectedbackground = getPreferredBackground();
			ShowItNow();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Can't load file", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void say(String text2say) {
		// Acts as a toggle: a tap while speech is playing stops it and does not start the new
		// text.
		if (talker.isSpeaking())
			talker.stop();
		else
			talker.speak(text2say,
					TextToSpeech.QUEUE_FLUSH, null);

	}

	/**
	 * Shrinks the image to 1x1 pixels so that a question without a picture takes almost no space;
	 * setImageSize restores the full size on the next question.
	 */
	private void destroyImageSize() {
		int width = 1;
		int height = 1;
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width,
				height);
		myimage.setLayoutParams(parms);
	}

	private void setImageSize() {

		int width = utils.getScreenWidth(this);
		// The image box keeps a 2:1 aspect, for example a 720 pixel wide screen gives 720 by 360.
		int height = width / 2;

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width,
				height);
		myimage.setLayoutParams(parms);
	}

	private void resetAllChoices() {
		showa.setText("");
		showb.setText("");
		showc.setText("");
		showd.setText("");
		showe.setText("");
	}


	private void getNewRecord() {
		// counter must be within 0 and getCount() - 1; the navigation buttons keep it in that
		// range.
		currentrecord = mtest.getQuestion(counter);

	}

	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) 
		{
			// Applied only if the engine started; speech is US English at 0.8 times normal rate.
			talker.setLanguage(Locale.US);
			talker.setSpeechRate(0.8f);
		}

	}

	//showing record on head and choices showa ...

	private void ShowRecord() {
		// Hides all choices and the answer table and restores their styled colors first, so that
		// nothing from the previous question remains before the record type decides what to show.
		allInvisible();
		resetAllChoices();
		setOriginalColors();

		etAnswer.setText("");
		updateQno();
		

		setImageSize();
		if (currentrecord.getRecordType() == "plaintext") {
			head.setText(currentrecord.getHead().trim());

		} else if (currentrecord.getRecordType() == "plaintextwithpicture") {
			head.setText(currentrecord.getHead());

		} else if (currentrecord.getRecordType() == "fancytextwithpicture") {
			head.setText(currentrecord.getHead().toString());

		} else if (currentrecord.getRecordType() == "fancytext") {

			String mes = mtest.tryToConvertToHtml(currentrecord);
			head.setText(Html.fromHtml(mes));


		} else if (currentrecord.getRecordType() == "fancytest") {
			tlAnswer.setVisibility(View.VISIBLE);
			// Clears the head on the stored question before building the HTML, so the question
			// object itself is changed, not only the display.
			currentrecord.setHead(""); // clear the head
			String mes = mtest.tryToConvertToHtml(currentrecord);
			head.setText(Html.fromHtml(mes));


		} else if (currentrecord.getRecordType() == "blankfillingtest") {
			tlAnswer.setVisibility(View.VISIBLE);
			imagetoload = currentrecord.getImageName();
			head.setText(currentrecord.getHead());

		} else if (currentrecord.getRecordType() == "multiplechoicetest") {
			// Only choices with non-empty text are made visible, so a question with three options
			// shows A to C.
			if (currentrecord.getChoiceA().length() > 0)
				showa.setVisibility(View.VISIBLE);
			if (currentrecord.getChoiceB().length() > 0)
				showb.setVisibility(View.VISIBLE);
			if (currentrecord.getChoiceC().length() > 0)
				showc.setVisibility(View.VISIBLE);
			if (currentrecord.getChoiceD().length() > 0)
				showd.setVisibility(View.VISIBLE);
			if (currentrecord.getChoiceE().length() > 0)
				showe.setVisibility(View.VISIBLE);

			head.setText(currentrecord.getHead());
			showa.setText(currentrecord.getChoiceA());
			showb.setText(currentrecord.getChoiceB());
			showc.setText(currentrecord.getChoiceC());
			showd.setText(currentrecord.getChoiceD());
			showe.setText(currentrecord.getChoiceE());

		}

		imagetoload = currentrecord.getImageName().trim();
		myimage.setImageBitmap(null);
		// An image name of one character or less counts as no picture; otherwise the bitmap comes
		// from the asset set of the loaded file.
		if (imagetoload.length() > 1){
			
			Bitmap bm = Test.getBitmapFromAssets(filename,imagetoload);
			myimage.setImageBitmap(bm);


		}
		else
			destroyImageSize();

		// Runs after setOriginalColors, so the chosen drawable replaces the plain background
		// colors on the head and choices.
		getFancybackground();

		updateQno();
		// Starting the fade-in also plays the question's sound, through onAnimationEnd.
		fadeinAll();

	}



	private void updateScore() {

		// With no answers yet a "0%" score is shown, and only in test mode; this avoids
		// calculateScore dividing zero by zero.
		if (testcounter == 0 && correctcount == 0) {

			if (sender.equals("test")){
				title.setText("Score : " + "0" + "%");
			}

		} else {
			score = calculateScore();
			title.setText("Score : " + score + "%");

		}

	}

	private void loadSoundFiles() {
		goodsounds = new ArrayList<String>();
		// Both lists are filled from folders on external storage; grading picks its sounds from
		// the asset folders instead.
		goodsounds.addAll(utils
				.getFilesFromSdCard("/sampleapp/correctsounds"));
		badsounds = new ArrayList<String>();
		badsounds.addAll(utils.getFilesFromSdCard("/sampleapp/incorrectsounds"));

	}

	private void getFancybackground() {
		selectedbackground = getPreferredBackground();
		// The chosen background is looked up among this app's drawables; an unknown name gives 0,
		// and setting 0 as a background resource clears the background.
		int resID = this
				.getApplicationContext()
				.getResources()
				.getIdentifier(selectedbackground, "drawable",
						getPackageName());
		head.setBackgroundResource(resID);
		showa.setBackgroundResource(resID);
		showb.setBackgroundResource(resID);
		showc.setBackgroundResource(resID);
		showd.setBackgroundResource(resID);
		showe.setBackgroundResource(resID);


	}

	private String getPreferredBackground() {
		SharedPreferences sp = getSharedPreferences("myprefs", MODE_PRIVATE);
		// The key "testbk" matches the "id" extra passed to BackgroundActivity, and "bk21" is the
		// drawable name used when no background was chosen.
		return sp.getString("testbk", "bk21");
	}

	private void allInvisible() {

		showa.setVisibility(View.GONE);
		showb.setVisibility(View.GONE);
		showc.setVisibility(View.GONE);
		showd.setVisibility(View.GONE);
		showe.setVisibility(View.GONE);
		tlAnswer.setVisibility(View.GONE);

	}

	public void setOriginalColors() {

		LoadPreferences(showa, ACTIVITY_VIEWSAVED);
		LoadPreferences(showb, ACTIVITY_VIEWSAVED);
		LoadPreferences(showc, ACTIVITY_VIEWSAVED);
		LoadPreferences(showd, ACTIVITY_VIEWSAVED);
		LoadPreferences(showe, ACTIVITY_VIEWSAVED);

	}

	public void fadeinAll() {

		// load animations
		Animation fadeinall = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
		// The listener makes onAnimationEnd play the current record's sound after the fade.
		fadeinall.setAnimationListener(this);
		
		// start animations
		myimage.setAnimation(fadeinall); // add animation here
		// setAnimation only attaches the animation to the image and head; startAnimation on the
		// choices starts the shared animation for all of them.
		head.setAnimation(fadeinall); // add animation here
		showa.startAnimation(fadeinall);
		showb.startAnimation(fadeinall);
		showc.startAnimation(fadeinall);
		showd.startAnimation(fadeinall);
		showe.startAnimation(fadeinall);



	}

	public void translateanimAll() {

		Animation fadeshowa = AnimationUtils.loadAnimation(this,
				R.anim.custom_anim_translate);
		myimage.setAnimation(fadeshowa);

	}

	private void ShowItNow() {
		// Called on every question change, so a loaded interstitial appears whenever the user
		// moves between questions.
		displayInterstitial();
		tipcounter = 0;
		tip = "";
		getNewRecord();

		// Choices stay locked for a question already answered, so each question is graded at most
		// once until ResetTest.
		if (currentrecord.getAnswered()==false)
			enableChoices();
		else
			disableChoices();

		myscroll.fullScroll(ScrollView.FOCUS_UP);
		// ShowRecord resets the colors, so setAnsweredState must run after it or the red and green
		// marks would be wiped.
		ShowRecord();

		if (currentrecord.getAnswered() == true)
			setAnsweredState();

	}

	//animate my image
	public void animateMyImage() {
		Animation ani = AnimationUtils.loadAnimation(this,
				R.anim.custom_anim_rotate);
		myimage.setAnimation(ani);
	}

	//rotate my head textview and imageview
	public void animateAll() {
		Animation spinin = AnimationUtils.loadAnimation(this,
				R.anim.custom_anim_rotate);
		head.setAnimation(spinin);
		myimage.setAnimation(spinin);
	}

	public void onClick(final View v) {

		if (v.getId() == R.id.btnQno) {

		} else if (v.getId() == R.id.imgImage) {

			utils.PlaySoundFromAsset(this, "sounds",
					currentrecord.getSoundName() + ".mp3");


		} else if (v.getId() == R.id.txtMessage) {
			say(currentrecord.getHead());
		} else if (v.getId() == R.id.nextmessage) {
			// Stops at the last question; at the end of the test the arrow does nothing.
			if (counter < mtest.getCount() - 1) {
				counter += 1;
				ShowItNow();
				utils.PlaySoundFromAsset(this, "sounds",
						"button.mp3");

			}
		} else if (v.getId() == R.id.previousmessage) {

			if (counter > 0) {
				counter -= 1;
				ShowItNow();
				utils.PlaySoundFromAsset(this, "sounds",
						"button.mp3");
				tipcounter = 0;

			}
		} else if ( v.getId() == R.id.btnbilgi) {
			
			Intent i = new Intent(this, BilgiActivity.class);
			Bundle bundle = new Bundle();
			// Passes the trimmed sound name and question head under the keys the info screen
			// reads.
			bundle.putString("animalname", currentrecord.getSoundName().trim());
			bundle.putString("hayvanadi", currentrecord.getHead().trim());
			i.putExtras(bundle);
			startActivity(i);
			
		}
		else if ( v.getId() == R.id.ivSpeech) {
			
			utils.PlaySoundFromAsset(this, "sounds",
					currentrecord.getSoundName() + ".mp3");

		} else {
			// Each choice view sets its letter as the selected answer; the check button instead
			// uses the typed text and shows the head with the correct answer filled in.
			if (v.getId() == R.id.txtShowA)
				currentrecord.setSelectedanswer("A");
			else if (v.getId() == R.id.txtShowB)
				currentrecord.setSelectedanswer("B");
			else if (v.getId() == R.id.txtShowC)
				currentrecord.setSelectedanswer("C");
			else if (v.getId() == R.id.txtShowD)
				currentrecord.setSelectedanswer("D");
			else if (v.getId() == R.id.txtShowE)
				currentrecord.setSelectedanswer("E");
			else if (v.getId() == R.id.btnCheck) {
				currentrecord.setSelectedanswer(etAnswer.getText().toString()
						.trim());
				String mes = utils.InsertAnswer(currentrecord.getHead(),currentrecord.getCorrectanswer().trim());
				head.setText(Html.fromHtml(mes));


			}

			// The comparison ignores case and trims the stored correct answer, so a typed "cat "
			// is not trimmed but "Cat" matches "cat"; a choice tap compares letters such as "B"
			// with "b".
			if (currentrecord
					.getSelectedanswer()
					.equalsIgnoreCase(currentrecord.getCorrectanswer().trim())) {

				// Every graded answer increments testcounter, while only correct ones increment
				// correctcount, so after 3 right of 4 the score is 75%.
				testcounter++;
				setOriginalColors();
				if (v.getId() != R.id.btnCheck) {
					// The tapped choice turns green; the check button keeps its color because it
					// is not an answer.
					v.setBackgroundColor(getMyGreen());
				}

				if (checkAnimation())
					animateAll();
				else
					fadeinAll();
					
				                                                                  
				correctcount++;
				score = calculateScore();
				
				title.setText(filename + "   " + "Score : " + score + "%");
				if (checkSoundFx()) {
					// tipcounter is reset to 0 in ShowItNow, and the sound plays only while it is
					// below 2.
					if (tipcounter < 2) {
						String goodsound = utils.getRandomGoodBadSoundFromAssets(this,
								"correctsounds");
						utils.PlaySoundFromAsset(getBaseContext(),
								"correctsounds", goodsound);

					}
				}

			} else {
				testcounter++;
				setOriginalColors();
				// Restores the drawable backgrounds before the red and green marks are painted on
				// top.
				getFancybackground();

				if (v.getId() != R.id.btnCheck) {
					v.setBackgroundColor(Color.RED);
				}

				score = calculateScore();
				
				title.setText(filename + "   " + "Score : " + score + "%");
				if (checkAnimation())
					translateanimAll();
				else
					fadeinAll();

				// When the answer is wrong, the correct choice letter is painted green next to the
				// red tapped one; for a typed answer with no letter, no choice is marked.
				if (currentrecord.getCorrectanswer().equals("A"))
					showa.setBackgroundColor(getMyGreen());
				if (currentrecord.getCorrectanswer().equals("B"))
					showb.setBackgroundColor(getMyGreen());
				if (currentrecord.getCorrectanswer().equals("C"))
					showc.setBackgroundColor(getMyGreen());
				if (currentrecord.getCorrectanswer().equals("D"))
					showd.setBackgroundColor(getMyGreen());
				if (currentrecord.getCorrectanswer().equals("E"))
					showe.setBackgroundColor(getMyGreen());
				if (checkSoundFx()) {
					if (tipcounter < 2) {
						String badsound = utils.getRandomGoodBadSoundFromAssets(this,
								"incorrectsounds");
						utils.PlaySoundFromAsset(getBaseContext(),
								"incorrectsounds", badsound);
			
					}
				}
			}

			// Stores the answered state in the Test so that navigation and SaveHistory see it,
			// then locks all inputs.
			currentrecord.setAnswered(true);
			mtest.updateRecord(counter, currentrecord);
			disableChoices();
		}
	}

	// Get the screen width -> Regardless of orientation
    @SuppressLint("NewApi")
	public int getScreenWidth() {
        int screenWidth ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Below code is used to calculate width in --->>> HoneyComb Android Version 3....
            Point size = new Point();
            try {
                // getRealSize gives the full display size, including system bars; if the running
                // platform lacks the method, the width falls back to 320.
                getWindowManager().getDefaultDisplay().getRealSize(size);
                screenWidth = size.x;
            } catch (NoSuchMethodError e) {
                screenWidth = 320;
            }
        } else {

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;

        }

        return screenWidth;
    }
	
	private void setAnsweredState() {

		// Red is painted for the selected letter and then green for the correct one, so when both
		// are "B" the B choice ends green.
		if (currentrecord.getSelectedanswer().equalsIgnoreCase("A"))
			showa.setBackgroundColor(getMyRed());
		if (currentrecord.getSelectedanswer().equalsIgnoreCase("B"))
			showb.setBackgroundColor(getMyRed());
		if (currentrecord.getSelectedanswer().equalsIgnoreCase("C"))
			showc.setBackgroundColor(getMyRed());
		if (currentrecord.getSelectedanswer().equalsIgnoreCase("D"))
			showd.setBackgroundColor(getMyRed());
		if (currentrecord.getSelectedanswer().equalsIgnoreCase("E"))
			showe.setBackgroundColor(getMyRed());

		if (currentrecord.getCorrectanswer().equalsIgnoreCase("A"))
			showa.setBackgroundColor(getMyGreen());
		if (currentrecord.getCorrectanswer().equalsIgnoreCase("B"))
			showb.setBackgroundColor(getMyGreen());
		if (currentrecord.getCorrectanswer().equalsIgnoreCase("C"))
			showc.setBackgroundColor(getMyGreen());
		if (currentrecord.getCorrectanswer().equalsIgnoreCase("D"))
			showd.setBackgroundColor(getMyGreen());
		if (currentrecord.getCorrectanswer().equalsIgnoreCase("E"))
			showe.setBackgroundColor(getMyGreen());

	}
	
	private int getMyGreen() {
		return Color.argb(255, 80, 190, 100);

	}

	private int getMyRed() {
		return Color.argb(255, 200, 30, 30);
	}
	
	private String getMyFileName(){
		SharedPreferences sp = getSharedPreferences("myprefs", MODE_PRIVATE);
		return sp.getString("myfavoritefile", "myfavorite");
	}
	
	private boolean checkSoundFx() {

		// The settings are stored as strings; only the exact value "true" enables them, and a
		// missing key counts as "true".
		return getSharedPreferences("myprefs", MODE_PRIVATE).getString("testsoundfx", "true").equals("true");

	}

	private boolean checkAnimation() {

		return getSharedPreferences("myprefs", MODE_PRIVATE).getString("animaterecord", "true").equals("true");

	}
	
	
	private void disableChoices() {

		showa.setEnabled(false);
		showb.setEnabled(false);
		showc.setEnabled(false);
		showd.setEnabled(false);
		showe.setEnabled(false);
		etAnswer.setEnabled(false);
		btncheck.setEnabled(false);
		

	}

	private void enableChoices() {
		
		showa.setEnabled(true);
		showb.setEnabled(true);
		showc.setEnabled(true);
		showd.setEnabled(true);
		showe.setEnabled(true);
		etAnswer.setEnabled(true);
		btncheck.setEnabled(true);

	}

	/**
	 * The result is correct over total times 100, formatted as a whole number in the default
	 * locale, for example 2 of 3 gives 66.67, shown as "67".
	 */
	private String calculateScore() {
		 // formula: (correct/total) * 100
		double myScore = 0;
		double a = testcounter;
		double b = correctcount;
		myScore = (b / a) * 100;
		String myString = NumberFormat.getIntegerInstance().format(myScore);
		return myString;
	}

	

	private void updateQno() {
		// counter is 0-based, so the first of 20 questions shows "1/20".
		tvqno.setText(String.valueOf(counter + 1) + "/" + mtest.getCount());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();

			mi.inflate(R.menu.showsaved_menu, menu);

		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureid, MenuItem menuItem) {

		switch (menuItem.getItemId()) {
			case R.id.menu_colorfont:
				goToSettings();
				break;

			case R.id.menu_resettest:
				ResetTest();
				break;

			case R.id.menu_testbackground:
				Intent tbk = new Intent(this, BackgroundActivity.class);
				tbk.putExtra("id", "testbk");
				// The picked background is read again from preferences when this request code
				// returns.
				startActivityForResult(tbk, TESTBACKGROUND_SELECTION);
				break;

		}

		// The menu item is also passed to the superclass after the switch handles it.
		return super.onMenuItemSelected(featureid, menuItem);
	}

	

	public void addToMyfile() {
		
		// Sets the filename field to the favorites file name from preferences, default
		// "myfavorite", before appending.
		filename = getMyFileName();
		try {
			boolean exist = utils.doesFileExist("/sampleapp/data", filename);
			String myline ;
			// Entries are separated by "&", so the first line written to a new file has no leading
			// separator.
			if (exist == true)
				myline = "&" + originalmessage;
			else
				myline = originalmessage;

			
			utils.SaveTextToSdCardAppend("/sampleapp/data", filename, myline);
			Toast.makeText(this, "Data saved to " + filename, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "Can't save file", Toast.LENGTH_SHORT).show();

		}

	}

	

	
	public static String CleanUp(String word) {
	
		
		int begin = 0;
		// The substring runs from the first letter to the last letter, so "'cat,'" gives "cat".
		int end = word.length() - 1;

		char[] wrd = word.toCharArray();
		// A word with no letters keeps begin 0 and end at its last character.
		for (int i = 0; i < wrd.length; i++) {
			if (Character.isLetter(wrd[i])) {
				begin = i;
				break;
			}
		}

		for (int k = wrd.length - 1; (k >= 0); k--) {
			if (Character.isLetter(wrd[k])) {
				end = k;
				break;
			}
		}

		String tmp = word.substring(begin, end + 1);
		return tmp.trim();
	}

	private void ResetTest() {
		
		// Clears the answer and selection of every question; each pass also resets the counters
		// and redraws question 0.
		for (int i=0; i<mtest.getCount();i++){
			Question q = mtest.getQuestion(i);
			q.setAnswered(false);
			q.setSelectedanswer("");
			mtest.setQuestion(i, q);
			counter=0;
			testcounter=0;
			correctcount=0;
			getNewRecord();
			ShowRecord();


		}
		enableChoices();
		// Shows "Score : 0%" in test mode, because both counts are now zero.
		updateScore();
	}

	

	private void goToSettings() {
		Intent setcolors = new Intent(this, SetColorsActivity.class);
		setcolors.putExtra("con", ACTIVITY_VIEWSAVED);
		// On return, onActivityResult reapplies the styles saved under prefix 10.
		startActivityForResult(setcolors, ACTIVITY_VIEWSAVED);


	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == ACTIVITY_VIEWSAVED) {
			LoadPreferences(head, ACTIVITY_VIEWSAVED);
			LoadPreferences(showa, ACTIVITY_VIEWSAVED);
			LoadPreferences(showb, ACTIVITY_VIEWSAVED);
			LoadPreferences(showc, ACTIVITY_VIEWSAVED);
			LoadPreferences(showd, ACTIVITY_VIEWSAVED);
			LoadPreferences(showe, ACTIVITY_VIEWSAVED);

		}

		// Replaces the head of the current question with the edited text, saves the whole Test
		// back to its file, then redraws.
		if (requestCode == EDIT_RECORD && intent != null) {

			String modifiedrecord = intent.getStringExtra("modifiedmessage");
			currentrecord.setHead(modifiedrecord);
			mtest.setQuestion(counter, currentrecord);
			mtest.SetCurrentDatafileName(filename);
			mtest.Save();
			Toast.makeText(this, "Changes saved to " + filename, Toast.LENGTH_SHORT).show();
			getNewRecord();
			ShowRecord();

		}

		if (requestCode == TESTBACKGROUND_SELECTION) {
			getFancybackground();

		}
	}

	public String LoadPreferencesSTR(int conind, String context) {
		SharedPreferences sp = this.getSharedPreferences("myprefs",
				Activity.MODE_PRIVATE);
		// The key joins the number and the context name, for example 10 and "fontsz" give
		// "10fontsz"; a missing key gives an empty string.
		String key = String.valueOf(conind) + context;
		String item = sp.getString(key, "");
		return item;
	}

	public void LoadPreferences(TextView textView, int conind) {
		// Retrieve preferences and apply to Texview
		SharedPreferences sp = this.getSharedPreferences("myprefs",
				Activity.MODE_PRIVATE);
		String key = String.valueOf(conind) + "fontsz";
		// The defaults apply when nothing is saved: size 28, background RGB 76,85,73 and text RGB
		// 230,232,212.
		int fontsize = sp.getInt(key, 28);
		textView.setTextSize(fontsize);
		key = String.valueOf(conind) + "backred";
		int red = sp.getInt(key, 76);
		key = String.valueOf(conind) + "backgreen";
		int green = sp.getInt(key, 85);
		key = String.valueOf(conind) + "backblue";
		int blue = sp.getInt(key, 73);
		textView.setBackgroundColor(Color.argb(255, red, green, blue));
		key = String.valueOf(conind) + "fontred";
		red = sp.getInt(key, 230);
		key = String.valueOf(conind) + "fontgreen";
		green = sp.getInt(key, 232);
		key = String.valueOf(conind) + "fontblue";
		blue = sp.getInt(key, 212);
		textView.setTextColor(Color.argb(255, red, green, blue));

	}

	public void onResume() {
		super.onResume();
		// Recreates the speech engine after onPause has shut it down and cleared the field.
		if (talker == null)
			talker = new TextToSpeech(this, this);
	}

	public void onDestroy() {
		music.release();
		super.onDestroy();
	}

	public void onPause() {
		// Make sure we stop talking
		displayInterstitial();
		if (talker != null) {
			talker.stop();
			// The speech engine is shut down on every pause and made again in onResume.
			talker.shutdown();
			talker = null;
		}

		super.onPause();
		// Only test sessions record the last file name and 0-based question index for a later
		// resume.
		if (sender.equals("test")){
			SharedPreferences sp = this.getSharedPreferences("myprefs", MODE_PRIVATE);
			SharedPreferences.Editor mPrefsEditor = sp.edit();
			mPrefsEditor.putString("lastfilename", filename);
			mPrefsEditor.putInt("lastrecordno", counter);
			mPrefsEditor.commit();
		}
		
		// History is written only when the test has questions.
		if (mtest.getCount() > 0)
		SaveHistory();


	}

	public void SaveHistory() {

		StringBuilder sb = new StringBuilder();
		// The format is the file name, testcounter and correctcount on three lines, then one
		// "index*answer" line for each answered question, such as "3*B"; LoadHistory reads it back
		// in the same order.
		sb.append(filename + "\n");
		sb.append(testcounter + "\n");
		sb.append(correctcount + "\n");

		for (int i = 0; i < mtest.getCount(); i++) {
			Question q = mtest.getQuestion(i);
			boolean answerstate = q.getAnswered();
			if (answerstate == true) {
				String line = String.valueOf(i) + "*" + q.getSelectedanswer();
				sb.append(line + "\n");

			}

		}

		utils.SaveTextToSdCard("/sampleapp/data", "lastfile.txt", sb.toString());
	}

	public void LoadHistory() {

		ArrayList<String> al = new ArrayList<String>();
		al.addAll(utils.loadTextLinesFromSdCard("/sampleapp/data", "lastfile.txt"));
		String historyfilename = al.get(0).toString();
		// History applies only if it was saved for the same file, ignoring case; otherwise the
		// counts stay as they are.
		if (historyfilename.equalsIgnoreCase(filename)) {
			testcounter = Integer.parseInt(al.get(1).toString());
			correctcount = Integer.parseInt(al.get(2).toString());

			for (int i = 3; i < al.size(); i++) {

				// The "*" is escaped because split takes a regular expression; a line without "*"
				// has no parts[1].
				String[] parts = al.get(i).split("\\*");
				int qno = Integer.parseInt(parts[0]);
				Question q = mtest.getQuestion(qno);
				q.setAnswered(true);
				q.setSelectedanswer(parts[1]);

				mtest.setQuestion(qno, q);

				// Show the record
				ShowItNow();

			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

		// Choosing a file from the list starts a fresh test session on it, from the first question
		// with zero counts.
		filename = files.get(position);
		body = "";
		counter = 0;
		testcounter=0;
		correctcount=0;
		sender = "test";

		// Call if filename is not null
		if (filename!=null)
			loadTest();

		mydialog.dismiss();
	}



	public void onAnimationEnd(Animation arg0) {
		
		// Plays the current question's sound each time an animation with this listener ends.
		utils.PlaySoundFromAsset(this, "sounds",
				currentrecord.getSoundName() + ".mp3");
	}

	public void onAnimationRepeat(Animation arg0) {
		
	}

	public void onAnimationStart(Animation arg0) {
		
	}

}
