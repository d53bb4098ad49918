/*
 * Runs the game's single Android activity on AndEngine: it sizes a portrait camera, loads splash
 * assets, shows the splash scene that SceneManager builds, and two seconds later loads graphics,
 * sounds and fonts, creates the scenes and switches to the menu. Alongside that engine lifecycle
 * it offers scenes a set of platform helpers: interstitial ads loaded and shown on the UI thread,
 * Play Games sign-in and leaderboards, store links for rating and more games, and a launch counter
 * that decides when to show the rate panel. Highscores live in GamePreferences; after sign-in the
 * remote leaderboard scores are pulled and the larger of remote and local is kept.
 */
package com.solbelix.towerbloxx;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.solbelix.towerbloxx.gservices.GSBaseGameActivity;
import com.solbelix.towerbloxx.scene.SplashScene;
import com.solbelix.towerbloxx.utility.GamePreferences;
import com.solbelix.towerbloxx.utility.ResourceManager;
import com.solbelix.towerbloxx.utility.SceneManager;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;

/**
 * isSignedIn, getApiClient and beginUserInitiatedSignIn, used below, are inherited rather than
 * defined here.
 */
public class GameActivity extends GSBaseGameActivity{
	
	public static final float FALLING_CONSTANT			= 45f;
	
	/**
	 * Mode ids shared with the scenes; only BUILD_MASTER and TIME_ATTACK map to leaderboards, so
	 * the other two are ignored by submitScoreToLeaderboard.
	 */
	public static final int GAME_MODE_CITY_BUILD		= 1;
	public static final int GAME_MODE_SKYSCRAPPER		= 2;
	public static final int GAME_MODE_BUILD_MASTER		= 3;
	public static final int GAME_MODE_TIME_ATTACK		= 4;
	
	/**
	 * With 1 launch, every counted launch satisfies launchCount % 1 == 0, and 0 days makes the
	 * time check pass at once, so the rate panel shows whenever the rate box flag is still set.
	 */
	public static final int LAUNCHES_UNTIL_PROMPT = 1;
	public static final int DAYS_UNTIL_PROMPT = 0;
	
	/**
	 * Logical width is fixed and the height is derived from the screen aspect, so world units keep
	 * their proportions on any device.
	 */
	private static final int FIXED_CAMERA_WIDTH = 720;
	
	private static final int REQUEST_CODE_LEADERBOARDS = 1001;
	
	private BoundCamera camera;
	/**
	 * Both singletons are obtained at construction, before onCreate runs.
	 */
	private ResourceManager resManager = ResourceManager.getInstance();
	/**
	 * Replaced by a fresh instance after each successful show.
	 */
	private InterstitialAd interstitial;
	private SceneManager sceneManager = SceneManager.getInstance(this);
	
	private int cameraWidth;
	private int cameraHeight;
	
	public Engine getEngine(){
		return this.mEngine;
	}
	
	public Camera getCamera(){
		return this.camera;
	}
	
	public int getCameraWidth(){
		return this.cameraWidth;
	}
	
	public int getCameraHeight(){
		return this.cameraHeight;
	}
	
	
	@Override
	public void onCreate(Bundle pSavedInstanceState){
		super.onCreate(pSavedInstanceState);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		
		//Begin loading your interstitial.
		loadInterstitialAd();
		
		printKeyHash();
	
	}
	
	@Override
	public EngineOptions onCreateEngineOptions(){	
		
		cameraWidth = FIXED_CAMERA_WIDTH;
		// Example: a 1080x1920 screen gives a ratio of 1.777..., so the height is (int)(720 *
		// 1.777...) = 1280.
		cameraHeight = (int) (cameraWidth * getScreenRatio());		
		
		camera = new BoundCamera(0, 0, cameraWidth, cameraHeight);
		// The horizontal bounds match the camera width, while the vertical bound of
		// Integer.MAX_VALUE lets the camera move vertically without a practical limit.
		camera.setBounds(0, 0, cameraWidth, Integer.MAX_VALUE);
		camera.setBoundsEnabled(true);
				
		// FillResolutionPolicy stretches the 720-wide camera to fill the whole screen; orientation
		// is locked to portrait.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(3);
				
		return engineOptions;
	}	

