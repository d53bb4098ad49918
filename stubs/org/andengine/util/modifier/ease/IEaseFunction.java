/* Stand-in for AndEngine's IEaseFunction: maps elapsed time to a percentage of the way from start to end. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public static final IEaseFunction DEFAULT = EaseLinear.getInstance();

	float getPercentage(float pSecondsElapsed, float pDuration);
}
