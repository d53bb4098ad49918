/* Stand-in for AndEngine's EaseSineInOut: starts and ends slowly, along a half cosine. */
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	private EaseSineInOut() {
	}

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return -0.5f * ((float) Math.cos(Math.PI * t) - 1);
	}
}
