package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static com.renvavan.worldofanimals.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchNamesTest {

	@Test
	public void eachPictureTappedWithItsNameMatchesUntilAllEightEndTheGame() {
		MatchNamesActivity game = start(MatchNamesActivity.class, click(menu(), R.id.ivMatchnames));
		GridView grid = (GridView) game.findViewById(R.id.gridView);
		assertEquals(16, grid.getChildCount());

		// A picture with a name that is not its own is no match.
		int wrongName = 8;
		while (grid.getChildAt(wrongName).getTag().equals(grid.getChildAt(0).getTag())) {
			wrongName++;
		}
		tap(grid, 0);
		tap(grid, wrongName);
		assertEquals(0, game.matchcount);
		assertEquals(View.VISIBLE, grid.getChildAt(wrongName).getVisibility());

		for (int picture = 0; picture < 8; picture++) {
			int name = 8;
			while (!grid.getChildAt(name).getTag().equals(grid.getChildAt(picture).getTag())) {
				name++;
			}
			tap(grid, picture);
			tap(grid, name);
			assertEquals(picture + 1, game.matchcount);
			assertEquals(View.GONE, grid.getChildAt(name).getVisibility());
		}
		assertTrue(((TextView) game.findViewById(R.id.txtScore)).getText().toString().startsWith("Score : "));
	}
}
