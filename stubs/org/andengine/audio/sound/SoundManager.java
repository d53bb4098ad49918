/* Stand-in for AndEngine's SoundManager: one SoundPool that the game's sounds are loaded into. */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool;

	public SoundManager(final int pMaxSimultaneousStreams) {
		mSoundPool = new SoundPool.Builder().setMaxStreams(pMaxSimultaneousStreams).build();
	}

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
