/* Stand-in for AndEngine's RotationModifier: turns an entity, in degrees. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends DurationEntityModifier {
	private final float mFromValue;
	private final float mToValue;

	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this(pDuration, pFromValue, pToValue, IEaseFunction.DEFAULT);
	}

	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setRotation(interpolate(this.mFromValue, this.mToValue, pPercentage));
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(this.mDuration, this.mFromValue, this.mToValue, this.mEaseFunction);
	}
}
