package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.control;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchNamesTest {

	@Test
	public void eachPictureTappedWithItsNameMatchesUntilAllEightEndTheGame() {
		ActivityController<MatchNamesActivity> screen = control(MatchNamesActivity.class, click(menu(), R.id.ivMatchnames));
		MatchNamesActivity game = screen.get();
		GridView grid = (GridView) game.findViewById(R.id.gridView);
		// Sixteen cells: pictures at 0 to 7, names at 8 to 15; a pair has equal tags.
		assertEquals(16, grid.getChildCount());

		// A picture with a name that is not its own is no match.
		int wrongName = 8;
		// Starts at 8 because the names fill the second half.
		while (grid.getChildAt(wrongName).getTag().equals(grid.getChildAt(0).getTag())) {
			wrongName++;
		}
		tap(grid, 0);
		tap(grid, wrongName);
		assertEquals(0, game.matchcount);
		assertEquals(View.VISIBLE, grid.getChildAt(wrongName).getVisibility());
		// Two names are no pair, even when the second is the name of the picture tapped before.
		int nameOfFirst = 8;
		while (!grid.getChildAt(nameOfFirst).getTag().equals(grid.getChildAt(0).getTag())) {
			nameOfFirst++;
		}
		tap(grid, wrongName);
		tap(grid, nameOfFirst);
		assertEquals(0, game.matchcount);
		assertEquals(View.VISIBLE, grid.getChildAt(nameOfFirst).getVisibility());

		// A pause, as when the player looks away, leaves the names spoken afterwards.
		screen.pause().resume();
		for (int picture = 0; picture < 8; picture++) {
			int name = 8;
			while (!grid.getChildAt(name).getTag().equals(grid.getChildAt(picture).getTag())) {
				name++;
			}
			tap(grid, picture);
			tap(grid, name);
			assertEquals(picture + 1, game.matchcount);
			// A matched name is hidden, not removed, so positions stay fixed.
			assertEquals(View.GONE, grid.getChildAt(name).getVisibility());
			assertFalse(shadowOf(game.talker).isShutdown());
			assertEquals(grid.getChildAt(name).getTag(), shadowOf(game.talker).getLastSpokenText());
		}
		// Ten attempts in under 70 seconds: 8 * 1000 / 10 - 10 * 2.
		assertEquals("Score : 780", ((TextView) game.findViewById(R.id.txtScore)).getText().toString());
	}
}
