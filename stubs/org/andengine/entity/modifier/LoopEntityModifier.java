/*
 * Stand-in for AndEngine's LoopEntityModifier (endless form): restarts its modifier whenever it
 * finishes, carrying the leftover time into the next round; never finishes itself.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class LoopEntityModifier extends DurationEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(Float.POSITIVE_INFINITY, IEaseFunction.DEFAULT);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (!this.mStarted) {
			this.onModifierStarted(pItem);
		}
		float secondsLeft = pSecondsElapsed;
		float consumed;
		do {
			consumed = this.mEntityModifier.onUpdate(secondsLeft, pItem);
			secondsLeft -= consumed;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mEntityModifier.reset();
		} while (secondsLeft > 0 && consumed > 0); /* A round that takes no time would spin for ever. */
		return pSecondsElapsed;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		/* Unused: the looped modifier sets the values. */
	}

	@Override
	public void reset() {
		super.reset();
		this.mEntityModifier.reset();
	}
}
