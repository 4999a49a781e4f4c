/*
 * Checks under Robolectric that the launcher entry resolves to the menu activity, and that
 * clicking each menu picture starts the expected activity with the expected extras. It also checks
 * that sound playback ends in a released player, whether the asset plays through or is missing.
 * Both the launcher check and each click check go through the assertStarts helper.
 */
package com.renvavan.worldofanimals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorldofAnimalsActivityTest {

	@Test
	public void launcherOpensTheMenuAndEachPictureStartsItsActivity() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, PackageManager.MATCH_ALL);
		// Only the first launcher match is checked; an empty result throws here and fails the
		// test.
		assertEquals(WorldofAnimalsActivity.class.getName(), launchers.get(0).activityInfo.name);

		// setupActivity runs create, start and resume, so the picture views exist before any
		// click.
		WorldofAnimalsActivity menu = Robolectric.setupActivity(WorldofAnimalsActivity.class);
		assertStarts(menu, R.id.ivLearn, HayvanlarListesiActivity.class);
		assertEquals("animals", assertStarts(menu, R.id.ivHangman, HangmanGameActivity.class).getStringExtra("filename"));
		assertStarts(menu, R.id.ivMatch, MatchgameMenuActivity.class);
		assertEquals(8, assertStarts(menu, R.id.ivMatchnames, MatchNamesActivity.class).getIntExtra("numberofobjects", 0));
		assertEquals("wordquiz", assertStarts(menu, R.id.ivWordquiz, QuizActivity.class).getStringExtra("quiztype"));
		assertEquals("soundquiz", assertStarts(menu, R.id.ivSoundquiz, QuizActivity.class).getStringExtra("quiztype"));
		assertStarts(menu, R.id.ivJigsaw, JigsawMenuActivity.class);
		assertEquals("animalsjumble.txt", assertStarts(menu, R.id.ivJumble, SentenceOrder.class).getStringExtra("filename"));
		assertEquals(2, assertStarts(menu, R.id.ivTest, TestActivity.class).getIntExtra("activitytype", 0));
	}

	@Test
	public void aSoundsPlayerIsReleasedOnceItEndsOrFails() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Every source reports a 100 ms length with no prepare delay, so one second of idling
		// outlasts playback.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		utils.PlaySoundFromAsset(RuntimeEnvironment.getApplication(), "sounds", "button.mp3");
		utils.PlaySoundFromAsset(RuntimeEnvironment.getApplication(), "sounds", "no-such-sound.mp3");
		// Idling the main looper lets the completion or error callbacks run before states are
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Each call must create its own player, including the one for the missing file.
		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	/**
	 * Returns the started intent so callers can also check its extras; an intent without a
	 * component would throw here.
	 */
	private Intent assertStarts(WorldofAnimalsActivity menu, int buttonId, Class<?> expected) {
		Intent started = AppHost.click(menu, buttonId);
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return started;
	}
}
