/* Stand-in for AndEngine's AutoWrap: NONE keeps the given lines, WORDS breaks them between words. */
package org.andengine.entity.text;

public enum AutoWrap {
	/**
	 * AndEngine also has LETTERS and CJK; this stub has neither.
	 */
	NONE, WORDS
}
