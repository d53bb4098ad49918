/* Stand-in for AndEngine's BitmapTextureAtlas: a width and height that regions must fit in. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	/** Clears an area to transparent; there are no pixels here to clear. */
	public void addEmptyTextureAtlasSource(final int pX, final int pY, final int pWidth, final int pHeight) {
	}

	/** Would upload the atlas to the GPU; nothing is drawn here. */
	public void load() {
	}
}
