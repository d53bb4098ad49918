package com.solbelix.towerbloxx.model;

/**
 * Snapshot of a game's progress and score; every field is set once in the constructor and only
 * read afterwards.
 */
public class GameData {
	private int gameType;
	private boolean isComplete;
	
	private int floorsBuilt;
	private int starsEarned;
	private int checkpoints;
	
	private int points;
	
	/**
	 * Constructor
	 */
	public GameData(int pGameType, boolean pIsComplete, int pFloorsBuilt, int pStarsEarned, int pCheckpoints, int pPoints) {
		// Values are stored as given, without range checks, so negative counts or an unknown mode
		// pass straight through.
		this.gameType = pGameType;
		this.isComplete = pIsComplete;
		this.floorsBuilt = pFloorsBuilt;
		this.starsEarned = pStarsEarned;
		this.checkpoints = pCheckpoints;
		this.points = pPoints;
	}
	
	/**
	 * @return the gameType
	 */
	public int getGameType() {
		return gameType;
	}
	
	/**
	 * @return the isComplete
	 */
	public boolean isComplete() {
		return isComplete;
	}
	
	/**
	 * @return the floorsBuilt
	 */
	public int getFloorsBuilt() {
		return floorsBuilt;
	}
	
	/**
	 * @return the starsEarned
	 */
	public int getStarsEarned() {
		return starsEarned;
	}
	
	/**
	 * @return the checkpoints
	 */
	public int getCheckpoints() {
		return checkpoints;
	}
	
	/**
	 * @return the points
	 */
	public int getPoints() {
		return points;
	}
}
