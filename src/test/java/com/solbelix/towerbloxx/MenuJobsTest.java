/*
 * Drives the settings, instructions and highscores pages from the menu's main page by taps, drags
 * and back presses. Results are read from GamePreferences, button tiles, the Robolectric SoundPool
 * playback list and started activities. Private scene fields are read through GameTestCase's
 * reflection helpers. Each page test ends by checking that back returns to the menu.
 */
package com.solbelix.towerbloxx;

import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.solbelix.towerbloxx.scene.SettingsScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.SceneManager;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the menu's main page, by taps and back: settings, instructions and highscores. */
public class MenuJobsTest extends GameTestCase {

	/**
	 * Robolectric's ShadowSoundPool records each playback in its private playedSounds list. Its
	 * size counts button clicks, compared as differences from a baseline.
	 */
	private int clicks() throws Exception {
		return ((List<?>) field(ShadowSoundPool.class, "playedSounds").get(shadowOf(activity.getEngine().getSoundManager().getSoundPool()))).size();
	}

	@Test
	public void settingsFlipAndSaveSoundAndVibration() throws Exception {
		tap(menuButtons()[2]);
		assertEquals(SceneManager.SETTINGS_SCENE, currentScene());
		SettingsScene settings = (SettingsScene) activity.getEngine().getScene();
		GamePreferences prefs = GamePreferences.getInstance(activity);
		// Tile 0 shows a setting on, tile 1 off.
		assertEquals(0, settings.buttonSound.getCurrentTileIndex());
		int clicks = clicks();

		tap(settings.buttonSound);
		tap(settings.buttonVibration);
		assertEquals(1, settings.buttonSound.getCurrentTileIndex());
		assertEquals(1, settings.buttonVibration.getCurrentTileIndex());
		assertFalse(prefs.getToggleSound());
		assertFalse(prefs.getToggleVibration());
		// only the sound button's press, made while sound was still on, clicked
		assertEquals(clicks + 1, clicks());

		// Dropping the singleton forces a fresh GamePreferences, so the values read back come from
		// what was stored, not from the old object.
		setStatic(GamePreferences.class, "instance", null);
		GamePreferences saved = GamePreferences.getInstance(activity);
		assertFalse(saved.getToggleSound());
		assertFalse(saved.getToggleVibration());

		tap(settings.buttonSound);
		tap(settings.buttonVibration);
		assertEquals(0, settings.buttonSound.getCurrentTileIndex());
		assertEquals(0, settings.buttonVibration.getCurrentTileIndex());
		assertTrue(prefs.getToggleSound() && prefs.getToggleVibration());
		// Only one more click follows: the sound press happens while sound is still off, and the
		// vibration press after it is back on.
		assertEquals(clicks + 2, clicks());

		back();
		assertEquals(SceneManager.MENU_SCENE, currentScene());
	}

	@Test
	public void resetGameClearsTheCityOnly() throws Exception {
		GamePreferences prefs = GamePreferences.getInstance(activity);
		// A 32-character city string, one character per lot, is set with citizens, coins and
		// vibration so the reach of the reset can be seen.
		prefs.setCityTowers("12300000000000000000000000000003");
		prefs.setCitizensCount(40);
		prefs.setCoinsCount(900);
		prefs.setToggleVibration(false);
		tap(menuButtons()[2]);
		tap(((SettingsScene) activity.getEngine().getScene()).buttonResetGame);
		// Reset empties the city string and zeroes both counts, but leaves sound, the rate prompt
		// and the turned-off vibration alone.
		assertEquals("", prefs.getCityTowers());
		assertEquals(0, prefs.getCitizensCount());
		assertEquals(0, prefs.getCoinsCount());
		assertTrue(prefs.getToggleSound() && prefs.getShowRateBox());
		assertFalse(prefs.getToggleVibration());

		back();
		// Play, half a second of slide, then button 4 opens the city. The city writes 32 zeros in
		// place of the empty string and shows every lot.
		tap(menuButtons()[0]);
		advance(0.5f);
		tap(menuButtons()[4]);
		assertEquals(SceneManager.TOWN_SCENE, currentScene());
		assertEquals("00000000000000000000000000000000", prefs.getCityTowers());
		for (Sprite lot : (Sprite[]) get(activity.getEngine().getScene(), "landLots")) {
			assertTrue(lot.isVisible());
		}
	}

