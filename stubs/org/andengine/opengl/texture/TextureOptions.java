/* Stand-in for AndEngine's TextureOptions: the filtering choice, which nothing draws with here. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
