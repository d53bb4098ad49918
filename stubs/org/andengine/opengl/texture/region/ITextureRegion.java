/* Stand-in for AndEngine's ITextureRegion: the size of an image placed on a texture atlas. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
}
