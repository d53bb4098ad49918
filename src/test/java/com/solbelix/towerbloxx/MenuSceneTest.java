package com.solbelix.towerbloxx;

import android.view.MotionEvent;

import com.solbelix.towerbloxx.utility.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** From the start: the splash gives way to the menu, whose Play slides to the modes page and back,
 * even when back comes mid-slide. */
public class MenuSceneTest extends GameTestCase {

	@Test
	public void splashGivesWayToMenu() {
		assertEquals(SceneManager.MENU_SCENE, currentScene());
	}

	@Test
	public void playShowsModesPageAndBackShowsMainPage() throws Exception {
		Sprite[] buttons = menuButtons();
		tap(buttons[0]);
		advance(0.5f);
		for (int i = 0; i < 8; i++) {
			// The main page sits at x 360. Play moves everything 720 to the left, so buttons 0-3
			// end at -360 and 4-7 at 360.
			assertEquals(i < 4 ? -360 : 360, buttons[i].getX(), 0.01f);
		}
		// Both pages put their first button on the same row.
		assertEquals(buttons[0].getY(), buttons[4].getY(), 0.01f);

		back();
		for (int i = 0; i < 8; i++) {
			assertEquals(i < 4 ? 360 : 1080, buttons[i].getX(), 0.01f);
		}
		assertEquals(SceneManager.MENU_SCENE, currentScene());

		// Back during the slide turns it round to the main page's places.
		tap(buttons[0]);
		// 0.2 seconds is partway through the half-second slide.
		advance(0.2f);
		back();
		for (int i = 0; i < 8; i++) {
			assertEquals(i < 4 ? 360 : 1080, buttons[i].getX(), 0.01f);
		}
	}

	@Test
	public void touchSlidingOffButtonUndoesPressAndDoesNothing() throws Exception {
		Sprite play = menuButtons()[0];
		touchScreen(MotionEvent.ACTION_DOWN, play.getX(), play.getY());
		// A press scales the button to 0.9. Sliding off restores 1, and the release off the button
		// does not start the slide.
		assertEquals(0.9f, play.getScaleX(), 0f);
		touchScreen(MotionEvent.ACTION_MOVE, play.getX(), play.getY() + 300);
		assertEquals(1f, play.getScaleX(), 0f);
		touchScreen(MotionEvent.ACTION_UP, play.getX(), play.getY() + 300);
		advance(0.5f);
		assertEquals(360, play.getX(), 0f);
	}
}
