/*
 * Plays the hangman screen opened from the menu's hangman icon. It deals again until the word has
 * a repeated letter and solves that word by tapping each distinct letter once. It then loses the
 * next word with seven misses. After each step it checks the board of letter slots, the gallows
 * picture and the score shown, which is the average over gamecount words.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HangmanTest {

	private static Button key(HangmanGameActivity game, char letter) {
		// Each letter key's view id is named after its lower-case letter, so the key is found by
		// name. A letter with no such id gives 0, and then a null view.
		int id = game.getResources().getIdentifier(String.valueOf(letter), "id", game.getPackageName());
		return (Button) game.findViewById(id);
	}

	private static String board(HangmanGameActivity game) {
		StringBuilder sb = new StringBuilder();
		// Only the first selectedword.length() slots are read. The slot just past the word is
		// hidden, as checked below.
		for (int i = 0; i < game.selectedword.length(); i++) {
			sb.append(game.letters[i].getText());
		}
		return sb.toString();
	}

	private static int gallows(HangmanGameActivity game) {
		// Robolectric records which drawable resource made the image, so the gallows stage is
		// compared as a resource id: g0 for no misses, up to g7.
		return shadowOf(((ImageView) game.findViewById(R.id.ivGallows)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aWholeWordWinsAndTheSeventhMissHangs() {
		HangmanGameActivity game = start(HangmanGameActivity.class, click(menu(), R.id.ivHangman));
		// Deal until the word has a letter twice, such as Giraffe.
		while (!game.selectedword.toLowerCase(Locale.US).matches(".*(.).*\\1.*") && game.gamecount < 200) {
			// The loop stops after 200 deals, so a word list with no repeated letter cannot spin
			// for ever.
			game.findViewById(R.id.btnNewgame).performClick();
		}
		String word = game.selectedword;
		assertEquals(word.replaceAll(".", "_"), board(game));
		assertEquals(View.GONE, game.letters[word.length()].getVisibility());
		assertEquals(game.meaning, ((TextView) game.findViewById(R.id.tvShowcluemeaning)).getText().toString());
		assertEquals(R.drawable.g0, gallows(game));

		// One tap a letter reveals every place it stands in.
		String lower = word.toLowerCase(Locale.US);
		for (int i = 0; i < lower.length(); i++) {
			// Only the first place of each letter is tapped. For "giraffe" that is g, i, r, a, f
			// and e; the second f is never tapped, yet the whole word shows.
			if (lower.indexOf(lower.charAt(i)) == i) {
				key(game, lower.charAt(i)).performClick();
			}
		}
		assertEquals(word, board(game));
		// The score shown is the average over every word dealt.
		assertEquals(NumberFormat.getIntegerInstance().format(100f / game.gamecount), game.btnscore.getText().toString());

		// This deal raises gamecount, so the final average is taken over every word dealt,
		// including the re-deals above.
		game.findViewById(R.id.btnNewgame).performClick();
		word = game.selectedword;
		int[] pictures = { R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5,
				R.drawable.g6, R.drawable.g7 };
		int misses = 0;
		// Walks the letters from 'a' upward and taps only those that are absent from the word.
		// Each miss moves the gallows one picture on, from g1 to g7, and the loop stops after the
		// seventh.
		for (char c = 'a'; misses < 7; c++) {
			if (word.toLowerCase(Locale.US).indexOf(c) < 0) {
				key(game, c).performClick();
				// A letter tapped again is no second miss.
				key(game, c).performClick();
				assertEquals(pictures[misses], gallows(game));
				misses++;
			}
		}
		// After the seventh miss the board shows the whole word.
		assertEquals(word, board(game));
		// 100 for the won word, 100 - 7 * 6 for the lost one.
		assertEquals(NumberFormat.getIntegerInstance().format(158f / game.gamecount), game.btnscore.getText().toString());
	}
}
