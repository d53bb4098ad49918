/*
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, carrying time
 * left over by one that finishes into the next within the same update.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SequenceEntityModifier extends DurationEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list gives a sequence of length zero that finishes on its first update; AndEngine's
	 * throws IllegalArgumentException for an empty list.
	 */
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(SequenceEntityModifier.sumDurations(pEntityModifiers), IEaseFunction.DEFAULT);
		this.mEntityModifiers = pEntityModifiers.clone();
	}

	private static float sumDurations(final IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (final IEntityModifier entityModifier : pEntityModifiers) {
			duration += entityModifier.getDuration();
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.isFinished()) {
			return 0;
		}
		if (!this.mStarted) {
			this.onModifierStarted(pItem);
		}
		float secondsLeft = pSecondsElapsed;
		while (this.mCurrentIndex < this.mEntityModifiers.length) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
			if (secondsLeft <= 0) {
				break;
			}
		}
		if (this.mCurrentIndex == this.mEntityModifiers.length) {
			this.onModifierFinished(pItem);
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		/* Unused: the children set the values. */
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
