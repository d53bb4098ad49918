package com.solbelix.towerbloxx;

import com.google.android.gms.games.Games;
import com.solbelix.towerbloxx.utility.GamePreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** From the start: signing in through Highscores loads the leaderboards, whose better scores raise the local highscores. */
public class LeaderboardSyncTest extends GameTestCase {

	@Test
	public void signInRaisesLocalHighscoreOnlyToBetterLeaderboardScore() throws Exception {
		GamePreferences prefs = GamePreferences.getInstance(activity);
		prefs.setHighscoreBM(10);
		prefs.setHighscoreTA(8);
		// Leaderboard 50 beats local 10, but leaderboard 3 is below local 8.
		Games.Leaderboards.submitScore(activity.getApiClient(), activity.getString(R.string.leaderboard_bm_id), 50);
		Games.Leaderboards.submitScore(activity.getApiClient(), activity.getString(R.string.leaderboard_ta_id), 3);
		// Signed out, the Highscores button signs the player in.
		activity.getApiClient().disconnect();
		tap(menuButtons()[1]);
		// A tenth of a second lets the connection and the leaderboard load run.
		advance(0.1f);
		assertEquals(50, prefs.getHighscoreBM());
		// The lower leaderboard score leaves the local best as it was.
		assertEquals(8, prefs.getHighscoreTA());
	}
}
