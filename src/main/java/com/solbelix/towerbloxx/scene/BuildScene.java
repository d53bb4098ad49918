/*
 * Runs one round of the stacking game. A block hangs from a swinging hook, a release touch drops
 * it, and each frame the block falls with growing speed until it reaches the landing height.
 * Landing then scores the offset from the previous block, lifts the view and hooks up the next
 * block. The game type set before resume decides the floor target, the countdown, the HUD layout
 * and what gameOver records. gameState, dynamicSprite, currentHeight and prevX are shared by the
 * frame update, the touch handler and awardStars. resume calls restartGame, which resets every
 * sprite and counter before play starts.
 */
package com.solbelix.towerbloxx.scene;

import android.view.MotionEvent;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.model.GameData;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * The scene is its own touch listener for drop releases. The HUD holds the info panel and pause
 * button, so they stay fixed on screen while the chase entity moves the camera up.
 */
public class BuildScene extends BaseScene implements IOnSceneTouchListener {

	/**
	 * PLAYING lets the block follow the hook and accept a release, and ANIMATION means the current
	 * block is falling. PAUSED is entered only through pauseGame, and OVER blocks the state
	 * changes in the landing branch.
	 */
	private static final int GAME_PLAYING = 0;
	private static final int GAME_ANIMATION = 1;
	private static final int GAME_PAUSED = 2;
	private static final int GAME_OVER = 3;

	private int gameState;
	/**
	 * Distance subtracted from the block's Y on each frame. It grows by FALLING_CONSTANT times the
	 * frame time and is reset to 0 after every landing.
	 */
	private float verticalSpeed;

	private int gameType;
	private int towerId;
	private int towerSize;
	private int floorsBuilt;
	/**
	 * This is 20 for City Build and Build Master and Integer.MAX_VALUE for Skyscraper. It is 0 for
	 * Time Attack, where the landing branch skips the target check.
	 */
	private int floorsToBuild;
	/**
	 * Index into floorBlocks, taken modulo its length, so the sixth floor reuses the sprite of the
	 * first.
	 */
	private int currentFloorId;
	private int checkpoints;
	private int starsEarned;
	/**
	 * In Time Attack this holds the seconds left, counting down from 30. The other modes set it to
	 * 0 and never change it.
	 */
	private float timeElapsed;

	public HUD gameDisplay;

	/**
	 * The camera follows this entity. It rises 135 per landing once the stack is high, which
	 * scrolls the view up with the tower.
	 */
	private Entity chaseEntity;
	private Sprite background;

	private Sprite blocksIcon;
	private Text blocksText;
	private Sprite timeIcon;
	private Text timeText;
	private Sprite scoreIcon;
	private Text scoreText;
	private Sprite userIcon;

	private Sprite rope;
	private Sprite hook;
	private Sprite dynamicSprite;

	/**
	 * Five reused sprites, one per star awarded on a landing.
	 */
	private TiledSprite[] parachutes;

	private Sprite groundBlock;
	/**
	 * Ring of five floor sprites reused in turn as the tower grows.
	 */
	private Sprite[] floorBlocks;
	private Sprite roofBlock;
	private Sprite pauseButton;

	/**
	 * Y at which the falling block stops. It starts at 180 and gains 135 per landing, so the
	 * ground lands at 180 and the next block at 315.
	 */
	private float currentHeight;
	private float positionY;
	/**
	 * X of the last scored block, against which the next block's offset is measured.
	 */
	private float prevX;

