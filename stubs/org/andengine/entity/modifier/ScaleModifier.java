/* Stand-in for AndEngine's ScaleModifier: scales an entity evenly on both axes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SingleValueEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this(pDuration, pFromValue, pToValue, IEaseFunction.DEFAULT);
	}

	public ScaleModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

	@Override
	protected void onSetSingleValue(final IEntity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}
}
