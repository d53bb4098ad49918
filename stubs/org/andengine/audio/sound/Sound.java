/* Stand-in for AndEngine's Sound: a sound loaded into the SoundManager's pool. */
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		// Plays once at full volume and rate; AndEngine's Sound applies its own volume, rate and
		// loop settings.
		mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, 1);
	}
}
