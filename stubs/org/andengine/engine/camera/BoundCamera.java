/* Stand-in for AndEngine's BoundCamera: while its bounds are enabled, the view stays inside them. */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		float centerX = pCenterX, centerY = pCenterY;
		if (mBoundsEnabled) {
			// Bounds narrower than the view pin its lower-left edge to their minimum; AndEngine
			// centres it on them.
			centerX = Math.max(mBoundsXMin + getWidth() / 2, Math.min(mBoundsXMax - getWidth() / 2, centerX));
			centerY = Math.max(mBoundsYMin + getHeight() / 2, Math.min(mBoundsYMax - getHeight() / 2, centerY));
		}
		super.setCenter(centerX, centerY);
	}
}
