/* Stand-in for AndEngine's SurfaceScrollDetector: a ScrollDetector on surface pixels, which ScrollDetector already uses. */
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