	public BuildScene(GameActivity pActivity) {
		super(pActivity);
		setBackground(new Background(0.7137255f, 0.8352941f, 0.9137255f));

		// restartGame puts this back at Y 650. It moves 108 per scroll step while the tower moves
		// 135, so it scrolls slower than the blocks.
		background = new Sprite(cameraWidth / 2, 650, resManager.backgroundTextureRegion, vbom);
		this.attachChild(background);

		chaseEntity = new Entity();
		this.attachChild(chaseEntity);

		gameDisplay = new HUD();

		blocksIcon = new Sprite(40, cameraHeight - 40, resManager.iconBlockTextureRegion, vbom);
		gameDisplay.attachChild(blocksIcon);
		timeIcon = new Sprite(40, cameraHeight - 90, resManager.iconTimeTextureRegion, vbom);
		gameDisplay.attachChild(timeIcon);
		scoreIcon = new Sprite(40, cameraHeight - 90, resManager.iconScoreTextureRegion, vbom);
		gameDisplay.attachChild(scoreIcon);
		userIcon = new Sprite(40, cameraHeight - 90, resManager.iconUser2TextureRegion, vbom);
		gameDisplay.attachChild(userIcon);

		// The number is the maximum character count, so every later setText must fit it. For
		// example, "20 / 20" uses 7 of 20 and "00:30" uses 5 of 11.
		blocksText = new Text(0, cameraHeight - 40, resManager.infoLargeFont, "/1234567890", 20, vbom);
		gameDisplay.attachChild(blocksText);
		timeText = new Text(0, cameraHeight - 90, resManager.infoSmallFont, ":1234567890", 11, vbom);
		gameDisplay.attachChild(timeText);
		scoreText = new Text(0, cameraHeight - 90, resManager.infoSmallFont, "1234567890", 10, vbom);
		gameDisplay.attachChild(scoreText);

		rope = new Sprite(cameraWidth / 2, cameraHeight, 5, 270, resManager.ropeTextureRegion, vbom);
		this.attachChild(rope);
		hook = new Sprite(cameraWidth / 2, cameraHeight - 167, resManager.hookTextureRegion, vbom);
		this.attachChild(hook);

		parachutes = new TiledSprite[5];
		for (int i = 0; i < 5; i++) {
			parachutes[i] = new TiledSprite(0, 0, resManager.parachutesTextureRegion, vbom);
			parachutes[i].setVisible(false);
			this.attachChild(parachutes[i]);
		}

		groundBlock = new Sprite(cameraWidth / 2, 300, resManager.buildBlocksBlueTextureRegion[0], vbom);
		this.attachChild(groundBlock);
		floorBlocks = new Sprite[5];
		for (int i = 0; i < 5; i++) {
			floorBlocks[i] = new Sprite(0, 0, resManager.buildBlocksBlueTextureRegion[1], vbom);
			this.attachChild(floorBlocks[i]);
		}
		roofBlock = new Sprite(0, 0, resManager.buildBlocksBlueTextureRegion[3], vbom);
		this.attachChild(roofBlock);

		// While not playing, touches get the default handling. While playing, only points inside
		// the button's own bounds count: a down plays the click if sound is on, and an up pauses.
		// The else path returns true even outside the bounds.
		pauseButton = new Sprite(cameraWidth - 65, cameraHeight - 65, resManager.buttonPauseTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
				if (gameState != GAME_PLAYING) {
					return super.onAreaTouched(pTouchEvent, pX, pY);
				} else {
					if (pX >= 0 && pX <= this.getWidth() && pY >= 0 && pY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePrefs.getToggleSound()) {
								resManager.buttonClickSound.play();
							}
						} else if (pTouchEvent.isActionUp()) {
							pauseGame();
						}
					}
				}
				return true;
			}
		};
		gameDisplay.registerTouchArea(pauseButton);
		gameDisplay.attachChild(pauseButton);
		// With binding on, the move and up events go to the area that received the down. The
		// bounds check above then ignores a release made after sliding off the button.
		gameDisplay.setTouchAreaBindingOnActionDownEnabled(true);
		gameDisplay.setTouchAreaBindingOnActionMoveEnabled(true);

		this.setOnSceneTouchListener(this);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void setGameType(int pGameType) {
		gameType = pGameType;
	}

	public int getGameType() {
		return gameType;
	}

	public void setTowerID(int towerID) {
		towerId = towerID;
	}

	public void setTowerSize(int towerSize) {
		this.towerSize = towerSize;
	}

	@Override
	public void resume() {
		try {
			parent.getCamera().setHUD(gameDisplay);
			chaseEntity.setPosition(cameraWidth / 2, cameraHeight / 2);
			parent.getCamera().setChaseEntity(chaseEntity);

			restartGame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pause() {
		parent.getCamera().setHUD(null);
		parent.getCamera().setChaseEntity(null);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		try {
			// Time Attack counts down and ends when the time runs out
			if (gameType == GameActivity.GAME_MODE_TIME_ATTACK) {
				// Clamping at 0 makes the equality check below reachable. ceil keeps the display a
				// second behind the count, so 29.4 seconds left shows 00:30.
				timeElapsed = Math.max(timeElapsed - pSecondsElapsed, 0);
				updateTimeText(getDisplayTime((int) Math.ceil(timeElapsed)));
				if (timeElapsed == 0) {
					gameOver(true);
				}
			}

			if (dynamicSprite != null) {
				if (gameState == GAME_ANIMATION) {
					// The block steps down by verticalSpeed, clamped to the landing height so it
					// stops exactly there. For example, at Y 320 with height 315 and speed 12,
					// positionY is 308 and is clamped to 315. On the next frame Y is no longer
					// above 315, so the landing branch runs.
					if (dynamicSprite.getY() > currentHeight) {
						positionY = dynamicSprite.getY() - verticalSpeed;
						verticalSpeed += GameActivity.FALLING_CONSTANT * pSecondsElapsed;
						dynamicSprite.setY(Math.max(positionY, currentHeight));
					} else {
						awardStars();
						// awardStars can end the game when a block misses. In that case it sets
						// dynamicSprite to null and starts the fall animation, so we must return
						// before dynamicSprite is used again. A block that falls off is no floor.
						if (gameState == GAME_OVER) {
							return;
						}
						floorsBuilt++;
						if (gameType == GameActivity.GAME_MODE_TIME_ATTACK || gameType == GameActivity.GAME_MODE_SKYSCRAPPER) {
							updateBlocksText(floorsBuilt + "");
						} else {
							updateBlocksText(floorsBuilt + " / " + floorsToBuild);
						}
						// The ground block is the first landing, so play moves on to
						// floorBlocks[1] and reaches floorBlocks[0] only after the wrap.
						currentFloorId = (currentFloorId + 1) % floorBlocks.length;
						if (gameType != GameActivity.GAME_MODE_TIME_ATTACK) {
							// The block after the second-to-last floor is the roof. With
							// floorsToBuild 20, the roof is the 20th block. Skyscraper uses
							// Integer.MAX_VALUE, so it never reaches the roof.
							if (floorsBuilt == floorsToBuild - 1) {
								dynamicSprite = roofBlock;
							} else {
								dynamicSprite = floorBlocks[currentFloorId];
							}
							if (floorsBuilt >= floorsToBuild) {
								gameOver(true);
							}
						} else {
							dynamicSprite = floorBlocks[currentFloorId];
						}
						// A reused floor sprite may still carry a shake loop from
						// animateBuildingShake. That loop is cleared before the sprite is
						// repositioned, or it would keep moving the sprite sideways.
						dynamicSprite.clearEntityModifiers();
						if (dynamicSprite != roofBlock) {
							// chaseEntity.getY() + cameraHeight / 2 is the top of the view, so the
							// next block hangs 275 below it. The roof hangs 180 below with the
							// hook hidden.
							dynamicSprite.setPosition(hook.getX(), chaseEntity.getY() + cameraHeight / 2 - 275);
						} else {
							hook.setVisible(false);
							dynamicSprite.setPosition(hook.getX(), chaseEntity.getY() + cameraHeight / 2 - 180);
						}
						// After the final block lands, the next sprite is still chosen and placed.
						// These guards keep it hidden and keep the state at GAME_OVER, so it is
						// never dropped.
						if (gameState != GAME_OVER) {
							dynamicSprite.setVisible(true);
						}
						verticalSpeed = 0;
						currentHeight += 135;
						if (gameState != GAME_OVER) {
							gameState = GAME_PLAYING;
						}
						// From 180 the height goes 315, 450, 585, so scrolling starts with the
						// third landing. The new block, rope, hook and chase entity all rise 135
						// in 0.3 s, one floor, so the hanging block keeps its place on screen.
						if (currentHeight > 500 && gameState != GAME_OVER) {
							dynamicSprite.registerEntityModifier(new MoveYModifier(0.3f, dynamicSprite.getY(),
									dynamicSprite.getY() + 135));
							MoveYModifier modifier = new MoveYModifier(0.3f, chaseEntity.getY(),
									chaseEntity.getY() + 135);
							modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								}
							});
							background.registerEntityModifier(new MoveYModifier(0.3f, background.getY(),
									background.getY() + 108));
							rope.registerEntityModifier(new MoveYModifier(0.3f, rope.getY(), rope.getY() + 135));
							hook.registerEntityModifier(new MoveYModifier(0.3f, hook.getY(), hook.getY() + 135));
							chaseEntity.registerEntityModifier(modifier);
						}
						// The shake starts once more than three blocks, the ground included, have
						// landed.
						if (floorsBuilt > 3) {
							animateBuildingShake();
						}
					}
				} else {
					// When no block is falling, the current block follows the hook's X on each
					// frame, so it swings with the hook.
					dynamicSprite.setX(hook.getX());
				}
			}

			// The camera is moved to the chase entity before the children update, so it follows
			// the 0.3 s scroll on each frame.
			parent.getCamera().updateChaseEntity();
			super.onManagedUpdate(pSecondsElapsed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// Only a release drops the block, and only while playing. Releases during a fall are
		// consumed but change nothing.
		if (pTouchEvent.getAction() == MotionEvent.ACTION_UP) {
			if (gameState == GAME_PLAYING) {
				gameState = GAME_ANIMATION;
			}
			return true;
		} else {
			return false;
		}
	}

	public void pauseGame() {
		// Only a hanging block can be paused, never a falling one. HUD updates stop and the button
		// hides until resumeGame.
		if (gameState == GAME_PLAYING) {
			gameState = GAME_PAUSED;
			sceneManager.setGamePausedScene();
			gameDisplay.setIgnoreUpdate(true);
			pauseButton.setVisible(false);
		}
	}

	public void resumeGame() {
		// Undoes pauseGame. The call is ignored unless the game is paused.
		if (gameState == GAME_PAUSED) {
			gameState = GAME_PLAYING;
			gameDisplay.setIgnoreUpdate(false);
			pauseButton.setVisible(true);
		}
	}

	public void restartGame() {
		background.setY(650);
		chaseEntity.setY(cameraHeight / 2);
		parent.getCamera().updateChaseEntity();

		for (int i = 0; i < parachutes.length; i++) {
			parachutes[i].setVisible(false);
		}
		groundBlock.clearEntityModifiers();
		groundBlock.setX(cameraWidth / 2);
		groundBlock.setY(280);
		roofBlock.setVisible(false);
		for (int i = 0; i < floorBlocks.length; i++) {
			floorBlocks[i].setVisible(false);
		}
		rope.setY(cameraHeight);
		hook.setVisible(true);
		hook.setY(cameraHeight - 167);
		pauseButton.setVisible(true);

		// The ground block drops first, from Y 280 to 180. awardStars skips it, so it scores
		// nothing and prevX stays at the centre.
		dynamicSprite = groundBlock;
		gameState = GAME_ANIMATION;
		currentFloorId = 0;
		currentHeight = 180;
		// This matches the ground block's X, so the first floor is measured against the ground.
		prevX = cameraWidth / 2;

		if (gameType == GameActivity.GAME_MODE_CITY_BUILD) {
			floorsBuilt = 0;
			floorsToBuild = 20;
			timeElapsed = 0;
			starsEarned = 0;
		} else if (gameType == GameActivity.GAME_MODE_SKYSCRAPPER) {
			floorsBuilt = 0;
			floorsToBuild = Integer.MAX_VALUE;
			timeElapsed = 0;
			starsEarned = 0;
		} else if (gameType == GameActivity.GAME_MODE_BUILD_MASTER) {
			floorsBuilt = 0;
			floorsToBuild = 20;
			timeElapsed = 0;
			starsEarned = 0;
		} else if (gameType == GameActivity.GAME_MODE_TIME_ATTACK) {
			floorsBuilt = 0;
			floorsToBuild = 0;
			timeElapsed = 30;
			starsEarned = 0;
		}

		// prepareInfoPanel reads the counters, so it must run after the mode branch above has set
		// them.
		prepareInfoPanel();
		animateSwinging();
	}

	public void animateSwinging() {
		// The hook swings between x 280 and 440 around 360, with a 5 s period. The rope rotates up
		// to 4.25 degrees on the same timing so that they move together. A swing from an earlier
		// game is cleared first so that two loops do not fight.
		hook.clearEntityModifiers();
		rope.clearEntityModifiers();
		hook.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.25f, 360,
				440, EaseSineOut.getInstance()), new MoveXModifier(2.5f, 440, 280, EaseSineInOut.getInstance()),
				new MoveXModifier(1.25f, 280, 360, EaseSineIn.getInstance()))));

		rope.setRotationCenter(0.5f, 4);
		rope.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1.25f, 0,
				-4.25f, EaseSineOut.getInstance()), new RotationModifier(2.5f, -4.25f, 4.25f,
				EaseSineInOut.getInstance()), new RotationModifier(1.25f, 4.25f, 0, EaseSineIn.getInstance()))));

	}

	/**
	 * Chooses one of three HUD layouts. Time Attack shows floors and time, Skyscraper shows floors
	 * and stars with the user icon, and the other modes show floors against the target and stars.
	 */
	public void prepareInfoPanel() {
		if (gameType == GameActivity.GAME_MODE_TIME_ATTACK) {
			blocksIcon.setVisible(true);
			timeIcon.setVisible(true);
			scoreIcon.setVisible(false);
			scoreText.setVisible(false);
			userIcon.setVisible(false);
			updateBlocksText(floorsBuilt + "");
			blocksText.setVisible(true);
			updateTimeText(getDisplayTime((int) timeElapsed));
			timeText.setVisible(true);
		} else if (gameType == GameActivity.GAME_MODE_SKYSCRAPPER) {
			blocksIcon.setVisible(true);
			timeIcon.setVisible(false);
			timeText.setVisible(false);
			scoreIcon.setVisible(false);
			userIcon.setVisible(true);
			updateScoreText(starsEarned + "");
			scoreText.setVisible(true);
			updateBlocksText(floorsBuilt + "");
			blocksText.setVisible(true);
		} else {
			blocksIcon.setVisible(true);
			timeIcon.setVisible(false);
			timeText.setVisible(false);
			scoreIcon.setVisible(true);
			updateBlocksText(floorsBuilt + "/" + floorsToBuild);
			blocksText.setVisible(true);
			updateScoreText(starsEarned + "");
			scoreText.setVisible(true);
		}
	}

	public void updateBlocksText(String pText) {
		blocksText.setText(pText);
		// Text X is its centre, so adding half the width pins the left edge at 70. A width of 40
		// gives X 90.
		blocksText.setX(70 + blocksText.getWidth() / 2);
	}

	public void updateTimeText(String pText) {
		timeText.setText(pText);
		timeText.setX(70 + timeText.getWidth() / 2);
	}

	public void updateScoreText(String pText) {
		scoreText.setText(pText);
		scoreText.setX(70 + scoreText.getWidth() / 2);
	}

	public String getDisplayTime(int time) {
		// 75 gives "01:15" and 5 gives "00:05". Minutes from 100 upward show three digits.
		int second = time % 60;
		int minute = time / 60;
		return (minute < 10 ? "0" : "") + minute + ":" + ((second < 10) ? ("0") : "") + second;
	}

	public void awardStars() {
		// This runs while dynamicSprite is still the landed block. A gap under 10 earns 5 stars,
		// under 22 earns 4, under 37 earns 3, under 57 earns 2 and under 77 earns 1, so a gap of
		// 15 earns 4. At 77 or more the block misses instead.
		if (dynamicSprite != groundBlock) {
			float difference = Math.abs(dynamicSprite.getX() - prevX);
			boolean goLeft = dynamicSprite.getX() < prevX;
			prevX = dynamicSprite.getX();

			if (difference < 10) {
				starsEarned += 5;
				showParachutters(5);
			} else if (difference < 22) {
				starsEarned += 4;
				showParachutters(4);
			} else if (difference < 37) {
				starsEarned += 3;
				showParachutters(3);
			} else if (difference < 57) {
				starsEarned += 2;
				showParachutters(2);
			} else if (difference < 77) {
				starsEarned += 1;
				showParachutters(1);
			} else {
				// The missed block drops 600 over 0.75 s and drifts 40 toward the side it
				// overhangs. gameOver(false) runs only when the drop finishes, and nulling
				// dynamicSprite keeps the frame update from touching the block until then.
				MoveYModifier fallModifier = new MoveYModifier(0.75f, dynamicSprite.getY(),
						dynamicSprite.getY() - 600, EaseBackIn.getInstance());
				fallModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						gameOver(false);
					}
				});
				dynamicSprite.registerEntityModifier(fallModifier);
				dynamicSprite.registerEntityModifier(new MoveXModifier(0.6f, dynamicSprite.getX(), (goLeft ? -40 : 40)
						+ dynamicSprite.getX()));
				dynamicSprite = null;
				gameState = GAME_OVER;
			}
			updateScoreText(starsEarned + "");
		}
	}

	public void showParachutters(int count) {
		// All five sprites are animated, but only the first count are shown. Each gets a random
		// tile from 0 to 3 and starts at X -50 or 770, alternating, and from 50 to 349 above the
		// block. Each flies to the block in 1.25 s and hides on arrival.
		Random random = new Random();
		for (int i = 0; i < 5; i++) {
			final int index = i;
			parachutes[i].setCurrentTileIndex(random.nextInt(4));
			parachutes[i].setVisible(i < count);
			parachutes[i].setX(i % 2 == 0 ? -50 : 770);
			parachutes[i].setY(dynamicSprite.getY() + 50 + random.nextInt(300));
			MoveModifier modifier = new MoveModifier(1.25f, parachutes[i].getX(), parachutes[i].getY(),
					dynamicSprite.getX(), dynamicSprite.getY());
			modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					parachutes[index].setVisible(false);
				}
			});
			parachutes[i].registerEntityModifier(modifier);
		}
	}

	public void gameOver(boolean isComplete) {
		try {
			// Setting GAME_OVER first stops the pause button and the landing branch from acting
			// again.
			gameState = GAME_OVER;
			pauseButton.setVisible(false);
			stopBuildingShake();
			if (gameType == GameActivity.GAME_MODE_CITY_BUILD && isComplete) {
				String towerStates = gamePrefs.getCityTowers();
				// This replaces the lot's digit at index towerId with towerSize + 1. towerId must
				// be an index of the string, or substring throws.
				towerStates = towerStates.substring(0, towerId) + (towerSize + 1) + towerStates.substring(towerId + 1);
				gamePrefs.setCityTowers(towerStates);
				// Citizens grow by the stars earned and coins by ten per star, so 60 stars add 600
				// coins.
				gamePrefs.setCitizensCount(gamePrefs.getCitizensCount() + starsEarned);
				gamePrefs.setCoinsCount(gamePrefs.getCoinsCount() + starsEarned * 10);
			}
			// Build Master scores its stars, Time Attack its floors; a new best reaches the leaderboard.
			if (gameType == GameActivity.GAME_MODE_BUILD_MASTER && starsEarned > gamePrefs.getHighscoreBM()) {
				gamePrefs.setHighscoreBM(starsEarned);
				parent.submitScoreToLeaderboard(gameType);
			} else if (gameType == GameActivity.GAME_MODE_TIME_ATTACK && floorsBuilt > gamePrefs.getHighscoreTA()) {
				gamePrefs.setHighscoreTA(floorsBuilt);
				parent.submitScoreToLeaderboard(gameType);
			}
			// GameData carries the mode, the outcome, floors, stars and checkpoints to the
			// game-over scene.
			GameData gameData = new GameData(gameType, isComplete, floorsBuilt, starsEarned, checkpoints, 0);
			sceneManager.setGameOverScene(gameData);
			parent.showInterstitialAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void animateBuildingShake() {
		// Each floor sprite except the hanging block, plus the ground block, swings 10 either side
		// of its X in a 3 s loop. Because this runs on every landing, each new loop centres on
		// wherever the block is at that moment.
		for (int i = 0; i < floorBlocks.length; i++) {
			if (floorBlocks[i] == dynamicSprite) {
				continue;
			}
			floorBlocks[i].clearEntityModifiers();
			floorBlocks[i].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new MoveXModifier(0.75f, floorBlocks[i].getX(), floorBlocks[i].getX() + 10, EaseSineOut
							.getInstance()), new MoveXModifier(1.5f, floorBlocks[i].getX() + 10, floorBlocks[i]
							.getX() - 10, EaseSineInOut.getInstance()), new MoveXModifier(0.75f, floorBlocks[i].getX()
							- 10, floorBlocks[i].getX(), EaseSineIn.getInstance()))));
		}

		groundBlock.clearEntityModifiers();
		groundBlock.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.75f,
				groundBlock.getX(), groundBlock.getX() + 10, EaseSineOut.getInstance()), new MoveXModifier(1.5f,
				groundBlock.getX() + 10, groundBlock.getX() - 10, EaseSineInOut.getInstance()), new MoveXModifier(
				0.75f, groundBlock.getX() - 10, groundBlock.getX(), EaseSineIn.getInstance()))));
	}

	public void stopBuildingShake() {
		// Clearing the loops leaves every block wherever its shake had moved it.
		groundBlock.clearEntityModifiers();

		for (int i = 0; i < floorBlocks.length; i++) {
			floorBlocks[i].clearEntityModifiers();
		}
	}
}
