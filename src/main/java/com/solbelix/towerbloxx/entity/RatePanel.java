/*
 * Builds a rate-the-game dialog whose lower strip is split into three side-by-side buttons, drawn
 * as two-line labels divided by separator sprites. One touch handler on the background decides
 * which third was released: the left third opens the rating screen and stops the box from showing
 * again, the right third only stops it showing, and the middle third leaves the preference alone.
 * Whichever third is chosen, the activity then finishes and the process exits.
 */
package com.solbelix.towerbloxx.entity;

import android.content.res.Resources;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.R;
import com.solbelix.towerbloxx.scene.MenuScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class RatePanel extends Entity {
	private GameActivity activity;

	private Sprite panelBackground;
	
	private ResourceManager resManager;
	private GamePreferences gamePrefs;
	
	public RatePanel(final MenuScene pScene, final GameActivity pActivity) {
		activity = pActivity;
		
		resManager = ResourceManager.getInstance();
		gamePrefs = GamePreferences.getInstance(activity);
		
		final VertexBufferObjectManager vbom = pActivity.getEngine().getVertexBufferObjectManager();
		final Resources res = activity.getResources();

		// construct the background panel
		panelBackground = new Sprite(0, 0, resManager.dialogBackgroundTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the strip with local Y from 0 to 94 counts as the button row; touches
				// outside it return false so the scene can offer them elsewhere.
				if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= 94) {					
					if(pTouchEvent.isActionDown()) {
						if(gamePrefs.getToggleSound()) 
							resManager.buttonClickSound.play();
					} else if(pTouchEvent.isActionUp()) {
						// check to see which third of the panel was touched
						if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.getWidth()/3f) {
							// open the rating activity
							activity.openRateGameActivity();
							
							// stop showing the panel
							gamePrefs.setShowRateBox(false);
						}
						else if (pTouchAreaLocalX >= (2f*this.getWidth())/3f && pTouchAreaLocalX <= this.getWidth()) {
							// stop showing the panel
							gamePrefs.setShowRateBox(false);
						}

						// exit the game activity
						activity.finish();
						// These run on every release inside the strip, including the middle
						// choice, and only after any preference write above.
						System.exit(0);
					}
					
					return true;
				}
				
				return false;
			}
		};

		panelBackground.setIgnoreUpdate(true);
		attachChild(panelBackground);		
		
		// half the height of the dialog box
		final float center = (panelBackground.getHeight()/2f);

		// load the rate text from string resources
		final String titleString = res.getString(R.string.rate_title, res.getString(R.string.app_name));
		// Both the title and the body are format strings that receive the app name as their
		// argument.
		final String text = res.getString(R.string.rate_text, res.getString(R.string.app_name)); 
		final String rateNow1String = res.getString(R.string.rate_now1);
		final String rateNow2String = res.getString(R.string.rate_now2);
		final String rateLater1String = res.getString(R.string.rate_later1);
		final String rateLater2String = res.getString(R.string.rate_later2);
		final String rateNever1String = res.getString(R.string.rate_never1);
		final String rateNever2String = res.getString(R.string.rate_never2);

		// construct the title for the panel
		this.attachChild(new Text(
				0, 
				center-35,
				resManager.dialogTitleFont, 
				titleString, 
				vbom));

		// construct the text for the panel
		Text rateText = new Text(
				0, 
				15,  
				resManager.dialogTextFont, 
				text, 
				vbom);
		rateText.setAutoWrap(AutoWrap.WORDS);
		// Wrapping to the background width minus 60 keeps the centered body text 30 units clear of
		// each side.
		rateText.setAutoWrapWidth(panelBackground.getWidth()-60);
		rateText.setHorizontalAlign(HorizontalAlign.CENTER);
		this.attachChild(rateText);

		// construct horizontal separator for top section
		final Sprite hSeparator1 = new Sprite(
			0, 
			-106, 
			panelBackground.getWidth()-24, 
			6, 
			resManager.dialogSeparatorTextureRegion,
			vbom);
	this.attachChild(hSeparator1);
	
	// construct the vertical separators
	final Sprite vSeparator1 = new Sprite(
				-panelBackground.getWidth()/6f, 
				-149, 
				80, 
				6,
				resManager.dialogSeparatorTextureRegion,
				vbom);
		// The 80 by 6 separator is turned a quarter turn to stand upright. An X of minus width/6
		// falls on the boundary between the left and middle thirds: for width 300 that is -50 from
		// the middle, local X 100.
		vSeparator1.setRotation(90);
		this.attachChild(vSeparator1);
		
		final Sprite vSeparator2 = new Sprite(
				panelBackground.getWidth()/6f, 
				-149, 
				80, 
				6,
				resManager.dialogSeparatorTextureRegion,
				vbom);
		vSeparator2.setRotation(90);
		this.attachChild(vSeparator2);
		
		// construct the button labels for the panel
		this.attachChild(new Text(
				-panelBackground.getWidth()/3f +5, 
				-130,  
				resManager.dialogButtonFont, 
				rateNow1String, 
				vbom));

		// Each button label has two lines, at -130 and -164. The side labels sit at plus or minus
		// width/3, moved 5 units toward the middle, so for width 300 they center on local X 55 and
		// 245.
		this.attachChild(new Text(
				-panelBackground.getWidth()/3f +5, 
				-164,  
				resManager.dialogButtonFont, 
				rateNow2String, 
				vbom));
		this.attachChild(new Text(
				0, 
				-130,  
				resManager.dialogButtonFont, 
				rateLater1String, 
				vbom));
		
		this.attachChild(new Text(
				0, 
				-164,  
				resManager.dialogButtonFont, 
				rateLater2String, 
				vbom));
		
		this.attachChild(new Text(
				panelBackground.getWidth()/3f -5, 
				-130,  
				resManager.dialogButtonFont, 
				rateNever1String, 
				vbom));

		this.attachChild(new Text(
				panelBackground.getWidth()/3f -5, 
				-164,  
				resManager.dialogButtonFont, 
				rateNever2String, 
				vbom));
	}
	
	/**
	 * Register all the dialog boxes touch areas.
	 *
	 * @param pScene The current scene
	 * 
	 */
	public void registerTouchAreas(Scene pScene) {
		// Registering the background covers the whole button row, since the thirds are told apart
		// inside its handler rather than by separate touch areas.
		pScene.registerTouchArea(panelBackground);
	}

	/**
	 * Unregister all the dialog boxes touch areas.
	 *
	 * @param pScene The current scene
	 * 
	 */
	public void unregisterTouchAreas(Scene pScene) {
		pScene.unregisterTouchArea(panelBackground);
	}
}
