/*
 * Drives TestActivity from the menu's test icon. The first test answers two choices and a typed
 * blank, and follows the percentage in the title after each answer. The second test opens the
 * background and colour screens from the card's options menu and hands their results back by hand,
 * as Robolectric does not. It then resets the test and deletes every question.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.control;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The menu's picture test, TestActivity on quizler/animals, and the card's settings menu. */
@RunWith(RobolectricTestRunner.class)
public class PictureTestTest {

	/**
	 * The background that a right answer is given.
	 */
	private static final int GREEN = Color.argb(255, 80, 190, 100);

	private static TextView view(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	private static int colour(Activity activity, int id) {
		// The choice's background must be a plain colour drawable; any other drawable makes the
		// cast throw.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void choicesAreMarkedAndScoredAnswersStayLockedAndTheBlankChecksTheWord() {
		ActivityController<TestActivity> screen = control(TestActivity.class, click(menu(), R.id.ivTest));
		TestActivity test = screen.get();
		assertEquals("Which animal has a very long neck?", view(test, R.id.txtMessage).getText().toString());
		// After a pause, as when the info page was open, a tap on the text still reads it out.
		screen.pause().resume();
		view(test, R.id.txtMessage).performClick();
		// talker is the activity's text-to-speech. Robolectric's shadow records the last text it
		// was asked to speak.
		assertEquals("Which animal has a very long neck?", shadowOf(test.talker).getLastSpokenText());
		// Each choice shows its letter, a dash and the name.
		assertEquals("B-Giraffe", view(test, R.id.txtShowB).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) test.findViewById(R.id.imgImage)).getDrawable()).getBitmap());

		// B is right, so it turns green: 1 right of 1 answered gives 100%.
		view(test, R.id.txtShowB).performClick();
		assertEquals(GREEN, colour(test, R.id.txtShowB));
		assertEquals("animals   Score : 100%", view(test, R.id.detailtitle).getText().toString());
		test.findViewById(R.id.btnbilgi).performClick();
		Intent info = shadowOf(test).getNextStartedActivity();
		assertEquals(BilgiActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("giraffe", info.getStringExtra("animalname"));

		test.findViewById(R.id.nextmessage).performClick();
		// C is wrong, so it turns red, and the right choice, A, is shown green. 1 of 2 gives 50%.
		view(test, R.id.txtShowC).performClick();
		assertEquals(Color.RED, colour(test, R.id.txtShowC));
		assertEquals(GREEN, colour(test, R.id.txtShowA));
		assertEquals("animals   Score : 50%", view(test, R.id.detailtitle).getText().toString());

		test.findViewById(R.id.previousmessage).performClick();
		// Back on the first question, its choices are disabled and keep their marking.
		assertFalse(test.findViewById(R.id.txtShowA).isEnabled());
		assertEquals(GREEN, colour(test, R.id.txtShowB));

		// Four steps on reach a question answered by typing in the tlAnswer row.
		for (int i = 0; i < 4; i++) {
			test.findViewById(R.id.nextmessage).performClick();
		}
		assertEquals(View.VISIBLE, test.findViewById(R.id.tlAnswer).getVisibility());
		((EditText) test.findViewById(R.id.etAnswer)).setText("lion");
		test.findViewById(R.id.btnCheck).performClick();
		// The word is checked regardless of case. The question text then shows it in capitals with
		// a space on each side. 2 of 3 right gives 67%, rounded from 66.7.
		assertTrue(view(test, R.id.txtMessage).getText().toString().contains(" LION "));
		assertEquals("animals   Score : 67%", view(test, R.id.detailtitle).getText().toString());
	}

	@Test
	public void settingsColourTheCardAndResetClearsTheAnswers() {
		TestActivity card = start(TestActivity.class, click(menu(), R.id.ivTest));
		view(card, R.id.txtShowB).performClick();

		shadowOf(card).clickMenuItem(R.id.menu_testbackground);
		// The background screen is started for a result; this entry gives its intent.
		IntentForResult picker = shadowOf(card).getNextStartedActivityForResult();
		BackgroundActivity backgrounds = start(BackgroundActivity.class, picker.intent);
		backgrounds.findViewById(R.id.bk5).performClick();
		assertTrue(backgrounds.isFinishing());
		// The result handed back is RESULT_CANCELED with no data, yet the card's text still takes
		// bk5.
		shadowOf(card).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		assertEquals(R.drawable.bk5, shadowOf(card.findViewById(R.id.txtMessage).getBackground()).getCreatedFromResId());

		shadowOf(card).clickMenuItem(R.id.menu_colorfont);
		Intent colours = shadowOf(card).getNextStartedActivityForResult().intent;
		SetColorsActivity settings = start(SetColorsActivity.class, colours);
		((SeekBar) settings.findViewById(R.id.seekBarRed1)).setProgress(200);
		((SeekBar) settings.findViewById(R.id.seekBarBlue1)).setProgress(40);
		((SeekBar) settings.findViewById(R.id.seekBarFontsize)).setProgress(30);
		// The red bar's progress shows as its number.
		assertEquals("200", view(settings, R.id.txtRedValue1).getText().toString());
		settings.findViewById(R.id.save).performClick();
		assertTrue(settings.isFinishing());
		// The saved result intent is passed back by hand, as the screen's result would be on a
		// device.
		shadowOf(card).receiveResult(colours, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
		// Red and blue come from the bars; green, which was not moved, is 0.
		assertEquals(Color.argb(255, 200, 0, 40), view(card, R.id.txtMessage).getCurrentTextColor());
		assertEquals(30f, view(card, R.id.txtShowA).getTextSize(), 0.01f);

		// A reset clears every answered flag and the right count and enables the choices again.
		// The title then shows the score without the topic name.
		shadowOf(card).clickMenuItem(R.id.menu_resettest);
		assertFalse(card.mtest.getQuestion(0).getAnswered());
		assertEquals(0, card.correctcount);
		assertTrue(card.findViewById(R.id.txtShowB).isEnabled());
		assertEquals("Score : 0%", view(card, R.id.detailtitle).getText().toString());

		// Deleting the questions one by one saves the list each time, the empty one too.
		while (card.mtest.getCount() > 0) {
			// The loop ends when getCount reaches 0.
			card.mtest.deleteQuestion(0);
		}
	}
}
