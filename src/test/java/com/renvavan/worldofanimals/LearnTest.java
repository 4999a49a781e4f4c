/*
 * Covers the learn path: the animal grid, the cards it opens, their info page and the web article.
 * openCard builds a fresh menu, opens the list from it, taps a grid position and starts the
 * TestActivity that this tap launched. Cards follow the grid's order: 0 is Bear, 2 Dog, 3
 * Elephant, 7 Lion and 11 Zebra.
 */
package com.renvavan.worldofanimals;

import static com.renvavan.worldofanimals.AppHost.click;
import static com.renvavan.worldofanimals.AppHost.menu;
import static com.renvavan.worldofanimals.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	private TestActivity openCard(int position) {
		HayvanlarListesiActivity list = start(HayvanlarListesiActivity.class, click(menu(), R.id.ivLearn));
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// The shadow fires the grid's item listener for this position, and the listener starts the
		// card that is read next.
		shadowOf(grid).performItemClick(position);
		return start(TestActivity.class, shadowOf(list).getNextStartedActivity());
	}

	private static String text(TestActivity card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	@Test
	public void gridShowsEachAnimalAndCardsWalkBetweenTheEnds() {
		HayvanlarListesiActivity list = start(HayvanlarListesiActivity.class, click(menu(), R.id.ivLearn));
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// Twelve animals, one cell each.
		assertEquals(12, grid.getAdapter().getCount());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// A null convert view makes the adapter build a fresh view for each cell, which must
			// carry a bitmap.
			ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
			assertNotNull(((BitmapDrawable) cell.getDrawable()).getBitmap());
		}

		TestActivity card = openCard(2);
		assertEquals("Dog", text(card, R.id.txtMessage));
		assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgImage)).getDrawable()).getBitmap());
		// One step from Dog at position 2 reaches Elephant at position 3.
		card.findViewById(R.id.nextmessage).performClick();
		assertEquals("Elephant", text(card, R.id.txtMessage));
		// Elephant is card 4 of 12, so twelve steps overshoot the end by four. The card stops at
		// Zebra, 12/12, rather than wrapping round.
		for (int i = 0; i < 12; i++) {
			card.findViewById(R.id.nextmessage).performClick();
		}
		assertEquals("Zebra", text(card, R.id.txtMessage));
		assertEquals("12/12", text(card, R.id.btnQno));
		// Twelve steps back from 12/12 overshoot by one and stop at Bear, 1/12.
		for (int i = 0; i < 12; i++) {
			card.findViewById(R.id.previousmessage).performClick();
		}
		assertEquals("Bear", text(card, R.id.txtMessage));
		assertEquals("1/12", text(card, R.id.btnQno));
	}

	@Test
	public void infoPageShowsTheAnimalsTextOrComingSoon() {
		Intent info = click(openCard(0), R.id.btnbilgi);
		// The info page receives the lower-case name, "bear", as the "animalname" extra.
		assertEquals("bear", info.getStringExtra("animalname"));
		BilgiActivity page = start(BilgiActivity.class, info);
		assertTrue(((TextView) page.findViewById(R.id.txtbilgi)).getText().toString().startsWith("Bears are big"));
		assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.imgImage)).getDrawable()).getBitmap());

		// Zebra is the one animal without info text in AnimalDataTest, so its page shows the
		// placeholder text.
		BilgiActivity zebra = start(BilgiActivity.class, click(openCard(11), R.id.btnbilgi));
		assertTrue(((TextView) zebra.findViewById(R.id.txtbilgi)).getText().toString().startsWith("Coming Soon."));
	}

	@Test
	public void internetButtonLoadsTheAnimalsArticle() {
		BilgiActivity page = start(BilgiActivity.class, click(openCard(7), R.id.btnbilgi));
		InternalWebActivity web = start(InternalWebActivity.class, click(page, R.id.internetbilgi));
		// Position 7 is Lion. Robolectric's shadow of the activity's web field records the URL
		// that was last loaded.
		assertEquals("http://en.wikipedia.org/wiki/Lion", shadowOf(web.web).getLastLoadedUrl());
	}
}
