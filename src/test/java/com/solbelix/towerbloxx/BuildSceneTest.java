/*
 * Plays Skyscraper, Build Master and Time Attack through real taps, timing each drop with
 * GameTestCase's drop helper. BuildScene's private fields are read by reflection to check the
 * floors, stars, camera climb and game state. Each run then ends in the game-over dialog, whose
 * title, info lines, stored highscores and leaderboard entries are checked. The last tests also
 * cover pausing, and the dialog's ad and store links.
 */
package com.solbelix.towerbloxx;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solbelix.towerbloxx.scene.BuildScene;
import com.solbelix.towerbloxx.scene.PauseScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the start: the modes page's Skyscraper, Build Master and Time Attack played by taps, with pause and the game-over dialog. */
public class BuildSceneTest extends GameTestCase {
	/**
	 * These are values of BuildScene's gameState field; GameTestCase's awaitLanding waits while it
	 * is 1.
	 */
	private static final int PLAYING = 0, OVER = 3;

	private BuildScene scene;

	/** Taps Play, then the mode's button on the modes page, and lets the ground block drop into place. */
	private void start(int pButton) throws Exception {
		// Button 0 slides to the modes page, which 0.5 seconds completes; buttons 5, 6 and 7 there
		// are the modes tried here. The scene is taken right after the second tap, and the extra
		// second lets the ground block settle before any drop.
		Sprite[] buttons = menuButtons();
		tap(buttons[0]);
		advance(0.5f);
		tap(buttons[pButton]);
		scene = (BuildScene) activity.getEngine().getScene();
		advance(1f);
	}

	private int state() throws Exception {
		return get(scene, "gameState");
	}

	private String text(Object pObject, String pName) throws Exception {
		return ((Text) get(pObject, pName)).getText().toString();
	}

	/** Taps the middle of the game-over dialog's button strip third pThird (0 menu, 1 restart, 2 more games). */
	private void tapThird(int pThird) throws Exception {
		// (2 * pThird + 1) / 6 is a third's centre: 1/6, 1/2 and 5/6 of the width for thirds 0, 1
		// and 2.
		float[] point = panelPoint(scene.getChildScene(), (2 * pThird + 1) / 6f, 47);
		tapScene(point[0], point[1]);
	}

	/**
	 * infoText[0] is not checked; entries 1 to 3 hold the floors, the label of the third line and
	 * its value.
	 */
	private void assertDialog(String pTitle, String pFloors, String pThirdLine, String pStars) throws Exception {
		Scene dialog = scene.getChildScene();
		Text[] info = get(dialog, "infoText");
		assertEquals(SceneManager.GAME_OVER_SCENE, currentScene());
		assertEquals(pTitle, text(dialog, "titleText"));
		assertEquals(pFloors, info[1].getText().toString());
		assertEquals(pThirdLine, info[2].getText().toString());
		assertEquals(pStars, info[3].getText().toString());
	}

	@Test
	public void skyscraperLandsBlocksForStarsClimbsAndEndsOnlyOnMiss() throws Exception {
		start(5);
		int height = activity.getCameraHeight();
		Sprite hook = get(scene, "hook");
		assertEquals(180, ((Sprite) get(scene, "groundBlock")).getY(), 0f);
		advance(0.5f);
		// Half a second later the hook has swung off 360, and the hanging block follows it within
		// 2 units.
		assertNotEquals(360, hook.getX(), 1f);
		assertEquals(hook.getX(), ((Sprite) get(scene, "dynamicSprite")).getX(), 2f);

		// These are offset bands from the block below. Landing k falls in [bands[k], bands[k+1])
		// and earns 5 - k stars, which the visible parachutes count. Stars sum to 5(k+1) -
		// k(k+1)/2: 5, 9, 12, 14 and 15 for k 0 to 4, so the score reads 15 after the loop.
		float[] bands = { 0, 10, 22, 37, 57, 77 };
		TiledSprite[] parachutes = get(scene, "parachutes");
		for (int k = 0; k < 5; k++) {
			drop(bands[k], bands[k + 1]);
			int shown = 0;
			for (TiledSprite parachute : parachutes) {
				shown += parachute.isVisible() ? 1 : 0;
			}
			assertEquals(5 - k, shown);
			assertEquals(5 * (k + 1) - k * (k + 1) / 2, (int) get(scene, "starsEarned"));
			advance(0.4f);
			// The ground and the first block land without a climb; each landing after them lifts one floor.
			assertEquals(height / 2 + 135 * k, activity.getCamera().getCenterY(), 0.5f);
			assertEquals(height - 167 + 135 * k, hook.getY(), 0.5f);
			assertEquals(height + 135 * k, ((Sprite) get(scene, "rope")).getY(), 0.5f);
		}
		// Six counts the ground block and the five dropped ones.
		assertEquals("6", text(scene, "blocksText"));
		assertEquals("15", text(scene, "scoreText"));
		assertTrue(((Sprite) get(scene, "userIcon")).isVisible());
		assertFalse(((Text) get(scene, "timeText")).isVisible());

		// 31 seconds outlasts the 30-second Time Attack clock, yet Skyscraper keeps playing; only
		// the miss, at an offset of 77 or more, ends it.
		advance(31f);
		assertEquals(PLAYING, state());
		drop(77, 1000);
		assertEquals(OVER, state());
		advance(1f);
		assertDialog("Level failed", "6", "Stars earned", "15");
		GamePreferences prefs = GamePreferences.getInstance(activity);
		// A Skyscraper run stores no highscore for the other two modes and submits nothing to any
		// leaderboard.
		assertEquals(0, prefs.getHighscoreBM() + prefs.getHighscoreTA());
		assertTrue(leaderboard().isEmpty());
	}

