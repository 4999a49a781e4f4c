/*
 * Plays the jigsaw from its option screen. The easy game, started with both checkboxes toggled, is
 * solved by swaps. Each grid cell's view id holds the home index of the piece it shows, so the
 * puzzle is solved when every cell's id equals its position. The solved game reports a score and
 * hands its picture's file name to the picture screen. The hard game has 20 pieces and no picture
 * button, and a new game must forget a piece picked in the old one.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static com.renvavan.worldofanimals.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

	@Test
	public void easyPuzzleIsSolvedBySwapsAndShowsItsPicture() {
		JigsawMenuActivity options = start(JigsawMenuActivity.class, click(menu(), R.id.ivJigsaw));
		// Each click toggles its checkbox from whatever state the screen starts with.
		options.findViewById(R.id.chkShowpicture).performClick();
		options.findViewById(R.id.chkShownumbers).performClick();
		JigsawActivity game = start(JigsawActivity.class, click(options, R.id.btnStarteasy));
		GridView grid = (GridView) game.findViewById(R.id.gridView);
		// Easy is 4 columns of 12 cells, so 3 rows.
		assertEquals(4, grid.getNumColumns());
		assertEquals(12, grid.getChildCount());

		for (int i = 0; i < 12; i++) {
			if (grid.getChildAt(i).getId() != i) {
				// Cells before i already hold their own pieces, so the search starts at i + 1. It
				// stops inside the grid because piece i must lie ahead.
				int j = i + 1;
				while (grid.getChildAt(j).getId() != i) {
					j++;
				}
				// Two taps swap the pieces of the two cells, which puts piece i in cell i.
				tap(grid, i);
				tap(grid, j);
				assertEquals(i, grid.getChildAt(i).getId());
			}
		}
		// Once the puzzle is solved, canclick is false, so further taps are refused.
		assertFalse(game.canclick);
		String score = ((TextView) game.findViewById(R.id.txtScore)).getText().toString();
		// The score has no space after the colon, and it is not zero.
		assertTrue(score.startsWith("Score:") && !score.equals("Score:0"));

		Intent picture = click(game, R.id.btnShowpicture);
		// findViewById(0) finds the cell that holds piece 0. Its tag is the picture's file name,
		// which the button passes on as "filename".
		assertEquals(game.findViewById(0).getTag(), picture.getStringExtra("filename"));
		JigSawShowpicture whole = start(JigSawShowpicture.class, picture);
		assertNotNull(((BitmapDrawable) ((ImageView) whole.findViewById(R.id.ivImage)).getDrawable()).getBitmap());
		whole.findViewById(R.id.btnOk).performClick();
		assertTrue(whole.isFinishing());
	}

	@Test
	public void hardPuzzleHasTwentyPiecesNoPictureButtonAndNewGameDropsAPickedPiece() {
		JigsawMenuActivity options = start(JigsawMenuActivity.class, click(menu(), R.id.ivJigsaw));
		JigsawActivity game = start(JigsawActivity.class, click(options, R.id.btnStarthard));
		GridView grid = (GridView) game.findViewById(R.id.gridView);
		assertEquals(5, grid.getNumColumns());
		assertEquals(20, grid.getChildCount());
		assertEquals(View.GONE, game.findViewById(R.id.btnShowpicture).getVisibility());

		tap(grid, 0);
		// The new game comes after one tap, with a piece still picked. Idling runs what the new
		// game posted before the grid is read again.
		game.findViewById(R.id.btnNewgame).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int first = grid.getChildAt(1).getId();
		int second = grid.getChildAt(2).getId();
		tap(grid, 1);
		tap(grid, 2);
		// Cells 1 and 2 swap only with each other. If the pick from cell 0 had survived, the first
		// tap would have swapped with cell 0 instead.
		assertEquals(second, grid.getChildAt(1).getId());
		assertEquals(first, grid.getChildAt(2).getId());
	}
}
