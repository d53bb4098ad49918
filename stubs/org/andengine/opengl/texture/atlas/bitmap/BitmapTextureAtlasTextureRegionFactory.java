/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region takes its asset image's
 * size (read with BitmapFactory's bounds); a missing asset, or one that does not fit its atlas at the
 * given place, throws.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * Stores any path as given; AndEngine's throws IllegalArgumentException unless it is empty or
	 * ends in '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final int[] size = place(pAtlas, pContext, pAssetPath, pX, pY);
		// The region keeps only the size; AndEngine's region also keeps its atlas and the x and y
		// where it sits in it.
		return new TextureRegion(size[0], size[1]);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final int[] size = place(pAtlas, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] place(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
		}
		if (pX < 0 || pY < 0 || pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(sAssetBasePath + pAssetPath + " (" + options.outWidth + "x" + options.outHeight + ") does not fit its "
					+ pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas at " + pX + "," + pY);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
