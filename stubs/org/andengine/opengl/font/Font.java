/* Stand-in for AndEngine's Font: a typeface at a size, whose text widths are measured with Paint. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}

	public float measureText(final String pText) {
		return mPaint.measureText(pText);
	}

	/** Would render the glyphs into the font's texture; nothing is drawn here. */
	public void load() {
	}
}
