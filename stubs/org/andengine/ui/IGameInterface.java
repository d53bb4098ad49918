/* Stand-in for AndEngine's IGameInterface: the steps a game activity takes to set itself up. */
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Only four setup steps here; AndEngine's interface also declares onReloadResources and more.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();
	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;
	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;
	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	public static interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
