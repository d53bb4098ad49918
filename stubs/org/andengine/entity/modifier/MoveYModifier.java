/* Stand-in for AndEngine's MoveYModifier: moves an entity's centre along y. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, IEaseFunction.DEFAULT);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setY(interpolate(this.mFromY, this.mToY, pPercentage));
	}

	@Override
	public MoveYModifier deepCopy() {
		return new MoveYModifier(this.mDuration, this.mFromY, this.mToY, this.mEaseFunction);
	}
}
