package com.solbelix.towerbloxx;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;
import com.solbelix.towerbloxx.scene.BuildScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.ResourceManager;
import com.solbelix.towerbloxx.utility.SceneManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts GameActivity from fresh singletons, lets the splash pass, and touches its content view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected GameActivity activity;

	@Before
	public void startGame() throws Exception {
		// The singletons are static, so they are reset before each launch. Otherwise one test's
		// preferences and scene state would carry into the next.
		setStatic(SceneManager.class, "instance", null);
		setStatic(ResourceManager.class, "instance", null);
		setStatic(GamePreferences.class, "instance", null);
		// These factories keep a static asset base path, so it is reset along with the singletons.
		setStatic(BitmapTextureAtlasTextureRegionFactory.class, "sAssetBasePath", "");
		setStatic(FontFactory.class, "sAssetBasePath", "");
		setStatic(SoundFactory.class, "sAssetBasePath", "");
		// Games.Leaderboards is static, so its scores are cleared before each test.
		leaderboard().clear();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Long enough for the splash to pass. MenuSceneTest.splashGivesWayToMenu checks that the
		// menu shows afterwards.
		advance(2.1f);
	}

	protected static Field field(Class<?> pClass, String pName) throws Exception {
		// getDeclaredField sees only this class's own fields. get() passes the runtime class, so
		// fields declared in a superclass are not found.
		Field field = pClass.getDeclaredField(pName);
		field.setAccessible(true);
		return field;
	}

	protected static void setStatic(Class<?> pClass, String pName, Object pValue) throws Exception {
		field(pClass, pName).set(null, pValue);
	}

	@SuppressWarnings("unchecked")
	protected <T> T get(Object pObject, String pName) throws Exception {
		return (T) field(pObject.getClass(), pName).get(pObject);
	}

	/** Lets the given seconds of frames run on the main looper. */
	protected void advance(float pSeconds) {
		// Milliseconds are truncated, so 0.017 s runs as 17 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected static String sceneName(int pScene) {
		for (Field field : SceneManager.class.getFields()) {
			try {
				// Returns the first static *_SCENE constant with this value. With no match, the
				// number itself is returned.
				if (Modifier.isStatic(field.getModifiers()) && field.getName().endsWith("_SCENE") && field.getInt(null) == pScene) {
					return field.getName();
				}
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		return String.valueOf(pScene);
	}

	/** The leaderboards stand-in's best score per leaderboard id. */
	protected static Map<?, ?> leaderboard() throws Exception {
		// Reads the private mScores map of whatever object Games.Leaderboards holds.
		return (Map<?, ?>) field(Games.Leaderboards.getClass(), "mScores").get(Games.Leaderboards);
	}

	/** The menu's buttons: 0-3 on the main page, 4-7 on the modes page. */
	protected Sprite[] menuButtons() throws Exception {
		return get(activity.getEngine().getScene(), "menuButtons");
	}

	protected int currentScene() {
		return SceneManager.getInstance(activity).getCurrentScene();
	}

	protected View contentView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Sends a touch at a point of the screen in camera-relative coordinates (the HUD's), y up. */
	protected void touchScreen(int pAction, float pX, float pY) {
		View view = contentView();
		Camera camera = activity.getCamera();
		// Camera units scale to view pixels. y flips because camera y runs up and view y runs
		// down, so pY = 0 maps to the view's bottom edge.
		float px = pX * view.getWidth() / camera.getWidth();
		float py = view.getHeight() - pY * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps a point of the screen in camera-relative coordinates. */
	protected void tapScreen(float pX, float pY) {
		touchScreen(MotionEvent.ACTION_DOWN, pX, pY);
		touchScreen(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps a point of the current scene, in scene coordinates. */
	protected void tapScene(float pX, float pY) {
		Camera camera = activity.getCamera();
		// Subtracting the camera's minimum keeps taps correct after the camera has climbed in the
		// tower game.
		tapScreen(pX - camera.getXMin(), pY - camera.getYMin());
	}

	/** Taps the centre of an entity of the current scene. */
	protected void tap(Entity pEntity) {
		float[] center = pEntity.getSceneCenterCoordinates();
		tapScene(center[0], center[1]);
	}

	/** A point of pOwner's panel background, at a fraction of its width and a height from its bottom, in scene coordinates. */
	protected float[] panelPoint(Object pOwner, float pFractionX, float pY) throws Exception {
		Sprite background = get(pOwner, "panelBackground");
		return background.convertLocalToSceneCoordinates(background.getWidth() * pFractionX, pY);
	}

	/** In the tower game: waits until the hanging block is pMin to under pMax off the block below, taps to drop it and lets it land. */
	protected void drop(float pMin, float pMax) throws Exception {
		BuildScene scene = (BuildScene) activity.getEngine().getScene();
		awaitLanding(scene);
		Sprite block = get(scene, "dynamicSprite");
		// Gives up after 600 steps of 17 ms, about 10.2 seconds.
		for (int i = 0; ; i++) {
			float prevX = get(scene, "prevX");
			float offset = Math.abs(block.getX() - prevX);
			if (offset >= pMin && offset < pMax) {
				break;
			}
			assertTrue("hook never reached offset " + pMin, i < 600);
			advance(0.017f);
		}
		tapScreen(360, 200);
		awaitLanding(scene);
	}

	/** Lets frames run while a block falls into place (the game's animation state). */
	private void awaitLanding(BuildScene pScene) throws Exception {
		// Fails if a landing takes more than 300 steps, about 5.1 seconds.
		for (int i = 0; (int) get(pScene, "gameState") == 1; i++) {
			assertTrue(i < 300);
			advance(0.017f);
		}
	}

	protected void back() {
		activity.onBackPressed();
		// One second lets the transition started by back finish.
		advance(1f);
	}
}
