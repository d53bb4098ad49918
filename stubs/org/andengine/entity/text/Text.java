/*
 * Stand-in for AndEngine's Text: its width and height come from its font's measure of its lines;
 * with AutoWrap.WORDS the text breaks between words into lines no wider than the wrap width.
 */
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;
	private AutoWrap mAutoWrap = AutoWrap.NONE;
	private float mAutoWrapWidth;
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;
	private final ArrayList<String> mLines = new ArrayList<String>();

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than its maximum of " + mCharactersMaximum + " characters");
		}
		mText = pText;
		layout();
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
		layout();
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
		layout();
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}

	private void layout() {
		mLines.clear();
		for (final String paragraph : mText.toString().split("\n", -1)) {
			if (mAutoWrap != AutoWrap.WORDS) {
				mLines.add(paragraph);
				continue;
			}
			String line = "";
			for (final String word : paragraph.split(" ")) {
				final String longer = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && mFont.measureText(longer) > mAutoWrapWidth) {
					mLines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			mLines.add(line);
		}
		mWidth = 0;
		for (final String line : mLines) {
			mWidth = Math.max(mWidth, mFont.measureText(line));
		}
		mHeight = mLines.size() * mFont.getLineHeight();
	}
}
