/*
 * Shows the splash logo centred on the camera as the only child of a plain scene. The sprite
 * ignores updates because it never changes.
 */
package com.solbelix.towerbloxx.scene;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.utility.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends Scene {

	public SplashScene(GameActivity pActivity) {
		Sprite splashSprite = new Sprite(pActivity.getCameraWidth() / 2,
										pActivity.getCameraHeight() / 2,
										ResourceManager.getInstance().splashLogoTextureRegion,
										pActivity.getEngine().getVertexBufferObjectManager());
		splashSprite.setIgnoreUpdate(true);
		attachChild(splashSprite);
	}
}
