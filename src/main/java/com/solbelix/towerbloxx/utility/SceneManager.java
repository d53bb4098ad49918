/*
 * Switches the game between screens by keeping one prebuilt scene per screen in an array indexed
 * by the screen constants, and recording which index is active. init shows a splash scene first;
 * createScenes must run before any set or clear method, since they all index the array. Ordinary
 * switches pause the active scene, resume the target and hand it to the engine. The pause and
 * game-over screens are instead attached as child scenes of the build scene, which stays the
 * engine's scene with updates ignored, and onBackPressed routes the back key by the recorded
 * index.
 */
package com.solbelix.towerbloxx.utility;

import com.solbelix.towerbloxx.GameActivity;
import com.solbelix.towerbloxx.model.GameData;
import com.solbelix.towerbloxx.scene.BaseScene;
import com.solbelix.towerbloxx.scene.BuildScene;
import com.solbelix.towerbloxx.scene.GameOverScene;
import com.solbelix.towerbloxx.scene.InstructionsScene;
import com.solbelix.towerbloxx.scene.MenuScene;
import com.solbelix.towerbloxx.scene.PauseScene;
import com.solbelix.towerbloxx.scene.SettingsScene;
import com.solbelix.towerbloxx.scene.SplashScene;
import com.solbelix.towerbloxx.scene.TownScene;

public class SceneManager 
{
	//These values are used as indices into the scenes array
	public static final int SPLASH_SCENE = -1;
	public static final int MENU_SCENE = 0;
	public static final int TOWN_SCENE = 1;
	public static final int BUILD_SCENE = 2;
	public static final int SETTINGS_SCENE = 3;
	public static final int INSTRUCTIONS_SCENE = 4;
	public static final int PAUSE_SCENE = 5;
	public static final int GAME_OVER_SCENE = 6;
	
	private GameActivity activity;
	private BaseScene[] scenes;
	private int currentScene;
	
	private static SceneManager instance;

	private SceneManager( GameActivity pActivity )
	{
		this.activity = pActivity;
	}
	
	/**
	 * Only the first call's activity is kept; later arguments are ignored.
	 */
	public static SceneManager getInstance( GameActivity pActivity )
	{
		if ( instance == null )
		{
			instance = new SceneManager( pActivity );
		}
		return instance;
	}
	
	public int getCurrentScene()
	{
		return currentScene;
	}
	
	public SplashScene init()
	{
		SplashScene splashscene = new SplashScene( activity );
		activity.getEngine().setScene( splashscene );
		// SPLASH_SCENE is -1 and has no array slot; the currentScene >= 0 checks in the set
		// methods skip pausing it, so the first switch only resumes its target.
		currentScene = SPLASH_SCENE;
		return splashscene;
	}
	
	public void createScenes()
	{
		// Seven slots, indices 0 to 6 from MENU_SCENE to GAME_OVER_SCENE.
		scenes = new BaseScene[7];
		scenes[MENU_SCENE] = new MenuScene( activity );
		scenes[TOWN_SCENE] = new TownScene( activity );
		scenes[BUILD_SCENE] = new BuildScene( activity );
		scenes[SETTINGS_SCENE] = new SettingsScene( activity );
		scenes[INSTRUCTIONS_SCENE] = new InstructionsScene( activity );
		scenes[PAUSE_SCENE] = new PauseScene( activity );
		scenes[GAME_OVER_SCENE] = new GameOverScene( activity );
	}
	
	public void setMenuScene()
	{
		if ( currentScene >= 0 )
			scenes[currentScene].pause();
		
		scenes[MENU_SCENE].resume();
		activity.getEngine().setScene( scenes[MENU_SCENE] );
		currentScene = MENU_SCENE;
	}
	
	public void setTownScene()
	{
		if ( currentScene >= 0 )
			scenes[currentScene].pause();
		
		scenes[TOWN_SCENE].resume();
		activity.getEngine().setScene( scenes[TOWN_SCENE] );
		currentScene = TOWN_SCENE;
	}
	
	/**
	 * Both build overloads configure the scene before resume() and record BUILD_SCENE, so
	 * onBackPressed can read the game type back from the scene.
	 */
	public void setBuildScene( int pGameType )
	{
		if ( currentScene >= 0 )
			scenes[currentScene].pause();
		
		((BuildScene)scenes[BUILD_SCENE]).setGameType( pGameType );
		scenes[BUILD_SCENE].resume();
		activity.getEngine().setScene( scenes[BUILD_SCENE] );
		currentScene = BUILD_SCENE;
	}
	
