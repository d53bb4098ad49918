/*
 * Runs the main menu as two pages of four buttons laid side by side, with the modes page one
 * screen width to the right. Switching pages slides all eight buttons together. A button's index
 * picks its texture and its action in onMenuButtonClicked, and the info button reuses that path as
 * id 8. The about and rate panels count as hidden at scale 0. While one is open, the menu buttons
 * and the info button lose their touch areas, and hiding the panel restores them. onBackPressed
 * steps back in order: it closes the about panel, then returns from the modes page, then offers
 * the rate panel or exits.
 */
package com.solbelix.towerbloxx.scene;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.entity.AboutPanel;
import com.solbelix.towerbloxx.entity.RatePanel;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class MenuScene extends BaseScene {
  /**
   * These are the values of whichMenu, which onBackPressed reads to decide whether Back returns to
   * the main page.
   */
  private static final int MODES_MENU = 1;

  private static final int MAIN_MENU = 0;

  private Sprite[] menuButtons;
  private Sprite aboutButton;
  private AboutPanel aboutPanel;

  private int whichMenu;

  private RatePanel ratePanel;

  public MenuScene(GameActivity pActivity) {
    super(pActivity);

    setBackground(new SpriteBackground(new Sprite(cameraWidth / 2, 650,
                                                  resManager.backgroundTextureRegion, vbom)));

    Sprite titleSprite = new Sprite(cameraWidth / 2, cameraHeight * 3 / 4,
                                    resManager.menuTitleTextureRegion, vbom);
    attachChild(titleSprite);

    menuButtons = new Sprite[8];
    for (int i = 0; i < 8; i++) {
      // The final copy of i lets each anonymous button report its own index.
      final int index = i;
      menuButtons[i] = new Sprite(0, 0, getButtonTextureRegion(i), vbom) {
        @Override
        public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
          // Because move events are bound to the pressed button, sliding off it lands in the else
          // branch and restores scale 1. The action fires only if the finger is lifted inside the
          // button.
          if (pX >= 0 && pX <= getWidth() && pY >= 0 && pY <= getHeight()) {
            if (pTouchEvent.isActionDown()) {
              setScale(0.9f);
              if (gamePrefs.getToggleSound()) resManager.buttonClickSound.play();
            }
            else if (pTouchEvent.isActionUp()) {
              setScale(1f);
              onMenuButtonClicked(index);
            }
          } else {
            setScale(1f);
          }
          return true;
        }
      };
      // Buttons 0-3 form the main menu, 4-7 the modes menu one screen to the right
      menuButtons[i].setX(getMainPageX(i));
      // Rows descend from the screen centre, spaced by button 0's height plus 10, and both pages
      // share them. With a height of 100, rows sit at h/2, h/2-110, h/2-220 and h/2-330.
      menuButtons[i].setY(cameraHeight / 2 - i % 4 * (menuButtons[0].getHeight() + 10));
      registerTouchArea(menuButtons[i]);
      attachChild(menuButtons[i]);
    }
    
    aboutButton = new Sprite(65, cameraHeight - 65, resManager.buttonInfoTextureRegion, vbom) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent, float pX, float pY) {
        if (pX >= 0 && pX <= getWidth() && pY >= 0 && pY <= getHeight()) {
          if (pTouchEvent.isActionDown()) {
            if (gamePrefs.getToggleSound()) resManager.buttonClickSound.play();
          }
          else if (pTouchEvent.isActionUp()) {
            onMenuButtonClicked(8);
          }
        }
        return true;
      }
    };
    registerTouchArea(aboutButton);
    attachChild(aboutButton);
    
    aboutPanel = new AboutPanel(this, parent);
    aboutPanel.setPosition(cameraWidth / 2, cameraHeight / 2);
    // Both panels start at scale 0, and the show, hide and back logic all read the scale as their
    // state.
    aboutPanel.setScale(0);
    attachChild(aboutPanel);

    ratePanel = new RatePanel(this, parent);
    ratePanel.setPosition(cameraWidth / 2, cameraHeight / 2);
    ratePanel.setScale(0);
    attachChild(ratePanel);

    whichMenu = MAIN_MENU;

    setTouchAreaBindingOnActionDownEnabled(true);
    setTouchAreaBindingOnActionMoveEnabled(true);
  }

  @Override
  public void resume() {
    // Resetting the camera undoes any chase, HUD or offset left by other scenes.
    parent.getCamera().setChaseEntity(null);
    parent.getCamera().setHUD(null);
    parent.getCamera().setCenter(cameraWidth / 2, cameraHeight / 2);
  }

  @Override
  public void pause() {
  }

  private void onMenuButtonClicked(int pButtonId) {
    if (pButtonId == 0) {
      showModesMenu();
    } else if (pButtonId == 1) {
      parent.openLeaderboardActivity();
    } else if (pButtonId == 2) {
      sceneManager.setSettingsScene();
    } else if (pButtonId == 3) {
      sceneManager.setInstructionsScene();
    } else if (pButtonId == 4) {
      sceneManager.setTownScene();
    } else if (pButtonId == 5) {
      sceneManager.setBuildScene(GameActivity.GAME_MODE_SKYSCRAPPER);
    } else if (pButtonId == 6) {
      sceneManager.setBuildScene(GameActivity.GAME_MODE_BUILD_MASTER);
    } else if (pButtonId == 7) {
      sceneManager.setBuildScene(GameActivity.GAME_MODE_TIME_ATTACK);
    } else if (pButtonId == 8) {
      showAboutPanel();
      // Id 8 opens the about panel and also requests an interstitial ad.
      parent.showInterstitialAd();
    }
  }

  private void showModesMenu() {
    whichMenu = MODES_MENU;
    for (int i = 0; i < 8; i++) {
      // Every button slides to one screen width left of its built place, so the modes page (x = 1.5
      // screen widths) slides into view. A slide still running is replaced, not stacked.
      menuButtons[i].clearEntityModifiers();
      menuButtons[i].registerEntityModifier(new MoveXModifier(0.4f, menuButtons[i].getX(),
                                                              getMainPageX(i) - cameraWidth,
                                                              EaseCubicInOut.getInstance()));
    }
  }

  private void showMainMenu() {
    whichMenu = MAIN_MENU;
    for (int i = 0; i < 8; i++) {
      menuButtons[i].clearEntityModifiers();
      menuButtons[i].registerEntityModifier(new MoveXModifier(0.4f, menuButtons[i].getX(),
                                                              getMainPageX(i),
                                                              EaseCubicInOut.getInstance()));
    }
  }

  private void showAboutPanel() {
    // This opens only from fully hidden, so repeated taps do not stack grow animations. The
    // panel's touch areas go onto this scene while the menu's are removed.
    if (!(aboutPanel.getScaleX() > 0)) {
      aboutPanel.registerTouchAreas(this);
      aboutPanel.registerEntityModifier(new ScaleModifier(0.65f, 0, 1, EaseBackOut.getInstance()));
      for (Sprite sprite : menuButtons) {
        unregisterTouchArea(sprite);
      }
      unregisterTouchArea(aboutButton);
    }
  }

  private void hideAboutPanel() {
    // The touch areas switch at once, while the panel shrinks over 0.65 s.
    if (aboutPanel.getScaleX() != 0) {
      aboutPanel.unregisterTouchAreas(this);
      aboutPanel.registerEntityModifier(new ScaleModifier(0.65f, 1, 0, EaseBackIn.getInstance()));
      for (Sprite sprite : menuButtons) {
        registerTouchArea(sprite);
      }
      registerTouchArea(aboutButton);
    }
  }

  public void onBackPressed() {
    // Back closes the about panel only once it is fully open (scale exactly 1); while it opens or
    // closes the press does nothing here.
    if (aboutPanel.getScaleX() == 1) {
      hideAboutPanel();
    } else if (aboutPanel.getScaleX() == 0) {
      // This is reached only with the about panel fully closed. The modes page goes back to the
      // main page. On the main page, Back does nothing while the rate panel shows; otherwise it
      // shows the rate panel or closes the app.
      if (this.whichMenu == MODES_MENU) {
        showMainMenu();
      } else {
        if (ratePanel.getScaleX() == 0) {
          if (parent.checkShowRatePanel()) {
            showRatePanel();
            parent.showInterstitialAd();
          } else {
            parent.showInterstitialAd();
            parent.finish();
            // The process is ended right after the activity finishes.
            System.exit(0);
          }
        }
      }
    }
  }

  public void showRatePanel() {
    // The rate panel grows in over 0.65 s, and the menu loses its touch areas just as it does for
    // the about panel.
    if (!(ratePanel.getScaleX() > 0)) {
      ratePanel.registerEntityModifier(new ScaleModifier(0.65f, 0, 1, EaseBackOut.getInstance()));
      ratePanel.registerTouchAreas(this);
      for (Sprite sprite : menuButtons) {
        unregisterTouchArea(sprite);
      }
      unregisterTouchArea(aboutButton);
    }
  }

  public void hideRatePanel() {
    if (ratePanel.getScaleX() != 0) {
      // Unlike the about panel, this hides at once: any running grow is cleared and the scale is
      // set straight to 0.
      ratePanel.clearEntityModifiers();
      ratePanel.unregisterTouchAreas(this);
      ratePanel.setScale(0);
      for (Sprite sprite : menuButtons) {
        registerTouchArea(sprite);
      }
      registerTouchArea(aboutButton);
    }
  }

  /**
   * A button's x while the main page shows; the modes page sits one screen width to its right.
   */
  private int getMainPageX(int pButtonId) {
    return pButtonId < 4 ? cameraWidth / 2 : cameraWidth * 3 / 2;
  }

  /**
   * Ids 0–7 map to the two pages and 8 to the info image. Any other id returns null.
   */
  private ITextureRegion getButtonTextureRegion(int pButtonId) {
    if (pButtonId == 0) {
      return resManager.buttonPlayTextureRegion;
    } else if (pButtonId == 1) {
      return resManager.buttonHighscoreTextureRegion;
    } else if (pButtonId == 2) {
      return resManager.buttonSettingsTextureRegion;
    } else if (pButtonId == 3) {
      return resManager.buttonInstructionsTextureRegion;
    } else if (pButtonId == 4) {
      return resManager.buttonCityModeTextureRegion;
    } else if (pButtonId == 5) {
      return resManager.buttonSkyscrapperTextureRegion;
    } else if (pButtonId == 6) {
      return resManager.buttonBuildMasterTextureRegion;
    } else if (pButtonId == 7) {
      return resManager.buttonTimeAttackTextureRegion;
    } else if (pButtonId == 8) {
      return resManager.buttonInfoTextureRegion;
    }
    return null;
  }
}
