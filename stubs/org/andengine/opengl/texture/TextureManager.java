/* Stand-in for AndEngine's TextureManager: atlases are not uploaded anywhere, so it holds nothing. */
package org.andengine.opengl.texture;

public class TextureManager {
}
