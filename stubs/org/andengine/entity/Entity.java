/*
 * Stand-in for AndEngine's Entity (anchor-centre): the position is the centre in the parent's space,
 * children are placed from the parent's bottom-left corner. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity implements IEntity {
	protected Entity mParent;
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	protected float mX, mY, mWidth, mHeight;
	protected float mRotation, mScaleX = 1, mScaleY = 1;
	protected float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return getWidth() * mScaleX; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() { return mScaleX; }
	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	/**
	 * AndEngine throws if pEntity already has a parent; here it is re-parented and also stays in
	 * its old parent's children.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** Touch areas override this; local coordinates start at the bottom-left corner, y up. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			// A listener may have cleared or unregistered it during this pass.
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** A point given from this entity's bottom-left corner, in the coordinates of its top-most parent. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float x = pX, y = pY;
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			// Rotation and the rotation centre are left out here, unlike AndEngine's transform,
			// which rotates as well as scales.
			x = entity.mX + (x - entity.getWidth() / 2) * entity.mScaleX;
			y = entity.mY + (y - entity.getHeight() / 2) * entity.mScaleY;
		}
		return new float[] { x, y };
	}

	/** The inverse of {@link #convertLocalToSceneCoordinates}; null where a scale of 0 leaves no point. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		if (point == null || mScaleX == 0 || mScaleY == 0) {
			return null;
		}
		point[0] = (point[0] - mX) / mScaleX + getWidth() / 2;
		point[1] = (point[1] - mY) / mScaleY + getHeight() / 2;
		return point;
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(getWidth() / 2, getHeight() / 2);
	}
}
