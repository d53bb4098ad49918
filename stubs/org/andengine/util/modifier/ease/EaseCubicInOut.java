/* Stand-in for AndEngine's EaseCubicInOut: starts and ends slowly, along two cubic halves. */
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	private EaseCubicInOut() {
	}

	public static EaseCubicInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t < 0.5f) {
			return 4 * t * t * t;
		}
		final float u = 2 * t - 2;
		return u * u * u / 2 + 1;
	}
}
