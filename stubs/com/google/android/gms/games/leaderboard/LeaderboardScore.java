// Stand-in for the Google Play services LeaderboardScore: the player's raw score on one leaderboard.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {

	private final long mRawScore;

	LeaderboardScore(final long pRawScore){
		this.mRawScore = pRawScore;
	}

	public long getRawScore(){
		return this.mRawScore;
	}
}
