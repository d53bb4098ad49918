// Stand-in for the Google Play services Leaderboards: keeps the player's best submitted score per leaderboard id in memory.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class Leaderboards {

	private static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	private static final int STATUS_OK = 0;
	private static final int STATUS_NO_SCORE = 1;

	/** Best submitted score per leaderboard id. Time span and collection are ignored. */
	private final Map<String, Long> mScores = new HashMap<String, Long>();

	public Leaderboards(){
	}

	public Intent getAllLeaderboardsIntent(final GoogleApiClient pApiClient){
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}

	/** Keeps pScore if it beats the player's best on pLeaderboardId. */
	public void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore){
		synchronized(this.mScores){
			final Long best = this.mScores.get(pLeaderboardId);
			if(best == null || pScore > best.longValue()){
				this.mScores.put(pLeaderboardId, Long.valueOf(pScore));
			}
		}
	}

	/** The player's best score as of this call, delivered through the main looper; a failed status and null score if there is none. */
	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final int pSpan, final int pLeaderboardCollection){
		final Long best;
		synchronized(this.mScores){
			best = this.mScores.get(pLeaderboardId);
		}
		final Status status = new Status(best == null ? STATUS_NO_SCORE : STATUS_OK);
		final LeaderboardScore score = best == null ? null : new LeaderboardScore(best.longValue());
		final LoadPlayerScoreResult result = new LoadPlayerScoreResult(){
			@Override
			public Status getStatus(){
				return status;
			}

			@Override
			public LeaderboardScore getScore(){
				return score;
			}
		};
		return new PendingResult<LoadPlayerScoreResult>(){
			@Override
			public void setResultCallback(final ResultCallback<? super LoadPlayerScoreResult> pCallback){
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					@Override
					public void run(){
						pCallback.onResult(result);
					}
				});
			}
		};
	}

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}
}
