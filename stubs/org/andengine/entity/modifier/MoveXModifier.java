/* Stand-in for AndEngine's MoveXModifier: moves an entity's centre along x. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, IEaseFunction.DEFAULT);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setX(interpolate(this.mFromX, this.mToX, pPercentage));
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(this.mDuration, this.mFromX, this.mToX, this.mEaseFunction);
	}
}
