/* Stand-in for AndEngine's FillResolutionPolicy: the surface fills the screen, as the content view does here. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
