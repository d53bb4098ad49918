/* Stand-in for AndEngine's TiledTextureRegion: columns x rows equal tiles of an image. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	/**
	 * Tiles here are width over columns; no current tile is tracked.
	 */
	@Override
	public float getWidth() { return mWidth / mTileColumns; }
	@Override
	public float getHeight() { return mHeight / mTileRows; }

	public ITiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mWidth, mHeight, mTileColumns, mTileRows);
	}
}
