/*
 * Builds the settings screen with three touch buttons: a sound toggle, a vibration toggle and a
 * progress reset. Each button shrinks to 0.9 scale while pressed and acts only on release. Each
 * toggle flips a flag in gamePrefs and shows tile 0 for on or tile 1 for off. resume calls
 * initialize so the tiles match the stored flags whenever the screen is shown. Reset clears the
 * stored towers, citizens and coins, and the town screen refills the lots as empty on its next
 * resume.
 */
package com.solbelix.towerbloxx.scene;

import com.solbelix.towerbloxx.GameActivity;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class SettingsScene extends BaseScene {

	public TiledSprite buttonSound;
	public TiledSprite buttonVibration;
	public Sprite buttonResetGame;

	public SettingsScene(GameActivity pActivity) {
		super(pActivity);

		// Init Background
		setBackground(new SpriteBackground(new Sprite(cameraWidth / 2, 650, resManager.backgroundTextureRegion, vbom)));

		// Top Panel
		Sprite text = new Sprite(cameraWidth / 2, cameraHeight - 160, resManager.textSettingsTextureRegion, vbom);
		attachChild(text);

		// Enable/Disable Sound Button
		buttonSound = new TiledSprite(cameraWidth / 2, 500, resManager.buttonSoundTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// This bounds check matters because touch binding, enabled at the end of the
				// constructor, keeps sending move and up events to this button after the finger
				// slides off it. Outside the button the scale returns to 1.0 and a release there
				// does nothing.
				if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						setScale(0.9f);
						// The click plays on press only while sound is already enabled, so a press
						// that turns sound on is silent; the flag flips only on release.
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						setScale(1.0f);
						toggleSound();
					}
				} else {
					setScale(1.0f);
				}
				return true;
			};
		};
		registerTouchArea(buttonSound);
		attachChild(buttonSound);

		// Enable/Disable Vibration Button
		buttonVibration = new TiledSprite(cameraWidth / 2, 370, resManager.buttonVibrationTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						setScale(0.9f);
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						setScale(1.0f);
						toggleVibration();
					}
				} else {
					setScale(1.0f);
				}
				return true;
			};
		};
		registerTouchArea(buttonVibration);
		attachChild(buttonVibration);

		// Reset Game Button
		buttonResetGame = new Sprite(cameraWidth / 2, 240, resManager.buttonResetGameTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pTouchAreaLocalX >= 0
						&& pTouchAreaLocalX <= getWidth()
						&& pTouchAreaLocalY >= 0
						&& pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						setScale(0.9f);
						if (gamePrefs.getToggleSound())
							resManager.buttonClickSound.play();
					} else if (pTouchEvent.isActionUp()) {
						setScale(1.0f);
						resetGame();
					}
				} else {
					setScale(1.0f);
				}
				return true;
			};
		};
		registerTouchArea(buttonResetGame);
		attachChild(buttonResetGame);

		// Handle Touches
		setTouchAreaBindingOnActionDownEnabled(true);
		// Binding on down and move ties a gesture to the area it started on, so each button gets
		// its own up event even when the finger is lifted away from it.
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	public void resume() {
		initialize();
	}

	@Override
	public void pause() {
	}

	// ================================================== UTILITIES
	// ==================================================

	public void initialize() {
		// Tile 0 shows the option as on and tile 1 as off. Running this on each resume keeps the
		// tiles in step with the stored flags.
		buttonSound.setCurrentTileIndex(gamePrefs.getToggleSound() ? 0 : 1);
		buttonVibration.setCurrentTileIndex(gamePrefs.getToggleVibration() ? 0 : 1);
	}

	private void toggleSound() {
		// The stored flag, not the tile, decides the new state: a stored true becomes false, is
		// saved, and the button then shows tile 1.
		boolean toggle = !gamePrefs.getToggleSound();
		gamePrefs.setToggleSound(toggle);
		buttonSound.setCurrentTileIndex(toggle ? 0 : 1);
	}

	private void toggleVibration() {
		boolean toggle = !gamePrefs.getToggleVibration();
		gamePrefs.setToggleVibration(toggle);
		buttonVibration.setCurrentTileIndex(toggle ? 0 : 1);
	}

	private void resetGame() {
		// Clears the city's progress; sound, vibration and the rate prompt stay as they are.
		gamePrefs.setCityTowers("");
		gamePrefs.setCitizensCount(0);
		gamePrefs.setCoinsCount(0);
	}

}
