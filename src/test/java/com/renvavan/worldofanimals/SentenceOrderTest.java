/*
 * Plays the sentence ordering game from the menu's jumble icon. Each word tile's tag is its place
 * in the sentence, from 1 to numberofwords, as a string. The tile helper finds the visible tile
 * with a wanted place, and playInOrder taps places 1 to n. The tests check the score, the finished
 * sentence, the reward message and the fireworks screen. They also check that repeated words can
 * be taken from either tile, and how the data field is dealt.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SentenceOrderTest {

	private static TextView tile(SentenceOrder game, int wanted) {
		for (TextView word : game.words) {
			// Tiles that are not visible are skipped.
			if (word.getVisibility() == View.VISIBLE && String.valueOf(wanted).equals(word.getTag())) {
				return word;
			}
		}
		throw new AssertionError("no tile for word " + wanted);
	}

	private static void playInOrder(SentenceOrder game) {
		for (int i = 1; i <= game.numberofwords; i++) {
			tile(game, i).performClick();
		}
	}

	@Test
	public void wordsTappedInOrderBuildTheSentenceAndTheFifthGoodGameShowsFireworks() {
		SentenceOrder game = start(SentenceOrder.class, click(menu(), R.id.ivJumble));
		String sentence = game.selectedsentence;
		// The dealt sentence must not start with this text.
		assertFalse(sentence.startsWith("Sentences about animals"));
		assertTrue(game.numberofwords <= 22);

		tile(game, 2).performClick();
		// A tap out of order costs a point: 100 becomes 99.
		assertEquals("Score:99", game.btnscore.getText().toString());
		playInOrder(game);
		// The built sentence equals the dealt one with its periods removed, case ignored.
		assertEquals(sentence.replace(".", "").toLowerCase(Locale.US),
				game.sentencebuilder.getText().toString().trim().toLowerCase(Locale.US));
		// On finishing, the message box shows, the tile board is hidden, a reward saying is set
		// and the total takes the 99.
		assertEquals(View.VISIBLE, game.llmessagebox.getVisibility());
		assertEquals(View.GONE, game.absolutelayout.getVisibility());
		assertFalse(game.txtrewardsaying.getText().toString().trim().isEmpty());
		assertEquals("Total:99", game.btntotalscore.getText().toString());
		// The first finished game starts no other screen.
		assertNull(shadowOf(game).getNextStartedActivity());

		for (int dealt = 2; dealt <= 5; dealt++) {
			// Four more deals are made without playing; finishing the sentence then dealt starts
			// the fireworks screen.
			game.findViewById(R.id.ivNewsentence).performClick();
		}
		playInOrder(game);
		Intent reward = shadowOf(game).getNextStartedActivity();
		assertEquals(FireworksActivity.class.getName(), reward.getComponent().getClassName());

		FireworksActivity fireworks = start(FireworksActivity.class, reward);
		VideoView video = (VideoView) fireworks.findViewById(R.id.vvShow);
		// The video plays from the app's raw fireworks resource.
		assertEquals("android.resource://com.renvavan.worldofanimals/" + R.raw.fireworks,
				shadowOf(video).getVideoURIString());
		assertTrue(video.isPlaying());
		// Calling the completion listener by hand, as the video's end would, finishes the
		// activity.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(fireworks.isFinishing());
	}

	@Test
	public void aWordThatStandsTwiceIsTakenFromEitherTileAndAOneSentenceFileIsDealt() {
		SentenceOrder game = start(SentenceOrder.class, click(menu(), R.id.ivJumble));
		// The data set here has text before '&' and one sentence after it, and the next deal uses
		// it.
		game.data = "Farm animals&The cow eats grass and the horse eats hay.";
		game.findViewById(R.id.ivNewsentence).performClick();
		tile(game, 1).performClick();
		tile(game, 2).performClick();
		// The tile of the eighth word reads "eats", as the third does.
		tile(game, 8).performClick();
		// Taking the second "eats" tile for the third word is counted right, so the score stays
		// 100.
		assertEquals("Score:100", game.btnscore.getText().toString());
		for (int i = 4; i <= game.numberofwords; i++) {
			tile(game, i).performClick();
		}
		// The sentence keeps its case and drops its period.
		assertEquals("The cow eats grass and the horse eats hay", game.sentencebuilder.getText().toString().trim());

		game.data = "The cat sleeps.";
		game.findViewById(R.id.ivNewsentence).performClick();
		// Data with no '&' is dealt whole, its period included.
		assertEquals("The cat sleeps.", game.selectedsentence);
	}

	@Test
	public void aboutScreenShowsItsText() {
		AboutActivity about = start(AboutActivity.class, new Intent());
		// The screen shows exactly the text of the static aboutme field.
		assertEquals(AboutActivity.aboutme, ((TextView) about.findViewById(R.id.AboutText)).getText().toString());
	}
}
