/*
 * Shows the end-of-run dialog as a scene with no background of its own, so it can sit over
 * gameplay. The constructor builds a fixed panel once: a title, two label/value rows, separators
 * and a strip of three buttons. prepare fills the title and rows from a GameData and then aligns
 * them, and resume centres the scene on the camera. Touches on the panel's bottom strip are split
 * into thirds to go to the menu, restart the build, or open the more-games screen.
 */
package com.solbelix.towerbloxx.scene;

import android.content.res.Resources;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.R;
import com.solbelix.towerbloxx.model.GameData;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameOverScene extends BaseScene {
  private Sprite panelBackground;
  private Text titleText;
  private Text[] infoText;

  public GameOverScene(GameActivity pActivity) {
    super(pActivity);
    setBackgroundEnabled(false);

    panelBackground = new Sprite(0, 0, resManager.dialogBackgroundTextureRegion, vbom) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
        boolean touched = false;
        // Only touches within the panel's width and local y 0 to 94 count. Anywhere else the
        // method returns false, so the touch is not consumed.
        if (pX >= 0 && pX <= getWidth() && pY >= 0 && pY <= 94) {
          // The click sound plays on press, but the action waits for release.
          if (pTouchEvent.isActionDown()) {
            if (gamePrefs.getToggleSound()) {
              resManager.buttonClickSound.play();
            }
          }
          else if (pTouchEvent.isActionUp()) {
            // The strip is split into equal thirds; with a width of 600, x 0–200 opens the menu,
            // 200–400 restarts and 400–600 opens more games. A boundary x goes to the first branch
            // that matches.
            if (pX >= 0 && pX <= getWidth() / 3) {
              // The dialog is cleared before the next scene is set, in both branches.
              sceneManager.clearGameOverScene();
              sceneManager.setMenuScene();
            } else if (pX >= getWidth() / 3 && pX <= getWidth() * 2 / 3) {
              sceneManager.clearGameOverScene();
              sceneManager.restartBuildScene();
            } else if (pX >= getWidth() * 2 / 3 && pX <= getWidth()) {
              parent.openMoreGamesActivity();
            }
          }
          touched = true;
        }
        return touched;
      }
    };
    panelBackground.setIgnoreUpdate(true);

    registerTouchArea(panelBackground);
    attachChild(panelBackground);

    // The panel is centred on 0, so its top edge is at height / 2 and the title sits 35 below it.
    titleText = new Text(0, panelBackground.getHeight() / 2 - 35, resManager.dialogTitleFont, "", 30, vbom);
    attachChild(titleText);

    infoText = new Text[4];
    for (int i = 0; i < infoText.length; i++) {
      infoText[i] = new Text(0, 0, resManager.infoMediumFont, "", 30, vbom);
      // Entries 0 and 1 form the upper row at y 60, and 2 and 3 the lower row at -20. Even entries
      // are labels and odd entries are values.
      infoText[i].setY(i < 2 ? 60 : -20);
      attachChild(infoText[i]);
    }

    // The vertical separators at ±width/6 lie on the borders of the touch thirds. They are rotated
    // 90° so their 80-long side stands upright, and the button icons sit near the thirds' centres
    // at ±width/3.
    attachChild(new Sprite(0, -106, panelBackground.getWidth() - 24, 6, resManager.dialogSeparatorTextureRegion, vbom));
    Sprite vSeparator = new Sprite(-panelBackground.getWidth() / 6, -149, 80, 6, resManager.dialogSeparatorTextureRegion, vbom);
    vSeparator.setRotation(90);
    attachChild(vSeparator);
    vSeparator = new Sprite(panelBackground.getWidth() / 6, -149, 80, 6, resManager.dialogSeparatorTextureRegion, vbom);
    vSeparator.setRotation(90);
    attachChild(vSeparator);

    attachChild(new Sprite(-panelBackground.getWidth() / 3 + 5, -148, resManager.buttonMenuTextureRegion, vbom));
    attachChild(new Sprite(0, -148, resManager.buttonRestartTextureRegion, vbom));
    attachChild(new Sprite(panelBackground.getWidth() / 3 - 5, -148, resManager.buttonMoreGamesTextureRegion, vbom));
  }

  @Override
  public void resume() {
    setX(cameraWidth / 2);
    // x is fixed at half the camera width, but y follows the camera's current centre, which may
    // have moved during play.
    setY(parent.getCamera().getCenterY());
  }

  @Override
  public void pause() {
  }

  public void prepare(GameData pGameData) {
    Resources res = parent.getResources();
    if (pGameData.isComplete()) {
      titleText.setText(res.getString(R.string.game_over));
    } else {
      titleText.setText(res.getString(R.string.level_failed));
    }

    // In Time Attack the second line shows checkpoints instead of stars.
    if (pGameData.getGameType() == GameActivity.GAME_MODE_TIME_ATTACK) {
      infoText[0].setText(res.getString(R.string.tower_height));
      infoText[1].setText(String.valueOf(pGameData.getFloorsBuilt()));
      infoText[2].setText(res.getString(R.string.checkpoints));
      infoText[3].setText(String.valueOf(pGameData.getCheckpoints()));
    } else {
      infoText[0].setText(res.getString(R.string.tower_height));
      infoText[1].setText(String.valueOf(pGameData.getFloorsBuilt()));
      infoText[2].setText(res.getString(R.string.stars_earned));
      infoText[3].setText(String.valueOf(pGameData.getStarsEarned()));
    }

    // This alignment must run after setText, because width depends on the text. Labels get their
    // left edge 30 inside the panel's left side, and values their right edge 30 inside the right
    // side. For example, with a panel width of 500 and a label width of 100, x = -250 + 30 + 50 =
    // -170.
    infoText[0].setX(-panelBackground.getWidth() / 2 + 30 + infoText[0].getWidthScaled() / 2);
    infoText[1].setX(panelBackground.getWidth() / 2 - 30 - infoText[1].getWidthScaled() / 2);
    infoText[2].setX(-panelBackground.getWidth() / 2 + 30 + infoText[2].getWidthScaled() / 2);
    infoText[3].setX(panelBackground.getWidth() / 2 - 30 - infoText[3].getWidthScaled() / 2);
  }
}
