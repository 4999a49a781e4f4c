package com.renvavan.worldofanimals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's side of a test: media that Robolectric can play, and the app's own intents followed
 * from a click to the activity they start.
 */
final class AppHost {

	private AppHost() {
	}

	/** Robolectric's MediaPlayer plays only what it has been told about: every sound lasts 100 ms. */
	static void mediaReady() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static Intent click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static WorldofAnimalsActivity menu() {
		mediaReady();
		return Robolectric.setupActivity(WorldofAnimalsActivity.class);
	}
}