	@Override
	public void onCreateResources(OnCreateResourcesCallback pCallback) throws IOException{
		// Only splash assets load here, so the splash can appear quickly; the rest are deferred to
		// the timer in onPopulateScene.
		resManager.loadSplashResources(this, mEngine);		
		pCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pCallback) throws IOException{
		
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// init returns the splash scene, which becomes the first scene the engine shows.
		SplashScene scene = sceneManager.init();
		
		pCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) throws IOException{
		//display Splashscreen for 2 seconds
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// load game resources
				resManager.loadGameGraphics(GameActivity.this, mEngine);
				resManager.loadGameSounds(GameActivity.this, mEngine);	
				resManager.loadGameFonts(GameActivity.this, mEngine);
				//create game scenes
				sceneManager.createScenes();
				//set main menu scene and detach splash scene
				sceneManager.setMenuScene();
			}
		}));
		// Finishing population right away lets the splash render during the two-second wait.
		pCallback.onPopulateSceneFinished();
	}
	
	@Override
	public void onSignInFailed() {

	}
	
	@Override
	public void onSignInSucceeded() {
		// Pulls the remote highscores only after a connection exists.
		loadScoreFromLeaderboard();
	}
	
	
	@Override
	public void onBackPressed(){
		// Delegates to SceneManager instead of the default behaviour of finishing the activity.
		sceneManager.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Facebook app-event activation is paired with deactivation in onPause.
		AppEventsLogger.activateApp(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}
	
	/**
	 * Returns long side over short side, so the result is at least 1 in either orientation;
	 * 1920x1080 and 1080x1920 both give 1.777....
	 */
	public double getScreenRatio(){		
		DisplayMetrics dpMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		
	    if(dpMetrics.heightPixels > dpMetrics.widthPixels){
	        return (double) dpMetrics.heightPixels / dpMetrics.widthPixels;
	    } 
	    else {
	    	return (double) dpMetrics.widthPixels / dpMetrics.heightPixels;
	    }
	}
	
	public void loadInterstitialAd(){
		// Posted to the UI thread so callers on the engine thread can request ads.
		runOnUiThread( new Runnable(){
			@Override
			public void run(){
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});
	}
	
	public void showInterstitialAd(){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// If no ad is ready, the call does nothing and the pending load continues; after
				// showing, a new instance starts loading so the next call can have an ad ready.
				if(interstitial.isLoaded()){
					interstitial.show();
					
					//prepare next interstitial
					interstitial = new InterstitialAd(GameActivity.this);
				    interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
				    
				    //Begin loading your interstitial
				    AdRequest adRequest = new AdRequest.Builder().build();		    
					interstitial.loadAd(adRequest);
				}
			}
		});
	}	
	
	public void openLeaderboardActivity(){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// When signed out, this only starts sign-in; onSignInSucceeded loads scores but
				// does not open the leaderboard, so the user must call this again.
				if(!isSignedIn()){
					beginUserInitiatedSignIn();
				}else{
					Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(getApiClient());
					startActivityForResult(intent, REQUEST_CODE_LEADERBOARDS);
				}
			}
		});	
	}
	
	/**
	 * Submits the stored local highscore for the mode, not a value passed in; it does nothing when
	 * signed out or for other modes.
	 */
	public void submitScoreToLeaderboard(int pGameMode){
		if(isSignedIn()){
			if(pGameMode == GameActivity.GAME_MODE_BUILD_MASTER){
				Games.Leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_bm_id), GamePreferences.getInstance(this).getHighscoreBM());
			} else if(pGameMode == GameActivity.GAME_MODE_TIME_ATTACK){
				Games.Leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_ta_id), GamePreferences.getInstance(this).getHighscoreTA());
			}
		} 
	}
	
	public void loadScoreFromLeaderboard(){
		
		if(isSignedIn()){
			// Two independent asynchronous loads; their callbacks can arrive in either order, and
			// each merges its own mode separately.
			Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), getResources().getString(R.string.leaderboard_bm_id), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult> () {
				@Override
				public void onResult(Leaderboards.LoadPlayerScoreResult result) {
					if(result != null){
						if(result.getStatus().isSuccess()){
							// The raw score is a long and is cast to int to match the stored
							// highscore type.
							onLoadLeaderboardScoreResult(GAME_MODE_BUILD_MASTER, (int)result.getScore().getRawScore());
						}
					}
				}
			});
			
			Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), getResources().getString(R.string.leaderboard_ta_id), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult> () {
				@Override
				public void onResult(Leaderboards.LoadPlayerScoreResult result) {
					if(result != null){
						if(result.getStatus().isSuccess()){
							onLoadLeaderboardScoreResult(GAME_MODE_TIME_ATTACK, (int)result.getScore().getRawScore());
						}
					}
				}
			});
			
		}
	}
	
	/**
	 * Keeps the larger score: local 40 with remote 55 stores 55, while remote 30 leaves 40. Any
	 * mode other than BUILD_MASTER is treated as TIME_ATTACK.
	 */
	public void onLoadLeaderboardScoreResult(int pGameMode, int pScoreValue){
		GamePreferences gamePreferences = GamePreferences.getInstance(this);
		
		if(gamePreferences != null){
			
			int localScore;
			
			if(pGameMode == GAME_MODE_BUILD_MASTER){
				localScore = gamePreferences.getHighscoreBM();					
			}else {
				localScore = gamePreferences.getHighscoreTA();
			}
			
			if(pScoreValue > localScore){
				
				if(pGameMode == GAME_MODE_BUILD_MASTER){
					gamePreferences.setHighscoreBM(pScoreValue);					
				}else {
					gamePreferences.setHighscoreTA(pScoreValue);
				}
			}			
		}		
	} 
	
	public void openRateGameActivity(){
		// Tries the store app's market scheme first; if no activity handles it, the same intent is
		// retried with the web URL.
		Uri link = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, link);
		try {
			startActivity(intent);

		} catch (ActivityNotFoundException e) {
			link = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
			intent.setData(link);
			startActivity(intent);
		}
	}
	
	public void openMoreGamesActivity(){
		// The publisher name comes from resources and is used as the store search query in both
		// the market and web links.
		String publisher = getResources().getString(R.string.publisher);
		Uri link = Uri.parse("market://search?q=pub:" + publisher);
		Intent intent = new Intent(Intent.ACTION_VIEW, link);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			link = Uri.parse("http://play.google.com/store/search?q=pub:" + publisher);
			intent.setData(link);
			startActivity(intent);
		}
	}
	
	/**
	 * Each call counts as one launch, but only while the rate box flag is set. The first counted
	 * call records the first-launch time when the stored value is 0.
	 */
	public boolean checkShowRatePanel(){
		boolean showRatePanel = false;
		
		GamePreferences gamePreferences = GamePreferences.getInstance(this);
		if(gamePreferences.getShowRateBox()){
			int launchCount = gamePreferences.getLaunchCount() + 1;
			gamePreferences.setLaunchCount(launchCount);
			
			long timeFirstLaunch = gamePreferences.getTimeFirstLaunch();
			if(timeFirstLaunch == 0L){
				timeFirstLaunch = System.currentTimeMillis();
				gamePreferences.setTimeFirstLaunch(timeFirstLaunch);
			}
			
			if (launchCount % LAUNCHES_UNTIL_PROMPT == 0) {
		        // The delay in days is converted to milliseconds in int arithmetic (days *
		        // 86,400,000) and then added to the first-launch time.
		        if (System.currentTimeMillis() >= timeFirstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
		        	showRatePanel = true;	
		        }
		    }			
		}		
		
		return showRatePanel;
	}
	
	public String getAppVersion(){
		
		// Returned unchanged if the package lookup fails.
		String packageVersion = "1.0.0";
		
		try{
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			packageVersion = pinfo.versionName;
		}catch(PackageManager.NameNotFoundException e){
			
		}
			
		return packageVersion;		 	
	}

	/**
	 * Computes the Base64 of a SHA-1 digest for each signing certificate and logs each at error
	 * level. It returns the last hash, or null if the lookup or digest fails.
	 */
	public String printKeyHash() {
		String keyHash = null;
	    try {
	        PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),PackageManager.GET_SIGNATURES);
	        Log.e("Package Name=", getApplicationContext().getPackageName());
	        
	        for (Signature signature : packageInfo.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
	            Log.e("Key Hash", keyHash);
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("Name not found", e.toString());
	    } catch (NoSuchAlgorithmException e) {
	        Log.e("No such an algorithm", e.toString());
	    } catch (Exception e) {
	        Log.e("Exception", e.toString());
	    }

	    return keyHash;
	}	
	
}
