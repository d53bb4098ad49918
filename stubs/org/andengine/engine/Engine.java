/*
 * Stand-in for AndEngine's Engine: started, it runs a frame on the main looper every 1/60 s (update
 * handlers, the scene, then the camera and its HUD) and turns the content view's touches into
 * camera coordinates, for the camera's HUD first and then the scene. Nothing is rendered.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	/**
	 * AndEngine's Engine runs frames on its own update thread with no fixed period; here the main
	 * looper posts one every 16 ms, the integer result of 1000 / 60.
	 */
	private static final long FRAME_MILLISECONDS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mSoundManager = new SoundManager(pEngineOptions.getAudioOptions().getSoundOptions().getMaxSimultaneousStreams());
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	/**
	 * AndEngine's Engine.onUpdate takes the elapsed nanoseconds as a long; this stub takes seconds
	 * as a float.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			// A handler may have unregistered another during this pass.
			if (mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		getCamera().onUpdate(pSecondsElapsed);
	}

	/** A touch at view pixel (x, y), y down, on a view of the given size. */
	public boolean onTouchEvent(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		final Camera camera = getCamera();
		final float x = pMotionEvent.getX() * camera.getWidth() / pViewWidth;
		final float y = (pViewHeight - pMotionEvent.getY()) * camera.getHeight() / pViewHeight;
		final int action = pMotionEvent.getActionMasked();
		final int pointerID = pMotionEvent.getPointerId(pMotionEvent.getActionIndex());
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(TouchEvent.obtain(x, y, action, pointerID, pMotionEvent))) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(TouchEvent.obtain(camera.getXMin() + x, camera.getYMin() + y, action, pointerID, pMotionEvent));
	}
}
