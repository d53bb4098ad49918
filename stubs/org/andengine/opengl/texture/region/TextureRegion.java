/* Stand-in for AndEngine's TextureRegion: a width and height on an atlas. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	protected final float mWidth, mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
