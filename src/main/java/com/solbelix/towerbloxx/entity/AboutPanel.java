/*
 * Builds an about dialog as a tree of child entities: a background sprite, a column of text lines
 * read from string resources, and a close sprite in the top corner. Pressing the close sprite
 * plays the click sound when the sound preference is on, and releasing it hands control to the
 * menu scene's back handling. The owning scene must call registerTouchAreas after attaching the
 * panel, or the close sprite never receives touches, and unregisterTouchAreas when removing it.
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
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AboutPanel extends Entity {
	private GameActivity activity;
	
	private ResourceManager resManager;
	private GamePreferences gamePrefs;
	
	private Sprite closeButton;

	public AboutPanel(final MenuScene pScene, final GameActivity pActivity) {
		activity = pActivity;
		
		resManager = ResourceManager.getInstance();
		gamePrefs = GamePreferences.getInstance(activity);
		
		final VertexBufferObjectManager vbom = pActivity.getEngine().getVertexBufferObjectManager();
		final Resources res = activity.getResources();
		
		// construct the background panel
		final Sprite panelBackground = new Sprite(0, 0, resManager.dialogBackgroundTextureRegion, vbom);
		// No modifiers are attached to the background, so its per-frame updates are skipped.
		panelBackground.setIgnoreUpdate(true);
		attachChild(panelBackground);		
		
		// half the height of the dialog box
		final float center = (panelBackground.getHeight()/2f);
		
		// construct the title for the panel
		attachChild(new Text(
				0, 
				center-35, 
				resManager.dialogTitleFont, 
				res.getString(R.string.app_name), 
				vbom));
			
		// construct the text for the panel
		attachChild(new Text(
				0, 
				center-95,  
				resManager.dialogTextFont, 
				res.getString(R.string.version)+" "+activity.getAppVersion(), 
				vbom));
		
		// Each line is an offset from the panel's middle: with a 400-high background, center is
		// 200 and this line sits at y 45, which is 155 below the top edge.
		attachChild(new Text(
				0, 
				center-155, 
				resManager.dialogTextFont, 
				res.getString(R.string.copyright), 
				vbom));
		
		attachChild(new Text(
				0, 
				center-195,  
				resManager.dialogTextFont, 
				res.getString(R.string.contact), 
				vbom));
		
		attachChild(new Text(
				0, 
				center-255, 
				resManager.dialogTextFont, 
				res.getString(R.string.developer), 
				vbom));

		attachChild(new Text(
				0, 
				center-295,  
				resManager.dialogTextFont, 
				res.getString(R.string.graphics), 
				vbom));
		
		// This last line is placed from the opposite edge instead: -center+40 puts it 40 units
		// above the bottom, whatever the background height.
		attachChild(new Text(
				0, 
				-center+40,  
				resManager.dialogTextFont, 
				res.getString(R.string.framework), 
				vbom));
		
		// construct the close button
		closeButton = new Sprite(
				(panelBackground.getWidth()/2)-10, 
				(panelBackground.getHeight()/2)-10, 
				resManager.buttonCloseTextureRegion, 
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The bounds check filters out touches that stray outside the sprite, but true is
				// returned either way, so every touch delivered here is consumed.
				if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.getWidth() && 
						pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= this.getHeight()) {					
					if(pTouchEvent.isActionDown()) {
						if(gamePrefs.getToggleSound()) 
							resManager.buttonClickSound.play();
					} else if(pTouchEvent.isActionUp()) {
						// The release closes the panel, not the press, so a press that slides off
						// the sprite before lifting fails the bounds check and does not close it.
						pScene.onBackPressed();
					}
				}
				
				return true;
			}
		};
		
		// attach the close button to the panel
		attachChild(closeButton);
	}
	
	/**
	 * Register all the dialog boxes touch areas.
	 *
	 * @param pScene The current scene
	 * 
	 */
	public void registerTouchAreas(Scene pScene) {
		// Touch areas belong to the scene rather than to the entity, so the close sprite must be
		// registered here before it can respond.
		pScene.registerTouchArea(closeButton);
	}

	/**
	 * Unregister all the dialog boxes touch areas.
	 *
	 * @param pScene The current scene
	 * 
	 */
	public void unregisterTouchAreas(Scene pScene) {
		pScene.unregisterTouchArea(closeButton);
	}
}
