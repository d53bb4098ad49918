/*
 * Drives the menu's about and rate panels by taps and back presses, and checks what the game does
 * on leaving. Leaving is observed by running the tap or back press inside exits, which turns
 * System.exit into a caught exception so the test JVM keeps running. The outcome is then read from
 * isFinishing, the rate-box preference, the next started activity and the InterstitialAd log.
 * Every test begins on the menu's main page that GameTestCase reaches.
 */
package com.solbelix.towerbloxx;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import com.solbelix.towerbloxx.entity.AboutPanel;
import com.solbelix.towerbloxx.entity.RatePanel;
import com.solbelix.towerbloxx.scene.MenuScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.SceneManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the menu's main page: the about panel, and leaving by back through the rate panel. */
public class AboutAndExitTest extends GameTestCase {

	/**
	 * Store path shared by the app link and the web link the rate panel may open; each test
	 * prefixes it with the scheme or web address it expects.
	 */
	private static final String STORE_PAGE = "details?id=com.solbelix.towerbloxx";

	/**
	 * Unchecked, so it can pass out of System.exit and through the running action to the catch in
	 * exits.
	 */
	private static class Exit extends SecurityException {
	}

	/** Runs pAction with System.exit trapped, and tells whether it exited. */
	private static boolean exits(Runnable pAction) {
		SecurityManager previous = System.getSecurityManager();
		// Only checkExit throws. Both checkPermission overrides accept everything, so no other
		// check fails while the trap is set, including the restoring call in the finally block.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int pStatus) {
				throw new Exit();
			}

			@Override
			public void checkPermission(Permission pPermission) {
			}

			@Override
			public void checkPermission(Permission pPermission, Object pContext) {
			}
		});
		// The result is false on a normal return and true when exit was attempted; any other
		// exception still propagates, after the previous manager is restored.
		try {
			pAction.run();
			return false;
		} catch (Exit e) {
			return true;
		} finally {
			System.setSecurityManager(previous);
		}
	}

	private MenuScene menu() {
		return (MenuScene) activity.getEngine().getScene();
	}

	private boolean adShown() {
		// ShadowLog keeps every logged message of the test, so an ad counts as shown once any
		// InterstitialAd entry starts with this prefix.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.startsWith("Interstitial ad shown: "));
	}

	/** Taps the rate panel's background at a fraction of its width and a height from its bottom. */
	private boolean tapRatePanel(float pFractionX, float pY) throws Exception {
		float[] point = panelPoint(get(menu(), "ratePanel"), pFractionX, pY);
		return exits(() -> tapScene(point[0], point[1]));
	}

	@Test
	public void aboutPanelShowsCreditsBlocksMenuAndCloses() throws Exception {
		AboutPanel about = get(menu(), "aboutPanel");
		Sprite aboutButton = get(menu(), "aboutButton");
		Sprite settingsButton = menuButtons()[2];
		tap(aboutButton);
		advance(1f);
		assertEquals(1f, about.getScaleX(), 0f);
		assertTrue(adShown());
		Resources res = activity.getResources();
		List<String> texts = new ArrayList<String>();
		// AndEngine keeps children in a private mChildren list, read here by reflection. Only Text
		// children are kept, in child order, which the expected list below must match.
		for (Entity child : (List<Entity>) field(Entity.class, "mChildren").get(about)) {
			if (child instanceof Text) {
				texts.add(((Text) child).getText().toString());
			}
		}
		assertEquals(Arrays.asList(res.getString(R.string.app_name), res.getString(R.string.version) + " 1.0.0",
				res.getString(R.string.copyright), res.getString(R.string.contact), res.getString(R.string.developer),
				res.getString(R.string.graphics), res.getString(R.string.framework)), texts);

		// The open panel swallows the tap on the settings button, so the scene stays the menu.
		tap(settingsButton);
		assertEquals(SceneManager.MENU_SCENE, currentScene());
		tap(get(about, "closeButton"));
		advance(1f);
		assertEquals(0f, about.getScaleX(), 0f);

		tap(aboutButton);
		advance(1f);
		// Back with the panel open closes it instead of showing the rate panel, and afterwards the
		// settings button works again.
		back();
		assertEquals(0f, about.getScaleX(), 0f);
		tap(settingsButton);
		assertEquals(SceneManager.SETTINGS_SCENE, currentScene());
	}

	@Test
	public void backShowsRatePanelAndLaterExitsLeavingPromptOn() throws Exception {
		// The first back press does not exit; it opens the rate panel and shows an ad.
		assertFalse(exits(this::back));
		assertEquals(1f, ((RatePanel) get(menu(), "ratePanel")).getScaleX(), 0f);
		assertTrue(adShown());
		// A tap higher on the panel, 200 up, neither exits nor finishes. The middle of the bottom
		// strip, 47 up, exits but keeps the prompt on and starts no activity.
		assertFalse(tapRatePanel(0.5f, 200));
		assertFalse(activity.isFinishing());

		assertTrue(tapRatePanel(0.5f, 47));
		assertTrue(activity.isFinishing());
		assertTrue(GamePreferences.getInstance(activity).getShowRateBox());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rateNowOpensStorePageAndTurnsPromptOff() throws Exception {
		back();
		// Fraction 1/6 is the centre of the strip's left third.
		assertTrue(tapRatePanel(1 / 6f, 47));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://" + STORE_PAGE, intent.getDataString());
		assertFalse(GamePreferences.getInstance(activity).getShowRateBox());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateNowOpensWebStoreWhenNoStoreApp() throws Exception {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + STORE_PAGE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
		// nothing resolves. Only the https link is registered, so the market link cannot start and
		// the started intent must carry the web link.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		back();
		assertTrue(tapRatePanel(1 / 6f, 47));
		assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void neverExitsTurningPromptOff() throws Exception {
		back();
		// 5/6 is the right third's centre: it exits with the prompt turned off and nothing
		// started.
		assertTrue(tapRatePanel(5 / 6f, 47));
		assertTrue(activity.isFinishing());
		assertFalse(GamePreferences.getInstance(activity).getShowRateBox());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withPromptOffBackExitsAtOnce() throws Exception {
		GamePreferences.getInstance(activity).setShowRateBox(false);
		// With the prompt off, the first back press exits at once, still after an ad, and the rate
		// panel stays at scale 0.
		assertTrue(exits(this::back));
		assertTrue(activity.isFinishing());
		assertTrue(adShown());
		assertEquals(0f, ((RatePanel) get(menu(), "ratePanel")).getScaleX(), 0f);
	}
}
