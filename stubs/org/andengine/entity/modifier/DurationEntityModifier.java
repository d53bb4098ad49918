/*
 * Stand-in for AndEngine's timed modifier base classes: runs for a fixed duration, sets the value for
 * the eased percentage each update and the exact end value last, and tells its listeners.
 */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	protected boolean mStarted;
	private boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	/** Sets the value pPercentage of the way from start (0) to end (1); eases may go outside [0, 1]. */
	protected abstract void onSetValue(IEntity pEntity, float pPercentage);

	/** Exactly pFrom at 0 and pTo at 1. */
	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom * (1 - pPercentage) + pTo * pPercentage;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.onModifierStarted(pItem);
			this.onSetValue(pItem, 0);
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float consumed = Math.min(pSecondsElapsed, remaining);
		this.mSecondsElapsed += consumed;
		if (consumed == remaining || this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.onSetValue(pItem, 1);
			this.onModifierFinished(pItem);
		} else {
			this.onSetValue(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		}
		return consumed;
	}

	/** Marks the start and tells the listeners (for subclasses that drive their own timing too). */
	protected void onModifierStarted(final IEntity pItem) {
		this.mStarted = true;
		for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	/** Marks the end and tells the listeners, once per run. */
	protected void onModifierFinished(final IEntity pItem) {
		this.mFinished = true;
		for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}
}
