/*
 * Shows a scrollable how-to page: a wrapper entity holds a heading image and four title/paragraph
 * pairs read from string arrays, each placed below the one before. Scene touches feed a
 * SurfaceScrollDetector. onScroll moves the wrapper by the drag step, clamped between minYValue
 * and maxYValue, and stores that step in lastMove. When the drag ends, onScrollFinished turns the
 * stored step into an eased glide within the same bounds. initialize reloads the texts without
 * moving them.
 */
package com.solbelix.towerbloxx.scene;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.R;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class InstructionsScene extends BaseScene implements ScrollDetector.IScrollDetectorListener,
                                                            IOnSceneTouchListener {
  /**
   * TEXT_HEIGHT is static, but each constructor sets it from cameraHeight before the scroll bounds
   * and the wrapper size are derived from it.
   */
  private static int TEXT_HEIGHT;

  /**
   * The glide lasts 0.6 s and travels the last drag step times 10; a last step of 12 gives 120
   * units before clamping.
   */
  private static float INERTIA_DURATION = 0.6f;
  private static float INERTIA_COEFFICIENT = 10f;

  private SurfaceScrollDetector scrollDetector;

  private final float minYValue;
  private final float maxYValue;
  /**
   * lastMove is the most recent per-event scroll step with the sign applied to the wrapper. It is
   * zeroed once a glide is computed.
   */
  private float lastMove;

  /**
   * All content is a child of the wrapper, so scrolling moves only this one entity.
   */
  private Entity wrapper;

  //Content
  private Text[] titles;
  private Text[] paragraphs;

  public InstructionsScene(GameActivity pActivity) {
    super(pActivity);

    TEXT_HEIGHT = cameraHeight;
    setBackground(new SpriteBackground(new Sprite(cameraWidth / 2, 650,
                                                  resManager.backgroundTextureRegion, vbom)));

    scrollDetector = new SurfaceScrollDetector(this);
    // minYValue puts the wrapper's top edge at the screen top. maxYValue adds however much taller
    // than one screen the content is.
    this.minYValue = cameraHeight - TEXT_HEIGHT / 2;
    this.maxYValue = minYValue + TEXT_HEIGHT - cameraHeight;
    this.lastMove = 0;

    // The wrapper starts at minYValue, so the page opens at its top.
    wrapper = new Entity(cameraWidth / 2, cameraHeight - TEXT_HEIGHT / 2, cameraWidth, TEXT_HEIGHT);
    attachChild(wrapper);

    // Children are placed in the wrapper's local space and measured down from getHeight(), its top
    // edge.
    wrapper.attachChild(new Sprite(cameraWidth / 2, wrapper.getHeight() - 120,
                                   resManager.textInstructionsTextureRegion, vbom));

    String[] titlesArray = parent.getResources().getStringArray(R.array.how_to_titles);
    String[] paragraphsArray = parent.getResources().getStringArray(R.array.how_to_paragraphs);

    titles = new Text[4];
    paragraphs = new Text[4];

    titles[0] = new Text(cameraWidth / 2, 0, resManager.howToTitleFont, titlesArray[0], vbom);
    // 50 + half the width puts the left edge 50 from the side. The y value puts the title's top
    // edge 220 below the wrapper's top.
    titles[0].setX(50 + titles[0].getWidth() / 2);
    titles[0].setY(wrapper.getHeight() - titles[0].getHeight() / 2 - 220);
    wrapper.attachChild(titles[0]);

    paragraphs[0] = new Text(0, 0, resManager.howToTextFont, paragraphsArray[0], vbom);
    // The wrap width leaves 50 of margin on each side. Wrapping must be set before getWidth and
    // getHeight are read for placement.
    paragraphs[0].setAutoWrap(AutoWrap.WORDS);
    paragraphs[0].setAutoWrapWidth(cameraWidth - 100);
    paragraphs[0].setPosition(50 + paragraphs[0].getWidth() / 2,
                              wrapper.getHeight() - paragraphs[0].getHeight() / 2 - 300);
    wrapper.attachChild(paragraphs[0]);

    titles[1] = new Text(cameraWidth / 2, 0, resManager.howToTitleFont, titlesArray[1], vbom);
    titles[1].setX(50 + titles[1].getWidth() / 2);
    // Each title's top sits 40 below the previous paragraph's bottom. For a paragraph centred at
    // 500 with height 200, and a title of height 40, the title's centre is 500 - 100 - 20 - 40 =
    // 340.
    titles[1].setY(paragraphs[0].getY() - paragraphs[0].getHeight() / 2 - titles[1].getHeight() / 2 - 40);
    wrapper.attachChild(titles[1]);

    paragraphs[1] = new Text(0, 0, resManager.howToTextFont, paragraphsArray[1], vbom);
    paragraphs[1].setAutoWrap(AutoWrap.WORDS);
    paragraphs[1].setAutoWrapWidth(cameraWidth - 100);
    paragraphs[1].setPosition(50 + paragraphs[1].getWidth() / 2,
                              titles[1].getY() - titles[1].getHeight() / 2 - paragraphs[1].getHeight() / 2 - 15);
    wrapper.attachChild(paragraphs[1]);

    titles[2] = new Text(cameraWidth / 2, 0, resManager.howToTitleFont, titlesArray[2], vbom);
    titles[2].setX(50 + titles[2].getWidth() / 2);
    titles[2].setY(paragraphs[1].getY() - paragraphs[1].getHeight() / 2 - titles[2].getHeight() / 2 - 40);
    wrapper.attachChild(titles[2]);

    paragraphs[2] = new Text(0, 0, resManager.howToTextFont, paragraphsArray[2], vbom);
    paragraphs[2].setAutoWrap(AutoWrap.WORDS);
    paragraphs[2].setAutoWrapWidth(cameraWidth - 100);
    paragraphs[2].setPosition(50 + paragraphs[2].getWidth() / 2, 
                              titles[2].getY() - titles[2].getHeight() / 2 - paragraphs[2].getHeight() / 2 - 15);
    wrapper.attachChild(paragraphs[2]);

    titles[3] = new Text(cameraWidth / 2, 0, resManager.howToTitleFont, titlesArray[3], vbom);
    titles[3].setX(50 + titles[3].getWidth() / 2);
    titles[3].setY(paragraphs[2].getY() - paragraphs[2].getHeight() / 2 - titles[3].getHeight() / 2 - 40);
    wrapper.attachChild(titles[3]);

    paragraphs[3] = new Text(0, 0, resManager.howToTextFont, paragraphsArray[3], vbom);
    paragraphs[3].setAutoWrap(AutoWrap.WORDS);
    paragraphs[3].setAutoWrapWidth(cameraWidth - 100);
    paragraphs[3].setPosition(50 + paragraphs[3].getWidth() / 2, 
                              titles[3].getY() - titles[3].getHeight() / 2 - paragraphs[3].getHeight() / 2 - 15);
    wrapper.attachChild(paragraphs[3]);

    setOnSceneTouchListener(this);
    // These bindings keep move and up events flowing to this listener after a press.
    setOnSceneTouchListenerBindingOnActionDownEnabled(true);
    setTouchAreaBindingOnActionDownEnabled(true);
    setTouchAreaBindingOnActionMoveEnabled(true);
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
    scrollDetector.onTouchEvent(pSceneTouchEvent);

    // Every touch is consumed, whatever the detector does with it.
    return true;
  }

  @Override
  public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
                              float pDistanceY) {
  }

  @Override
  public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
                       float pDistanceY) {
    // The content moves by the negated vertical distance, and that same value is kept for the
    // glide.
    scroll(-pDistanceY);
    lastMove = -pDistanceY;
  }

  @Override
  public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
                               float pDistanceY) {
    onScrollFinished();
  }

  /**
   * Only the strings change; positions set in the constructor stay as they are. Each array needs
   * at least four entries.
   */
  public void initialize() {
    String[] titlesArray = parent.getResources().getStringArray(R.array.how_to_titles);
    String[] paragraphsArray = parent.getResources().getStringArray(R.array.how_to_paragraphs);

    int i;
    for (i = 0; i < titles.length; i++) {
      titles[i].setText(titlesArray[i]);
    }
    for (i = 0; i < paragraphs.length; i++) {
      paragraphs[i].setText(paragraphsArray[i]);
    }
  }

  public void scroll(float distance) {
    float currentYValue = this.wrapper.getY();
    // The step is cut so the wrapper stays in range. From y 700 with a step of -100 and minYValue
    // 640, the step becomes -60 and y ends at 640.
    if ((currentYValue + distance) < minYValue) {
      distance = minYValue - currentYValue;
    } else if ((currentYValue + distance) > maxYValue) {
      distance = maxYValue - currentYValue;
    }
    currentYValue += distance;

    if (this.wrapper.getY() != currentYValue) {
      this.wrapper.setY(currentYValue);
    }
  }

  public void onScrollFinished() {
    float currentYValue = this.wrapper.getY();
    float inertiaDistance = lastMove * INERTIA_COEFFICIENT;
    // The glide target is clamped to the same range as a drag.
    if ((currentYValue + inertiaDistance) < this.minYValue) {
      inertiaDistance = this.minYValue - currentYValue;
    } else if ((currentYValue + inertiaDistance) > this.maxYValue) {
      inertiaDistance = this.maxYValue - currentYValue;
    }

    lastMove = 0;
    if (inertiaDistance != 0) {
      // The glide eases out from the current y to the clamped target. Auto-unregister drops the
      // modifier once it finishes.
      MoveYModifier inertiaMoveModifier = new MoveYModifier(INERTIA_DURATION, this.wrapper.getY(),
                                                            this.wrapper.getY() + inertiaDistance,
                                                            EaseCubicOut.getInstance());
      inertiaMoveModifier.setAutoUnregisterWhenFinished(true);
      this.wrapper.registerEntityModifier(inertiaMoveModifier);
    }
  }
}
