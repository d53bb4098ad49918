/*
 * Stand-in for the AndEngine (GLES2, anchor-centre) 2D engine, which no registry serves: only the
 * members this game calls. Nothing is drawn; positions, sizes, modifiers and touches are real.
 */
package org.andengine.entity;

/** An entity of the scene graph: x and y are its centre in its parent's space, y up. */
public interface IEntity {
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	void setRotation(float pRotation);
	void setScale(float pScale);
	float[] getSceneCenterCoordinates();
}
