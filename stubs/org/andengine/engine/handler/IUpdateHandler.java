/* Stand-in for AndEngine's IUpdateHandler: called every frame with the seconds since the last. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
