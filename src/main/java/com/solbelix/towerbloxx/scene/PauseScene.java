/*
 * Shows a "game paused" image over gameplay with no background of its own. resume moves it to the
 * camera's centre y. Every touch is consumed, and lifting a finger removes the overlay through the
 * scene manager.
 */
package com.solbelix.towerbloxx.scene;

import com.solbelix.towerbloxx.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class PauseScene extends BaseScene {

  public PauseScene(GameActivity pActivity) {
    super(pActivity);
    setBackgroundEnabled(false);
    attachChild(new Sprite(cameraWidth / 2, 0, resManager.textGamePausedTextureRegion, vbom));
  }

  @Override
  public void resume() {
    setY(parent.getCamera().getCenterY());
  }

  @Override
  public void pause() {
  }

  @Override
  public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
    if (pSceneTouchEvent.isActionUp()) {
      sceneManager.clearGamePausedScene();
    }
    return true;
  }
}
