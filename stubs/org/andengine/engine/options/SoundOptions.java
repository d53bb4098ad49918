/* Stand-in for AndEngine's SoundOptions. */
package org.andengine.engine.options;

public class SoundOptions {
	private int mMaxSimultaneousStreams = 5;

	public int getMaxSimultaneousStreams() { return mMaxSimultaneousStreams; }
	public void setMaxSimultaneousStreams(final int pMaxSimultaneousStreams) { mMaxSimultaneousStreams = pMaxSimultaneousStreams; }
}
