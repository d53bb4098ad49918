/* Stand-in for AndEngine's AudioOptions. */
package org.andengine.engine.options;

public class AudioOptions {
	private final SoundOptions mSoundOptions = new SoundOptions();
	private boolean mNeedsSound;

	/**
	 * Unread here; AndEngine makes no SoundManager without it.
	 */
	public void setNeedsSound(final boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
	public SoundOptions getSoundOptions() { return mSoundOptions; }
}
