/* Stand-in for AndEngine's MoveXModifier: moves an entity's centre along x. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this(pDuration, pFromValue, pToValue, IEaseFunction.DEFAULT);
	}

	public MoveXModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

	@Override
	protected void onSetSingleValue(final IEntity pEntity, final float pValue) {
		pEntity.setX(pValue);
	}
}
