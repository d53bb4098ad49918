/*
 * Drives City mode from the menu's modes page: selecting lots and towers, then building,
 * upgrading, rebuilding and demolishing. Each build is played to its roof through BuildScene by
 * GameTestCase's drop helper, then the test returns to the city through the game-over dialog.
 * Results are checked in the stored city string, citizen and coin counts, sprite visibility and
 * tiles, sound playbacks and toasts. State persists in GamePreferences between leaving and
 * reopening the city.
 */
package com.solbelix.towerbloxx;

import com.solbelix.towerbloxx.scene.BuildScene;
import com.solbelix.towerbloxx.scene.TownScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.SceneManager;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City mode from the start: lots, building, upgrading and rebuilding towers, demolishing, back. */
public class TownSceneTest extends GameTestCase {
	/**
	 * In a city string with no tower, each of the 32 lots holds '0'. A built lot holds its tower
	 * size plus one, so "20001…" is a size-1 tower on lot 0 and a size-0 tower on lot 4.
	 */
	private static final String EMPTY = "00000000000000000000000000000000";

	private TownScene town;
	private TiledSprite[] lots;
	private TiledSprite[] towers;
	private TiledSprite[] buttons;

	private GamePreferences prefs() {
		return GamePreferences.getInstance(activity);
	}

	/** Taps City mode on the menu's modes page (sliding there with Play first if needed). */
	private void openCity() throws Exception {
		Sprite[] menuButtons = menuButtons();
		// The modes page puts button 4 at the camera's centre x; anywhere else means the main page
		// shows, so Play slides there first.
		if (menuButtons[4].getX() != activity.getCamera().getWidth() / 2) {
			tap(menuButtons[0]);
			advance(0.5f);
		}
		tap(menuButtons[4]);
		// 0.1 seconds lets the town scene replace the menu before its arrays are read.
		advance(0.1f);
		town = (TownScene) activity.getEngine().getScene();
		lots = get(town, "landLots");
		towers = get(town, "towers");
		buttons = get(town, "buttons");
	}

	private BuildScene build() {
		return (BuildScene) activity.getEngine().getScene();
	}

	private int buildField(String pName) throws Exception {
		return get(build(), pName);
	}

	/** Plays a city tower to its roof, then taps the game over panel's menu button and opens the city again. */
	private void playTowerAndReturn() throws Exception {
		// Nineteen landings in the 0-10 band after the ground finish the tower at its roof, with
		// 95 stars. The game-over strip's left third, 1/6 across and 47 up, leads to the menu.
		for (int i = 0; i < 19; i++) {
			drop(0, 10);
		}
		assertEquals(SceneManager.GAME_OVER_SCENE, currentScene());
		assertEquals(95, buildField("starsEarned"));
		float[] menu = panelPoint(build().getChildScene(), 1 / 6f, 47);
		tapScene(menu[0], menu[1]);
		assertEquals(SceneManager.MENU_SCENE, currentScene());
		openCity();
	}

	private void assertBuildStarted(int pLot, int pSize) throws Exception {
		assertEquals(SceneManager.BUILD_SCENE, currentScene());
		// City builds start as game type 1; towerId is the lot and towerSize the size being built.
		assertEquals(1, build().getGameType());
		assertEquals(pLot, buildField("towerId"));
		assertEquals(pSize, buildField("towerSize"));
	}

	/**
	 * The buttons are, in order, build, upgrade, demolish and rebuild; tile 1 marks a button
	 * disabled and tile 0 enabled.
	 */
	private void assertButtonTiles(int pBuild, int pUpgrade, int pDemolish, int pRebuild) {
		int[] tiles = { pBuild, pUpgrade, pDemolish, pRebuild };
		for (int i = 0; i < 4; i++) {
			assertEquals("button " + i, tiles[i], buttons[i].getCurrentTileIndex());
		}
	}

	@Test
	public void newCityShowsEmptyLotsCountsAndDisabledButtonsAndBackGoesToMenu() throws Exception {
		// The preset counts show as the coin and citizen texts, and a city with no towers gets
		// EMPTY written on opening.
		prefs().setCoinsCount(1234);
		prefs().setCitizensCount(56);
		openCity();
		assertEquals(SceneManager.TOWN_SCENE, currentScene());
		assertEquals(EMPTY, prefs().getCityTowers());
		assertEquals(32, lots.length);
		for (int i = 0; i < 32; i++) {
			assertTrue(lots[i].isVisible());
			assertFalse(towers[i].isVisible());
		}
		assertEquals("1234", ((Text) get(town, "textCoin")).getText().toString());
		assertEquals("56", ((Text) get(town, "textUser")).getText().toString());
		assertButtonTiles(1, 1, 1, 1);

		back();
		assertEquals(SceneManager.MENU_SCENE, currentScene());
	}

