/* Stand-in for AndEngine's single-value span modifiers: eases one value from a start to an end. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueEntityModifier extends DurationEntityModifier {
	private final float mFromValue;
	private final float mToValue;

	protected SingleValueEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetSingleValue(IEntity pEntity, float pValue);

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		this.onSetSingleValue(pEntity, interpolate(this.mFromValue, this.mToValue, pPercentage));
	}
}
