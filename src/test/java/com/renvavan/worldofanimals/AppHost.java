package com.renvavan.worldofanimals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's side of a test: media that Robolectric can play, and the app's own intents followed
 * from a click to the activity they start.
 */
final class AppHost {

	/**
	 * Only static helpers; never instantiated.
	 */
	private AppHost() {
	}

	/** Robolectric's MediaPlayer plays only what it has been told about: every sound lasts an hour. */
	static void mediaReady() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	static Intent click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		// Takes the next started intent off the queue, so a later call won't see it again; null
		// when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A tap on a grid's cell, as the app's item listeners receive it. */
	static void tap(GridView grid, int position) {
		// Passes the real cell view with its position and an id of 0, so listeners that read the
		// view get the cell.
		grid.performItemClick(grid.getChildAt(position), position, 0);
	}

	/**
	 * Starts the activity and runs what its start posted, as a device does before the first tap.
	 * Robolectric's windows report themselves gone; a device tells the views that their window is
	 * visible, which is what starts a Chronometer.
	 */
	static <T extends Activity> ActivityController<T> control(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screen.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		// Runs after the visibility change, so work posted in response to it runs too.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return control(type, intent).get();
	}

	static WorldofAnimalsActivity menu() {
		// Set before the menu is built, so any sound played on start already has media info.
		mediaReady();
		return Robolectric.setupActivity(WorldofAnimalsActivity.class);
	}
}