	@Test
	public void buildMasterEndsCompleteWhenRoofLandsAndSubmitsNewBest() throws Exception {
		start(6);
		// Build Master counts floors out of 20, starting with the landed ground.
		assertEquals("1 / 20", text(scene, "blocksText"));
		assertTrue(((Sprite) get(scene, "scoreIcon")).isVisible());
		// Once the ground and 18 more blocks have landed, the roof becomes the hanging block and
		// the hook hides. Landing the roof completes the 20 floors; each landing in the 0-10 band
		// is worth 5 stars, so 19 × 5 = 95.
		for (int i = 0; i < 18; i++) {
			drop(0, 10);
		}
		assertSame(get(scene, "roofBlock"), get(scene, "dynamicSprite"));
		assertFalse(((Sprite) get(scene, "hook")).isVisible());
		drop(0, 10);
		assertDialog("Game over", "20", "Stars earned", "95");
		assertEquals(95, GamePreferences.getInstance(activity).getHighscoreBM());
		assertEquals(95L, leaderboard().get(activity.getString(R.string.leaderboard_bm_id)));
	}

	@Test
	public void timeAttackEndsAtZeroWithFloorsAndRestartedMissKeepsBest() throws Exception {
		start(7);
		assertFalse(((Text) get(scene, "scoreText")).isVisible());
		// Two drops under 77, plus the ground, give three floors. Then the clock runs out, which
		// ends the game titled "Game over" rather than "Level failed".
		drop(0, 77);
		drop(0, 77);
		assertEquals("3", text(scene, "blocksText"));
		advance(30f);
		assertEquals("00:00", text(scene, "timeText"));
		assertDialog("Game over", "3", "Checkpoints", "0");
		String board = activity.getString(R.string.leaderboard_ta_id);
		assertEquals(3, GamePreferences.getInstance(activity).getHighscoreTA());
		assertEquals(3L, leaderboard().get(board));

		// The middle third restarts the run: the clock returns to 00:30 and the count to 0 before
		// the ground lands. A miss then fails at 1 floor, and the stored best and the leaderboard
		// both keep 3.
		tapThird(1);
		assertEquals(SceneManager.BUILD_SCENE, currentScene());
		assertEquals("00:30", text(scene, "timeText"));
		assertEquals("0", text(scene, "blocksText"));
		advance(1f);
		drop(77, 1000);
		advance(1f);
		assertDialog("Level failed", "1", "Checkpoints", "0");
		assertEquals(3, GamePreferences.getInstance(activity).getHighscoreTA());
		assertEquals(3L, leaderboard().get(board));
	}

	@Test
	public void pauseStopsGameAnyTapResumesAndBackGoesToMenu() throws Exception {
		start(7);
		Sprite pause = get(scene, "pauseButton");
		Sprite hook = get(scene, "hook");
		// tapScreen takes the button's scene centre as camera-relative coordinates, the HUD's,
		// which the last assertion checks are removed on leaving.
		float[] button = pause.getSceneCenterCoordinates();
		tapScreen(button[0], button[1]);
		assertEquals(SceneManager.PAUSE_SCENE, currentScene());
		assertTrue(scene.getChildScene() instanceof PauseScene);
		assertFalse(pause.isVisible());
		float x = hook.getX();
		String time = text(scene, "timeText");
		// While paused, two seconds move neither the hook nor the clock.
		advance(2f);
		assertEquals(x, hook.getX(), 0f);
		assertEquals(time, text(scene, "timeText"));

		// Any tap, here one away from the button, resumes play and clears the child scene.
		tapScreen(360, 200);
		assertEquals(SceneManager.BUILD_SCENE, currentScene());
		assertNull(scene.getChildScene());
		assertEquals(PLAYING, state());
		advance(1f);
		assertNotEquals(x, hook.getX(), 1f);
		assertNotEquals(time, text(scene, "timeText"));

		// Back pressed while paused returns to the menu and takes the HUD off the camera.
		tapScreen(button[0], button[1]);
		back();
		assertEquals(SceneManager.MENU_SCENE, currentScene());
		assertNull(activity.getCamera().getHUD());
	}

	@Test
	public void gameOverDialogShowsAdAndItsThirdsOpenStoreAndMenu() throws Exception {
		start(5);
		drop(77, 1000);
		advance(1f);
		assertEquals(SceneManager.GAME_OVER_SCENE, currentScene());
		// The first InterstitialAd log entry names the configured ad unit id.
		String ad = "Interstitial ad shown: " + activity.getString(R.string.admob_interstitial_id);
		assertEquals(ad, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

		String search = "search?q=pub:" + activity.getString(R.string.publisher);
		tapThird(2);
		assertEquals("market://" + search, shadowOf(activity).getNextStartedActivity().getDataString());
		String web = "http://play.google.com/store/" + search;
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.browser";
		browser.activityInfo.name = "Browser";
		browser.isDefault = true;
		// A default browser for the http link, with checkActivities on, makes the market intent
		// fail on the second tap, so the web search link is started instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		tapThird(2);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

		tapThird(0);
		assertEquals(SceneManager.MENU_SCENE, currentScene());
		assertNull(scene.getChildScene());
	}
}
