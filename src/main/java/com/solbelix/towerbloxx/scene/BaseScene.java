/*
 * Common base for the game's scenes. The constructor caches the activity, the shared resource,
 * preference and scene-manager instances, the vertex buffer manager and the camera size, so
 * subclasses can read them as fields. Each subclass must supply pause and resume.
 */
package com.solbelix.towerbloxx.scene;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.ResourceManager;
import com.solbelix.towerbloxx.utility.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	protected GameActivity parent;

	protected ResourceManager resManager;
	protected GamePreferences gamePrefs;
	protected SceneManager sceneManager;
	protected VertexBufferObjectManager vbom;

	protected int cameraWidth;
	protected int cameraHeight;

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public BaseScene(final GameActivity pParent) {
		parent = pParent;
		resManager = ResourceManager.getInstance();
		gamePrefs = GamePreferences.getInstance(parent);
		sceneManager = SceneManager.getInstance(parent);
		vbom = parent.getVertexBufferObjectManager();
		// The camera width and height are copied as ints once, at construction, so an existing
		// scene does not see later changes in the activity.
		cameraWidth = parent.getCameraWidth();
		cameraHeight = parent.getCameraHeight();
	}

	// ---------------------------------------------
	// ABSTRACT METHODS
	// ---------------------------------------------

	public abstract void pause();
	public abstract void resume();

}
