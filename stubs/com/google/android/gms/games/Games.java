// Stand-in for the Google Play services Games entry point: the Games API token, its scope and the shared Leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Leaderboards Leaderboards = new Leaderboards();

	private Games(){
	}
}
