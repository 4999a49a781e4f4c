/*
 * Plays the memory game from its level menu. The four level buttons deal 8, 12, 16 and 20 cards.
 * Cards with the same tag form a pair, and the pairs are read from the tags before any tap. At the
 * smallest level a mismatch is turned back before the rest are matched. A second test checks that
 * a new game leaves no card or verdict of the old game open. Each pair's verdict runs after a
 * delay, so the main looper is advanced 1.1 seconds before the result is read.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static com.renvavan.worldofanimals.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

	private static void tapPair(GridView grid, int first, int second) {
		tap(grid, first);
		tap(grid, second);
		// 1.1 seconds lets the delayed turn-back or keep run before the next pair is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	private static int corner(GridView grid, int position) {
		// One pixel near the corner tells the cover from a face without comparing whole bitmaps; a
		// cover shows the same pixel on every card.
		return ((BitmapDrawable) ((ImageView) grid.getChildAt(position)).getDrawable()).getBitmap().getPixel(2, 2);
	}

	@Test
	public void eachLevelDealsPairsAndMatchingThemAllEndsTheGame() {
		MatchgameMenuActivity levels = start(MatchgameMenuActivity.class, click(menu(), R.id.ivMatch));
		int[] buttons = { R.id.btnBasic, R.id.btnEasy, R.id.btnNormal, R.id.btnHard };
		// Starts at 8 cards and grows by 4 per level: 8, 12, 16, 20.
		int cards = 8;
		for (int button : buttons) {
			Intent level = click(levels, button);
			assertEquals(cards, level.getIntExtra("numberofobjects", 0));
			MatchGameActivity game = start(MatchGameActivity.class, level);
			GridView grid = (GridView) game.findViewById(R.id.gridView);
			assertEquals(cards, grid.getChildCount());
			Map<String, Integer> firstOf = new HashMap<String, Integer>();
			Map<Integer, Integer> pairOf = new HashMap<Integer, Integer>();
			for (int i = 0; i < cards; i++) {
				String tag = grid.getChildAt(i).getTag().toString();
				// A tag seen a second time makes a pair, keyed by its first position, and leaves
				// firstOf. A tag seen an odd number of times stays in firstOf and fails the check
				// below.
				if (firstOf.containsKey(tag)) {
					pairOf.put(firstOf.remove(tag), i);
				} else {
					firstOf.put(tag, i);
				}
			}
			assertTrue(firstOf.isEmpty());
			assertEquals(cards / 2, pairOf.size());

			if (cards == 8) {
				// Two different cards are shown, then both turn back to the cover.
				int covered = corner(grid, 0);
				// Takes card 1 unless it is card 0's partner, then card 2, so the two tapped cards
				// differ.
				int other = pairOf.get(0) == 1 ? 2 : 1;
				tap(grid, 0);
				tap(grid, other);
				assertNotEquals(covered, corner(grid, 0));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
				assertEquals(covered, corner(grid, 0));
				assertEquals(covered, corner(grid, other));
				assertEquals(0, game.matchcount);
				// The first card of the failed pair turns again when tapped first.
				tap(grid, 0);
				assertNotEquals(covered, corner(grid, 0));
				// The pair is removed so that the loop below does not tap the already matched
				// cards again.
				tap(grid, pairOf.remove(0));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
				assertEquals(1, game.matchcount);
			}
			for (Map.Entry<Integer, Integer> pair : pairOf.entrySet()) {
				tapPair(grid, pair.getKey(), pair.getValue());
			}
			// Only the label is checked, since the score's value can depend on timing.
			assertTrue(((TextView) game.findViewById(R.id.txtScore)).getText().toString().startsWith("Score : "));
			assertEquals(cards / 2, game.matchcount);
			cards += 4;
		}
	}

	private static int otherThan(GridView grid, Object tag) {
		// Returns the first card whose tag differs from the given one. The deal must hold more
		// than one picture.
		int card = 0;
		while (grid.getChildAt(card).getTag().equals(tag)) {
			card++;
		}
		return card;
	}

	@Test
	public void newGameLeavesNoCardOfTheOldGameOpen() {
		MatchgameMenuActivity levels = start(MatchgameMenuActivity.class, click(menu(), R.id.ivMatch));
		MatchGameActivity game = start(MatchGameActivity.class, click(levels, R.id.btnBasic));
		GridView grid = (GridView) game.findViewById(R.id.gridView);
		// Read before any tap, while every card shows its cover.
		int covered = corner(grid, 0);

		// One card open, then a new game: the next card turned is the first of a pair.
		Object open = grid.getChildAt(0).getTag();
		tap(grid, 0);
		game.findViewById(R.id.txtNewgame).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// If card 0 of the old game still counted as open, this card would be its mismatch and
		// turn back after the wait. Instead it stays face up as the first card of a new pair.
		int card = otherThan(grid, open);
		tap(grid, card);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNotEquals(covered, corner(grid, card));

		// Two cards open, then a new game within the second: the old pair's verdict is dropped.
		game.findViewById(R.id.txtNewgame).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		open = grid.getChildAt(0).getTag();
		tap(grid, 0);
		tap(grid, otherThan(grid, open));
		game.findViewById(R.id.txtNewgame).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The card turned after the second new game stays open, and matchcount stays 0, so the old
		// pair's verdict never ran.
		card = otherThan(grid, open);
		tap(grid, card);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNotEquals(covered, corner(grid, card));
		assertEquals(0, game.matchcount);
	}
}
