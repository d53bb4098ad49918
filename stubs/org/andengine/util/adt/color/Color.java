/* Stand-in for AndEngine's Color: red, green and blue from 0 to 1. */
package org.andengine.util.adt.color;

public class Color {
	/**
	 * No alpha is kept, unlike AndEngine's Color, which also stores one.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
