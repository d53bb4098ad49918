/*
 * Stand-in for the AndEngine (GLES2, anchor-centre) 2D engine, which no registry serves: only the
 * members this game calls. Nothing is drawn; positions, sizes, modifiers and touches are real.
 */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/** An entity of the scene graph: x and y are its centre in its parent's space, y up. */
public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	boolean isVisible();
	void setVisible(boolean pVisible);
	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	void onUpdate(float pSecondsElapsed);
	float[] getSceneCenterCoordinates();
}
