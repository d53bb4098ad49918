/* Stand-in for AndEngine's Background: a clear colour, which nothing draws here. */
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	protected final Color mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this(new Color(pRed, pGreen, pBlue));
	}

	public Background(final Color pColor) {
		mColor = pColor;
	}
}
