/*
 * Checks the shipped animal data against the assets that each game reads. It loads the "animals"
 * topic through the app's own Test class, then checks every record: its record type, that its
 * image name is its head in lower case, and that its picture, both sound files and its info text
 * can be opened. The number of pictures in myimages/animals must equal the number of records, and
 * exactly one animal may have no info text.
 */
package com.renvavan.worldofanimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The shipped data that every job reads, parsed as the app parses it. */
@RunWith(RobolectricTestRunner.class)
public class AnimalDataTest {

	/**
	 * Robolectric's application context reads the packaged assets that the app itself reads.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private void assertAsset(String path) throws Exception {
		// Opening is the whole check: open throws if the asset is absent, which fails the test.
		// The stream is closed at once.
		context.getAssets().open(path).close();
	}

	@Test
	public void everyAnimalParsesWithItsPictureSoundsAndInfo() throws Exception {
		// The instance is created with this context and then discarded, before the static Load and
		// getQuestion calls below.
		new com.renvavan.worldofanimals.Test(context);
		com.renvavan.worldofanimals.Test topic = com.renvavan.worldofanimals.Test.Load("animals", 1);
		assertTrue(topic.getCount() >= 10);
		List<String> pictures = Arrays.asList(context.getAssets().list("myimages/animals"));
		// One picture per record, so an extra or a missing picture file fails here.
		assertEquals(topic.getCount(), pictures.size());
		assertTrue(pictures.contains("bear"));
		int withoutInfo = 0;
		for (int i = 0; i < topic.getCount(); i++) {
			Question animal = com.renvavan.worldofanimals.Test.getQuestion(i);
			assertEquals("fancytextwithpicture", animal.getRecordType());
			// For example, a head of "Bear" must have the image name "bear", which is also the
			// name of its picture under myimages/animals.
			assertEquals(animal.getHead().toLowerCase(), animal.getImageName());
			assertNotNull(com.renvavan.worldofanimals.Test.getBitmapFromAssets("animals", animal.getImageName()));
			assertAsset("sounds/" + animal.getSoundName() + ".mp3");
			assertAsset("soundsread/" + animal.getSoundName() + ".mp3");
			// Info text is looked up by the sound name, not the image name. An empty result counts
			// the animal as one without info.
			if (utils.getTextFileFromAsset(context, "bilgi", animal.getSoundName() + ".txt").isEmpty()) {
				withoutInfo++;
			}
		}
		// Exactly one animal has no info; LearnTest shows that this is the zebra, whose page reads
		// "Coming Soon.".
		assertEquals(1, withoutInfo);
	}
}
