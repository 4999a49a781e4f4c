/*
 * Plays the word quiz and the sound quiz opened from the menu. The local tap helper picks a grid
 * picture by comparing the name before '*' in its tag with animalImageSoundName. Each question
 * flies in and is asked only after that, so settle advances the looper first. A question right at
 * the first try adds 100, and one right after a miss adds 50. Ten questions end the game with a
 * dialog.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.control;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	private static String text(QuizActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** Lets the question's fly-in end, which asks the question. */
	private static void settle() {
		// One second of main-looper time covers the fly-in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps the picture of the wanted animal, or the first one that is not it; returns its position. */
	private static int tap(QuizActivity quiz, boolean right) {
		GridView grid = (GridView) quiz.findViewById(R.id.gridView);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// The '*' is escaped because split takes a regular expression. Only the text before
			// the first '*' is compared.
			String name = grid.getChildAt(i).getTag().toString().split("\\*")[0];
			if (name.equals(quiz.animalImageSoundName) == right) {
				grid.performItemClick(grid.getChildAt(i), i, 0);
				return i;
			}
		}
		// No picture matched, so the test fails rather than tapping nothing.
		throw new AssertionError("no such picture");
	}

	@Test
	public void wordQuizScoresTheNamedPictureAndEndsAfterTenQuestions() {
		ActivityController<QuizActivity> screen = control(QuizActivity.class, click(menu(), R.id.ivWordquiz));
		QuizActivity quiz = screen.get();
		settle();
		assertEquals(4, ((GridView) quiz.findViewById(R.id.gridView)).getChildCount());
		assertEquals("Which is the " + quiz.animalWantedName, text(quiz, R.id.txtDefinition));
		assertEquals("Question : 1/10", text(quiz, R.id.txtQno));

		tap(quiz, false);
		// A wrong tap scores nothing, so the score text stays empty.
		assertEquals("", text(quiz, R.id.txtScore));
		quiz.findViewById(R.id.txtNewgame).performClick();
		// A new game pressed after a miss keeps the same question number.
		assertEquals("Question : 1/10", text(quiz, R.id.txtQno));
		tap(quiz, true);
		// A right answer after a miss on the same question gives 50.
		assertEquals("Score : 50", text(quiz, R.id.txtScore));

		for (int question = 2; question <= 10; question++) {
			// The end dialog must not show before the tenth question is answered.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			quiz.findViewById(R.id.txtNewgame).performClick();
			settle();
			assertEquals("Question : " + question + "/10", text(quiz, R.id.txtQno));
			tap(quiz, true);
		}
		// 50 for the first question plus 9 times 100 for the rest.
		assertEquals("Score : 950", text(quiz, R.id.txtScore));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		screen.destroy();
		// Destroying the activity shuts down its text-to-speech.
		assertTrue(shadowOf(quiz.talker).isShutdown());
	}

	@Test
	public void soundQuizAsksForTheAnimalThatMakesTheSound() throws Exception {
		QuizActivity quiz = start(QuizActivity.class, click(menu(), R.id.ivSoundquiz));
		settle();
		assertTrue(text(quiz, R.id.txtDefinition).endsWith("makes this sound?"));
		// openFd throws if the asked animal's sound file is absent.
		quiz.getAssets().openFd("sounds/" + quiz.animalImageSoundName + ".mp3").close();
		tap(quiz, true);
		assertEquals("Score : 100", text(quiz, R.id.txtScore));
		// A right tap sets matchingdone.
		assertTrue(quiz.matchingdone);
	}
}
