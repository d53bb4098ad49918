/*
 * Runs the town screen: a map of 32 land lots, each either empty or holding a tower whose type is
 * one digit in the towerStates string kept in gamePrefs. Touching a lot or a tower records it in
 * lastSelectedLandLotID and highlights its selector. onTowerSelected then decides which bottom
 * buttons are shown and enabled. Build, Upgrade and Rebuild pass the lot index and its digit to
 * the build scene, while Demolish charges 500 coins and writes '0' back. resume rebuilds all of
 * this from preferences each time the screen appears, clearing any selection.
 */
package com.solbelix.towerbloxx.scene;

import android.graphics.Point;
import android.widget.Toast;

import com.solbelix.towerbloxx.GameActivity;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class TownScene extends BaseScene {

	private Text textCoin;
	private Text textUser;
	private Sprite iconCoin;
	private Sprite iconUser;
	private Sprite cityMap;
	private TiledSprite[] buttons;
	private TiledSprite[] landLots;
	private TiledSprite[] towers;
	/**
	 * Index into landLots, towers and towerStates of the lot last touched, or -1 after resume
	 * while nothing is selected.
	 */
	private int lastSelectedLandLotID;
	// One digit per land lot; '0' means the lot is empty
	private String towerStates;

	private int coinsCount;
	private int citizensCount;

	/**
	 * Lot centres in map pixels, measured from the top of the map; the constructor flips y against
	 * the map height because the engine measures y upward. A lot's index in this array is its
	 * character position in towerStates.
	 */
	private Point[] landLotPositions = {
			// 1-4
			new Point(345, 112),
			new Point(289, 140),
			new Point(400, 140),
			new Point(345, 169),
			// 5-10
			new Point(114, 169),
			new Point(58, 198),
			new Point(169, 198),
			new Point(114, 226),
			new Point(226, 226),
			new Point(169, 254),
			// 11-14
			new Point(516, 198),
			new Point(460, 226),
			new Point(572, 226),
			new Point(516, 254),
			// 15-22
			new Point(344, 284),
			new Point(288, 312),
			new Point(400, 312),
			new Point(344, 340),
			new Point(169, 372),
			new Point(112, 400),
			new Point(224, 400),
			new Point(169, 428),
			// 23-26
			new Point(516, 372),
			new Point(460, 400),
			new Point(572, 400),
			new Point(516, 428),
			// 27-30
			new Point(344, 456),
			new Point(288, 484),
			new Point(400, 484),
			new Point(230, 512),
			// 31-32
			new Point(344, 512),
			new Point(288, 540) };

	public TownScene(GameActivity pActivity) {
		super(pActivity);
		setBackground(new Background(new Color(0.54509807f, 0.70980394f, 0.2901961f)));

		// City Map
		cityMap = new Sprite(cameraWidth / 2, 560, resManager.cityMapTextureRegion, vbom);
		attachChild(cityMap);

		// Bottom Panel
		attachChild(new Sprite(cameraWidth / 2, 100, resManager.bottomPanelTextureRegion, vbom));

		// Top Panel
		attachChild(new Sprite(cameraWidth / 2, cameraHeight - 60, resManager.topPanelTextureRegion, vbom));

		// Coins and Citizens
		iconCoin = new Sprite(50, cameraHeight - 60, resManager.iconCoinTextureRegion, vbom);
		attachChild(iconCoin);
		iconUser = new Sprite(50, cameraHeight - 60, resManager.iconUserTextureRegion, vbom);
		attachChild(iconUser);
		// The ten-digit string sizes the text buffer to 10 characters, enough for any non-negative
		// int. The update methods set the real value.
		textCoin = new Text(0, cameraHeight - 56, resManager.infoLightFont, "1234567890", 10, vbom);
		attachChild(textCoin);
		textUser = new Text(0, cameraHeight - 56, resManager.infoLightFont, "1234567890", 10, vbom);
		attachChild(textUser);

		// === BOTTOM MENU PANEL - BUTTONS
		buttons = new TiledSprite[4];
		// Build
		buttons[0] = new TiledSprite(cameraWidth / 6, 100, resManager.buttonBuildTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A disabled button returns false, leaving the touch unhandled so the scene can
				// offer it to other touch areas.
				if (getCurrentTileIndex() == 1) {
					// Disabled button
					return false;
				} else if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						// The lot's digit becomes the tower type for the build scene; for example
						// '2' minus '0' gives 2. A lot is always selected by now, because only
						// onTowerSelected enables this button and it runs only from a lot or tower
						// touch.
						sceneManager.setBuildScene(GameActivity.GAME_MODE_CITY_BUILD, lastSelectedLandLotID, (towerStates.charAt(lastSelectedLandLotID) - '0'));
					}
				}
				return true;
			}
		};
		// Upgrade
		buttons[1] = new TiledSprite(cameraWidth / 6, 100, resManager.buttonUpgradeTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (getCurrentTileIndex() == 1) {
					// Disabled button
					return false;
				} else if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						sceneManager.setBuildScene(GameActivity.GAME_MODE_CITY_BUILD, lastSelectedLandLotID, (towerStates.charAt(lastSelectedLandLotID) - '0'));
					}
				}
				return true;
			}
		};
		// Demolish
		buttons[2] = new TiledSprite(cameraWidth / 2, 100, resManager.buttonDemolishTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (getCurrentTileIndex() == 1) {
					// Disabled button
					return false;
				} else if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						demolish();
					}
				}
				return true;
			}
		};
		// Rebuild
		buttons[3] = new TiledSprite(cameraWidth * 5 / 6, 100, resManager.buttonRebuildTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (getCurrentTileIndex() == 1) {
					// Disabled button
					return false;
				} else if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						sceneManager.setBuildScene(GameActivity.GAME_MODE_CITY_BUILD, lastSelectedLandLotID, (towerStates.charAt(lastSelectedLandLotID) - '0'));
					}
				}
				return true;
			}
		};
		// Add buttons to the scene
		for (int i = 0; i < buttons.length; i++) {
			// Buttons go on the scene itself, while lots and towers are children of cityMap, so
			// their positions are relative to the map.
			registerTouchArea(buttons[i]);
			attachChild(buttons[i]);
		}

		// === LAND LOTS
		landLots = new TiledSprite[landLotPositions.length];
		towers = new TiledSprite[landLotPositions.length];

		for (int i = 0; i < landLotPositions.length; i++) {
			// index is copied into a final local so each anonymous handler keeps its own lot
			// number. Each lot gets a deep copy of the selector region; tile 1 marks the selected
			// lot and deselectLastLandLot sets it back to 0.
			final int index = i;

			// Land Lot
			landLots[i] = new TiledSprite(landLotPositions[i].x, cityMap.getHeight() - landLotPositions[i].y,
					resManager.landLotSelectorTextureRegion.deepCopy(), vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pTouchAreaLocalX >= 0
							&& pTouchAreaLocalX <= getWidth()
							&& pTouchAreaLocalY >= 0
							&& pTouchAreaLocalY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePrefs.getToggleSound())
								resManager.buttonClickSound.play();
						} else if (pTouchEvent.isActionUp()) {
							// Deselection has to run before the index is overwritten, because it
							// resets the lot held in lastSelectedLandLotID.
							deselectLastLandLot();
							lastSelectedLandLotID = index;
							onTowerSelected(towerStates.charAt(index));
							setCurrentTileIndex(1);
						}
					}
					return true;
				}
			};
			cityMap.attachChild(landLots[i]);

			// Tower
			towers[i] = new TiledSprite(landLotPositions[i].x, cityMap.getHeight() - landLotPositions[i].y + 34, resManager.isoTowersTextureRegion
					.deepCopy(), vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pTouchAreaLocalX >= 0
							&& pTouchAreaLocalX <= getWidth()
							&& pTouchAreaLocalY >= 0
							&& pTouchAreaLocalY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePrefs.getToggleSound())
								resManager.buttonClickSound.play();
						} else if (pTouchEvent.isActionUp()) {
							deselectLastLandLot();
							onTowerSelected(towerStates.charAt(index));
							// Touching a tower shows its lot selector underneath in the selected
							// tile. deselectLastLandLot hides it again once another lot is chosen.
							landLots[index].setCurrentTileIndex(1);
							landLots[index].setVisible(true);
							lastSelectedLandLotID = index;
						}
					}
					return true;
				}
			};
			// Towers sit 34 pixels above their lot's centre; for example lot 1 at (345, 112) puts
			// its tower at y = map height − 112 + 34.
			cityMap.attachChild(towers[i]);
		}
	}

	@Override
	public void resume() {
		// Reset Land Lots
		for (int i = 0; i < landLotPositions.length; i++) {
			landLots[i].setVisible(true);
			towers[i].setVisible(false);
		}
		// Hiding Upgrade leaves Build visible at their shared spot. Setting every tile to 1 keeps
		// all buttons disabled until a lot is selected.
		buttons[1].setVisible(false);

		// Reset buttons
		for (int i = 0; i < buttons.length; i++)
			buttons[i].setCurrentTileIndex(1);

		// Init Towers
		towerStates = gamePrefs.getCityTowers();
		// An empty string, as on first run or after the settings reset, is replaced by 32 '0's and
		// saved. This gives one digit per lot, so charAt(i) is defined for every lot.
		if (towerStates.length() == 0) {
			for (int i = 0; i < landLotPositions.length; i++)
				towerStates += "0";
			gamePrefs.setCityTowers(towerStates);
		}
		for (int i = 0; i < landLotPositions.length; i++) {
			// Only the visible sprite of each lot is registered for touches, so a built lot
			// responds through its tower and an empty lot through its selector.
			if (towerStates.charAt(i) == '0') {
				landLots[i].setVisible(true);
				registerTouchArea(landLots[i]);
				towers[i].setVisible(false);
				unregisterTouchArea(towers[i]);
			} else {
				landLots[i].setVisible(false);
				unregisterTouchArea(landLots[i]);
				towers[i].setVisible(true);
				// Digit n shows tower tile n − 1; for example '1' shows tile 0 and '3' shows tile
				// 2.
				towers[i].setCurrentTileIndex(towerStates.charAt(i) - '0' - 1);
				registerTouchArea(towers[i]);
			}
		}

		// Clear last selected id
		lastSelectedLandLotID = -1;

		// The selection is already cleared to -1 before any touch, so the first
		// deselectLastLandLot call does nothing. The counts are cached here for the update
		// methods.
		coinsCount = gamePrefs.getCoinsCount();
		citizensCount = gamePrefs.getCitizensCount();
		updateCitizensCount();
		updateCoinsCount();
	}

	@Override
	public void pause() {
	}

	// ================================================== UTILITIES
	// ==================================================

	public void updateCitizensCount() {
		textUser.setText("" + citizensCount);
		// Left-aligns the citizen count 18 pixels right of the icon's right edge. Widths are
		// halved because x is the centre of each entity.
		textUser.setX(iconUser.getX() + iconUser.getWidth() / 2 + 18 + textUser.getWidth() / 2);
	}

	public void updateCoinsCount() {
		textCoin.setText("" + coinsCount);
		// Right-aligns the coin count 18 pixels from the screen edge and moves its icon to 36
		// pixels left of the text's left edge, so both shift as the number gains digits.
		textCoin.setX(cameraWidth - 18 - textCoin.getWidth() / 2);
		iconCoin.setX(textCoin.getX() - textCoin.getWidth() / 2 - 36);
	}

	private void deselectLastLandLot() {
		// -1 means nothing selected yet, so there is no previous selector to reset. Deselecting
		// the previous lot hides its selector again if it holds a tower, since built lots show
		// only the tower.
		if (lastSelectedLandLotID >= 0) {
			landLots[lastSelectedLandLotID].setCurrentTileIndex(0);
			if (towerStates.charAt(lastSelectedLandLotID) != '0') {
				landLots[lastSelectedLandLotID].setVisible(false);
			}
		}
	}

	// '0': empty land lot; '1' and '2' can be upgraded
	public void onTowerSelected(char towerType) {
		// For an empty lot only Build is enabled, and Demolish and Rebuild show as disabled. Any
		// digit other than '0', '1' or '2' reaches the last branch, which shows Upgrade disabled
		// with Demolish and Rebuild enabled.
		if (towerType == '0') {
			buttons[0].setVisible(true);
			buttons[0].setCurrentTileIndex(0);
			buttons[1].setVisible(false);
			buttons[2].setVisible(true);
			buttons[2].setCurrentTileIndex(1);
			buttons[3].setVisible(true);
			buttons[3].setCurrentTileIndex(1);
		} else if (towerType == '1' || towerType == '2') {
			buttons[0].setVisible(false);
			buttons[1].setVisible(true);
			buttons[1].setCurrentTileIndex(0);
			buttons[2].setVisible(true);
			buttons[2].setCurrentTileIndex(0);
			buttons[3].setVisible(true);
			buttons[3].setCurrentTileIndex(0);
		} else {
			buttons[0].setVisible(false);
			buttons[1].setVisible(true);
			buttons[1].setCurrentTileIndex(1);
			buttons[2].setVisible(true);
			buttons[2].setCurrentTileIndex(0);
			buttons[3].setVisible(true);
			buttons[3].setCurrentTileIndex(0);
		}
	}

	public void demolish() {
		// The charge uses the stored count, not the cached field. For example, 1200 coins leaves
		// 700, while 499 only shows a message on the UI thread and changes nothing.
		int coins = gamePrefs.getCoinsCount();

		if (coins < 500) {
			// Touches arrive on the engine's update thread; a Toast needs the UI thread.
			parent.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(parent, "You don't have enough coins", Toast.LENGTH_LONG).show();
				}
			});
		} else {
			coinsCount = coins - 500;
			gamePrefs.setCoinsCount(coinsCount);
			updateCoinsCount();
			if (gamePrefs.getToggleSound())
				resManager.demolishSound.play();
			towers[lastSelectedLandLotID].setVisible(false);
			onTowerSelected('0');

			// Update towerstates
			towerStates = towerStates.substring(0, lastSelectedLandLotID) + "0" + towerStates.substring(lastSelectedLandLotID + 1);
			// Only the selected lot's digit is replaced, so the string keeps one character per lot
			// before it is saved; for example lot 3 turns "1203…" into "1200…".
			gamePrefs.setCityTowers(towerStates);
		}
	}
}
