/* Stand-in for AndEngine's IModifier: something that changes an item over time, updated each frame. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();
	/** Advances by up to pSecondsElapsed and returns the seconds actually consumed. */
	float onUpdate(float pSecondsElapsed, T pItem);
	boolean isFinished();
	void reset();
	boolean isAutoUnregisterWhenFinished();
	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);
	void addModifierListener(IModifierListener<T> pModifierListener);

	public static interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);
		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
