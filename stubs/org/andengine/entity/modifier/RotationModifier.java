/* Stand-in for AndEngine's RotationModifier: turns an entity, in degrees. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends SingleValueEntityModifier {
	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this(pDuration, pFromValue, pToValue, IEaseFunction.DEFAULT);
	}

	public RotationModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

	@Override
	protected void onSetSingleValue(final IEntity pEntity, final float pValue) {
		pEntity.setRotation(pValue);
	}
}