	@Test
	public void buildTwoLotsAndUpgradeOneSavesEachOnItsOwnLot() throws Exception {
		openCity();
		// Selecting a lot sets it to tile 1 and enables only build; back from the started build
		// returns to the town.
		tap(lots[0]);
		assertEquals(1, lots[0].getCurrentTileIndex());
		assertButtonTiles(0, 1, 1, 1);
		tap(buttons[0]);
		assertBuildStarted(0, 0);
		back();
		assertEquals(SceneManager.TOWN_SCENE, currentScene());

		tap(lots[0]);
		tap(buttons[0]);
		// Lots 0 and 4 each get a tower, then upgrading lot 0 starts size 1. Three finished towers
		// at 95 stars give 285 citizens and ten times that in coins, 2850. The tower tiles follow
		// size: 1 on lot 0 and 0 on lot 4.
		playTowerAndReturn();
		tap(lots[4]);
		tap(buttons[0]);
		playTowerAndReturn();
		assertTrue(towers[0].isVisible());
		assertFalse(lots[0].isVisible());

		tap(towers[0]);
		tap(buttons[1]);
		assertBuildStarted(0, 1);
		playTowerAndReturn();
		assertEquals("20001" + EMPTY.substring(5), prefs().getCityTowers());
		assertEquals(285, prefs().getCitizensCount());
		assertEquals(2850, prefs().getCoinsCount());
		assertEquals(1, towers[0].getCurrentTileIndex());
		assertEquals(0, towers[4].getCurrentTileIndex());
		assertEquals("2850", ((Text) get(town, "textCoin")).getText().toString());
	}

	@Test
	public void builtTowerEnablesUpgradeUnlessTallestAndRebuildMissLeavesCity() throws Exception {
		// '3' on lot 0 shows tower tile 2, the tallest tile here; each built lot hides its lot
		// sprite.
		String city = "30001" + EMPTY.substring(5);
		prefs().setCityTowers(city);
		openCity();
		assertTrue(towers[0].isVisible());
		assertEquals(2, towers[0].getCurrentTileIndex());
		assertFalse(lots[4].isVisible());

		// Selecting the tallest tower shows its lot as the selection and hides build. Upgrade
		// stays visible but disabled, while demolish and rebuild are enabled.
		tap(towers[0]);
		assertTrue(lots[0].isVisible());
		assertFalse(buttons[0].isVisible());
		assertTrue(buttons[1].isVisible());
		assertButtonTiles(1, 1, 0, 0);

		// Selecting tower 4 hides lot 0 again, marks lot 4 with tile 1 and also enables upgrade.
		tap(towers[4]);
		assertFalse(lots[0].isVisible());
		assertEquals(1, lots[4].getCurrentTileIndex());
		assertButtonTiles(1, 0, 0, 0);
		tap(buttons[1]);
		assertBuildStarted(4, 1);
		back();

		tap(towers[4]);
		// Rebuild on lot 4 starts the same build as upgrade, size 1. A miss at an offset of 78 or
		// more ends it, and the city string and both counts stay as they were.
		tap(buttons[3]);
		assertBuildStarted(4, 1);
		drop(78, 1000);
		advance(1f);
		assertEquals(SceneManager.GAME_OVER_SCENE, currentScene());
		assertEquals(city, prefs().getCityTowers());
		assertEquals(0, prefs().getCitizensCount());
		assertEquals(0, prefs().getCoinsCount());
	}

	@Test
	public void demolishTakes500CoinsOrShowsToast() throws Exception {
		prefs().setCoinsCount(600);
		prefs().setCityTowers("20001" + EMPTY.substring(5));
		openCity();
		// Every sound loads as id 0 under Robolectric, so the demolish sound shows as one more playback than the click.
		List<?> played = get(shadowOf(activity.getEngine().getSoundManager().getSoundPool()), "playedSounds");
		tap(towers[0]);
		int before = played.size();
		// With 600 coins, demolishing costs 500 and leaves 100. It clears lot 0's character to '0'
		// and swaps the tower's buttons for an enabled build, with demolish now disabled.
		tap(buttons[2]);
		assertEquals(before + 2, played.size());
		assertEquals(100, prefs().getCoinsCount());
		assertEquals("00001" + EMPTY.substring(5), prefs().getCityTowers());
		assertFalse(towers[0].isVisible());
		assertTrue(buttons[0].isVisible());
		assertFalse(buttons[1].isVisible());
		assertEquals(0, buttons[0].getCurrentTileIndex());
		assertEquals(1, buttons[2].getCurrentTileIndex());

		assertNull(ShadowToast.getTextOfLatestToast());
		tap(towers[4]);
		before = played.size();
		// With 100 coins, demolish plays only the click and shows the toast; coins, city string
		// and tower stay unchanged.
		tap(buttons[2]);
		assertEquals(before + 1, played.size());
		assertEquals("You don't have enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals(100, prefs().getCoinsCount());
		assertEquals("00001" + EMPTY.substring(5), prefs().getCityTowers());
		assertTrue(towers[4].isVisible());
	}
}