	public void setBuildScene( int pGameType, int pTowerID, int pTowerSize )
	{
		if ( currentScene >= 0 )
			scenes[currentScene].pause();
		
		((BuildScene)scenes[BUILD_SCENE]).setGameType( pGameType );
		((BuildScene)scenes[BUILD_SCENE]).setTowerID( pTowerID );
		((BuildScene)scenes[BUILD_SCENE]).setTowerSize( pTowerSize );
		scenes[BUILD_SCENE].resume();
		activity.getEngine().setScene( scenes[BUILD_SCENE] );
		currentScene = BUILD_SCENE;
	}
	
	/**
	 * Restarts inside the build scene without touching currentScene or the engine's scene.
	 */
	public void restartBuildScene()
	{
		((BuildScene)scenes[BUILD_SCENE]).restartGame();
	}
	
	public void setSettingsScene()
	{
		if ( currentScene >= 0 )
			scenes[currentScene].pause();
		
		scenes[SETTINGS_SCENE].resume();
		activity.getEngine().setScene( scenes[SETTINGS_SCENE] );
		currentScene = SETTINGS_SCENE;
	}
	
	public void setInstructionsScene()
	{
		if ( currentScene >= 0 )
			scenes[currentScene].pause();
		
		scenes[INSTRUCTIONS_SCENE].resume();
		activity.getEngine().setScene( scenes[INSTRUCTIONS_SCENE] );
		currentScene = INSTRUCTIONS_SCENE;
	}
	
	public void setGamePausedScene()
	{
		// The build scene is not paused or replaced: it shows the overlay as a child and stops
		// updating, while currentScene becomes PAUSE_SCENE so the back key reaches the overlay.
		scenes[PAUSE_SCENE].resume();
		scenes[BUILD_SCENE].setChildScene( scenes[PAUSE_SCENE] );
		scenes[BUILD_SCENE].setIgnoreUpdate( true );
		
		currentScene = PAUSE_SCENE;
	}
	
	public void clearGamePausedScene()
	{
		scenes[PAUSE_SCENE].pause();
		// Undoes setGamePausedScene step by step, then resumeGame continues play.
		scenes[BUILD_SCENE].clearChildScene();
		scenes[BUILD_SCENE].setIgnoreUpdate( false );
		((BuildScene)scenes[BUILD_SCENE]).resumeGame();

		currentScene = BUILD_SCENE;
	}
	
	public void setGameOverScene( GameData pGameData )
	{
		scenes[GAME_OVER_SCENE].resume();
		((GameOverScene)scenes[GAME_OVER_SCENE]).prepare( pGameData );
		scenes[BUILD_SCENE].setChildScene( scenes[GAME_OVER_SCENE] );
		scenes[BUILD_SCENE].setIgnoreUpdate( true );

		currentScene = GAME_OVER_SCENE;
	}
	
	public void clearGameOverScene()
	{
		scenes[GAME_OVER_SCENE].pause();
		scenes[BUILD_SCENE].clearChildScene();
		scenes[BUILD_SCENE].setIgnoreUpdate( false );
		((BuildScene)scenes[BUILD_SCENE]).resumeGame();

		currentScene = BUILD_SCENE;
	}
	
	public void onBackPressed()
	{
		// GAME_OVER_SCENE and SPLASH_SCENE have no case, so back does nothing while either is
		// current.
		switch( currentScene )
		{
			case MENU_SCENE:
				((MenuScene)scenes[MENU_SCENE]).onBackPressed();
				break;
			case TOWN_SCENE:
				setMenuScene();
				break;
			case BUILD_SCENE:
				// City build was started from the town, every other mode from the menu
				if ( ((BuildScene)scenes[BUILD_SCENE]).getGameType() == GameActivity.GAME_MODE_CITY_BUILD )
				{
					setTownScene();
					break;
				}
				setMenuScene();
				break;
			case SETTINGS_SCENE:
			case INSTRUCTIONS_SCENE:
				setMenuScene();
				break;
			case PAUSE_SCENE:
				// Clearing first resets currentScene to BUILD_SCENE, so setMenuScene pauses the
				// build scene rather than the already paused overlay.
				clearGamePausedScene();
				setMenuScene();
				break;
		}
	}
}
