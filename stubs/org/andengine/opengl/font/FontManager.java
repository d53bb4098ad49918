/* Stand-in for AndEngine's FontManager: fonts are not uploaded anywhere, so it holds nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