	@Test
	public void instructionsShowHowToAndDragStaysInRange() throws Exception {
		tap(menuButtons()[3]);
		assertEquals(SceneManager.INSTRUCTIONS_SCENE, currentScene());
		Scene scene = activity.getEngine().getScene();
		List<String> titles = Arrays.asList(activity.getResources().getStringArray(R.array.how_to_titles));
		List<String> paragraphs = Arrays.asList(activity.getResources().getStringArray(R.array.how_to_paragraphs));
		assertEquals(Arrays.asList("City", "Skyscraper", "Build Master", "Time Attack"), titles);
		assertEquals(titles, texts(get(scene, "titles")));
		assertEquals(paragraphs, texts(get(scene, "paragraphs")));
		// every title and paragraph lies on the one screen, in the wrapper's coordinates
		for (String name : new String[] { "titles", "paragraphs" }) {
			for (Text text : (Text[]) get(scene, name)) {
				// getY is the text's centre in wrapper coordinates, so half its height either way
				// must stay between 0 and the camera height.
				assertTrue(text.getText() + " runs below the screen", text.getY() - text.getHeight() / 2 >= 0);
				assertTrue(text.getText() + " runs above the screen", text.getY() + text.getHeight() / 2 <= activity.getCamera().getHeight());
			}
		}

		Entity wrapper = get(scene, "wrapper");
		float min = get(scene, "minYValue");
		float max = get(scene, "maxYValue");
		// There are two drags, up by 600 and then down by 800 in y-up screen coordinates, each
		// followed by a second of settling. After each, the wrapper's y must lie between minYValue
		// and maxYValue.
		for (float[] drag : new float[][] { { 300, 900 }, { 900, 100 } }) {
			touchScreen(MotionEvent.ACTION_DOWN, 360, drag[0]);
			touchScreen(MotionEvent.ACTION_MOVE, 360, (drag[0] + drag[1]) / 2);
			touchScreen(MotionEvent.ACTION_MOVE, 360, drag[1]);
			touchScreen(MotionEvent.ACTION_UP, 360, drag[1]);
			advance(1f);
			assertTrue(wrapper.getY() >= min && wrapper.getY() <= max);
		}

		back();
		assertEquals(SceneManager.MENU_SCENE, currentScene());
	}

	/**
	 * Gathers each Text's string in array order, for comparison with the resource string arrays.
	 */
	private static List<String> texts(Text[] pTexts) {
		String[] strings = new String[pTexts.length];
		for (int i = 0; i < pTexts.length; i++) {
			strings[i] = pTexts[i].getText().toString();
		}
		return Arrays.asList(strings);
	}

	/**
	 * Signed in from start-up, the Highscores button starts the all-leaderboards intent for a
	 * result.
	 */
	@Test
	public void highscoresOpenLeaderboardsWhenSignedIn() throws Exception {
		assertTrue(activity.isSignedIn());
		tap(menuButtons()[1]);
		assertLeaderboardsStarted();
	}

	@Test
	public void highscoresSignInFirstWhenSignedOut() throws Exception {
		// Disconnecting signs the player out. The first tap then only begins sign-in and starts no
		// activity; 0.1 seconds later the client is connected, so the second tap opens the
		// leaderboards.
		activity.getApiClient().disconnect();
		tap(menuButtons()[1]);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		advance(0.1f);
		assertTrue(activity.isSignedIn());
		tap(menuButtons()[1]);
		assertLeaderboardsStarted();
	}

	private void assertLeaderboardsStarted() {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Games.Leaderboards.getAllLeaderboardsIntent(activity.getApiClient()).getAction(), started.intent.getAction());
		// The request code is compared as a fixed 1001, while the action is checked against the
		// one Games.Leaderboards gives for the same client.
		assertEquals(1001, started.requestCode);
	}
}
