/*
 * Stand-in for AndEngine's BaseGameActivity: makes the engine, shows a plain full-size view that hands
 * every touch to it, creates the game's resources and scenes on the first resume, and runs the engine
 * while the activity is resumed.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		// A plain View stands in for AndEngine's OpenGL RenderSurfaceView.
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pMotionEvent) {
				final DisplayMetrics metrics = getResources().getDisplayMetrics();
				final int width = getWidth() > 0 ? getWidth() : metrics.widthPixels;
				final int height = getHeight() > 0 ? getHeight() : metrics.heightPixels;
				return mEngine.onTouchEvent(pMotionEvent, width, height);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setup runs on first resume; AndEngine runs it once the GL surface exists.
		if (!mGameCreated) {
			mGameCreated = true;
			try {
				onCreateResources(new OnCreateResourcesCallback() {
					@Override
					public void onCreateResourcesFinished() {
						try {
							onCreateScene(new OnCreateSceneCallback() {
								@Override
								public void onCreateSceneFinished(final Scene pScene) {
									mEngine.setScene(pScene);
									try {
										onPopulateScene(pScene, new OnPopulateSceneCallback() {
											// Empty here; AndEngine's callback then calls
											// onGameCreated and resumes the game.
											@Override
											public void onPopulateSceneFinished() {
											}
										});
									} catch (final IOException e) {
										throw new IllegalStateException(e);
									}
								}
							});
						} catch (final IOException e) {
							throw new IllegalStateException(e);
						}
					}
				});
			} catch (final IOException e) {
				throw new IllegalStateException(e);
			}
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
