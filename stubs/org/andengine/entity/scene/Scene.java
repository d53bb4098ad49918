/*
 * Stand-in for AndEngine's Scene: the root entity that dispatches touches to a child scene, then to
 * its touch areas in the order they were registered, then to its touch listener.
 */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private final SparseArray<Entity> mTouchAreaBindings = new SparseArray<Entity>();
	private final SparseArray<IOnSceneTouchListener> mListenerBindings = new SparseArray<IOnSceneTouchListener>();
	private Scene mChildScene;
	private Background mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;

	/**
	 * Only stored, since nothing draws here; AndEngine clears each frame to this background while
	 * it is enabled.
	 */
	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionMoveEnabled = pEnabled; }
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) { mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled; }

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Entity pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		mChildScene = pChildScene;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean ends = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

		final IOnSceneTouchListener boundListener = mListenerBindings.get(pointerID);
		if (boundListener != null) {
			if (ends) {
				mListenerBindings.remove(pointerID);
			}
			return boundListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}

		final Entity boundArea = mTouchAreaBindings.get(pointerID);
		if (boundArea != null && (ends || (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled))) {
			if (ends) {
				mTouchAreaBindings.remove(pointerID);
			}
			final float[] local = boundArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (local != null && boundArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				return true;
			}
		}

		for (final Entity touchArea : new ArrayList<Entity>(mTouchAreas)) {
			final float[] local = touchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (local != null && local[0] >= 0 && local[0] <= touchArea.getWidth() && local[1] >= 0 && local[1] <= touchArea.getHeight()
					&& touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				if (pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled) {
					mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}

		if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (pSceneTouchEvent.isActionDown() && mOnSceneTouchListenerBindingOnActionDownEnabled) {
				mListenerBindings.put(pointerID, mOnSceneTouchListener);
			}
			return true;
		}
		return false;
	}
}
