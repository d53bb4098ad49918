/* Stand-in for AndEngine's SpriteBackground: a sprite behind the scene, which nothing draws here. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class SpriteBackground extends Background {
	protected final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		super(new Color(0, 0, 0));
		mSprite = pSprite;
	}
}
