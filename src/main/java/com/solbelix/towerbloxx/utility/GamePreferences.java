/*
 * Keeps the game's saved progress and settings in a SecurePreferences store behind one shared
 * instance: two high scores, a city-towers string, citizen and coin counts, sound, vibration and
 * rate-box flags, first-launch time and launch count. The first getInstance call opens the store
 * and copies every stored value into a field, so the getters read memory only. Each setter updates
 * its field, then puts the same value through one shared editor and commits it. The cache and the
 * store therefore stay equal as long as every write goes through this class.
 */
package com.solbelix.towerbloxx.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

public class GamePreferences 
{
	private static final String KEY_HIGHSCORE_BM = "highscore_bm";
	private static final String KEY_HIGHSCORE_TA = "highscore_ta";
	private static final String KEY_CITY_TOWERS = "city_towers";
	private static final String KEY_CITIZENS_COUNT = "citizens_count";
	private static final String KEY_COINS_COUNT = "coins_count";
	private static final String KEY_TOGGLE_SOUND = "toggle_sound";
	private static final String KEY_TOGGLE_VIBRATION = "toggle_vibration";
	private static final String KEY_SHOW_RATE_BOX = "show_rate_box";
	private static final String KEY_TIME_FIRST_LAUNCH = "time_first_launch";
	private static final String KEY_LAUNCH_COUNT = "launch_count";
	
	/**
	 * Created lazily by getInstance and then reused for the rest of the process.
	 */
	private static GamePreferences instance;
	private SharedPreferences sharedPrefs;
	/**
	 * Obtained once in init and reused by every setter; each setter commits right after its single
	 * put, so no change waits in the editor between calls.
	 */
	private SharedPreferences.Editor prefsEditor;
	
	private int highscoreBM, highscoreTA;
	private String cityTowers;
	private int citizensCount, coinsCount;
	private boolean toggleSound, toggleVibration, showRateBox;
	private long timeFirstLaunch;
	private int launchCount;
		
	private GamePreferences()
	{
	  
	}
	
	/**
	 * Only the first call's context opens the store; later calls return the existing instance and
	 * ignore pContext.
	 */
	public static GamePreferences getInstance( Context pContext )
	{
	    if ( instance == null )
	    {
	      instance = new GamePreferences();
	      instance.init( pContext );
	    }
	    return instance;
	}
	  
	public int getHighscoreBM() 
	{
		return highscoreBM;
	}
	public void setHighscoreBM( int pHighscoreBM ) 
	{
		this.highscoreBM = pHighscoreBM;
	    // commit() writes synchronously, so the value is stored before the setter returns; every
	    // setter below repeats this put-then-commit pattern.
	    prefsEditor.putInt( KEY_HIGHSCORE_BM, this.highscoreBM );
	    prefsEditor.commit();
	}
	
	public int getHighscoreTA() 
	{
		return highscoreTA;
	}
	public void setHighscoreTA( int pHighscoreTA ) 
	{
		this.highscoreTA = pHighscoreTA;
	    prefsEditor.putInt( KEY_HIGHSCORE_TA, this.highscoreTA );
	    prefsEditor.commit();
	}
	
	public String getCityTowers()
	{
		return cityTowers;
	}
	public void setCityTowers( String pCityTowers )
	{
		this.cityTowers = pCityTowers;
	    prefsEditor.putString( KEY_CITY_TOWERS, this.cityTowers );
	    prefsEditor.commit();
	}

	public int getCitizensCount() 
	{
		return citizensCount;
	}
	public void setCitizensCount( int pCitizensCount ) 
	{
		this.citizensCount = pCitizensCount;
	    prefsEditor.putInt( KEY_CITIZENS_COUNT, this.citizensCount );
	    prefsEditor.commit();
	}
	
	public int getCoinsCount() 
	{
		return coinsCount;
	}
	public void setCoinsCount( int pCoinsCount ) 
	{
		this.coinsCount = pCoinsCount;
	    prefsEditor.putInt( KEY_COINS_COUNT, this.coinsCount );
	    prefsEditor.commit();
	}
	
	public boolean getToggleSound()
	{
		return toggleSound;
	}
	public void setToggleSound( boolean pToggleSound )
	{
		this.toggleSound = pToggleSound;
	    prefsEditor.putBoolean( KEY_TOGGLE_SOUND, this.toggleSound );
	    prefsEditor.commit();
	}
	
	public boolean getToggleVibration()
	{
		return toggleVibration;
	}
	public void setToggleVibration( boolean pToggleVibration )
	{
		this.toggleVibration = pToggleVibration;
	    prefsEditor.putBoolean( KEY_TOGGLE_VIBRATION, this.toggleVibration );
	    prefsEditor.commit();
	}
	
	public boolean getShowRateBox()
	{
		return showRateBox;
	}
	public void setShowRateBox( boolean pShowRateBox )
	{
		this.showRateBox = pShowRateBox;
	    prefsEditor.putBoolean( KEY_SHOW_RATE_BOX, this.showRateBox );
	    prefsEditor.commit();
	}
	
	public long getTimeFirstLaunch()
	{
		return timeFirstLaunch;
	}
	public void setTimeFirstLaunch( long pTimeFirstLaunch )
	{
		this.timeFirstLaunch = pTimeFirstLaunch;
	    // Stored with putLong and read back with getLong in init; the put and get types for a key
	    // have to match.
	    prefsEditor.putLong( KEY_TIME_FIRST_LAUNCH, this.timeFirstLaunch );
	    prefsEditor.commit();
	}
	
	public int getLaunchCount()
	{
		return launchCount;
	}
	public void setLaunchCount( int pLaunchCount )
	{
		this.launchCount = pLaunchCount;
	    prefsEditor.putInt( KEY_LAUNCH_COUNT, this.launchCount );
	    prefsEditor.commit();
	}
	
	private void init( Context pContext )
	{
	    // Always true when reached from getInstance, since init runs once on a freshly built
	    // object.
	    if ( sharedPrefs == null )
	    {
	    	sharedPrefs = new SecurePreferences( pContext );
	      prefsEditor = sharedPrefs.edit();

	      // A key that was never written falls back to zero here, as do the counts, first-launch
	      // time and launch count below.
	      highscoreBM = sharedPrefs.getInt( KEY_HIGHSCORE_BM, 0 );
	      highscoreTA = sharedPrefs.getInt( KEY_HIGHSCORE_TA, 0 );
	      // The city-towers default is an empty string, not null, so callers get a non-null value
	      // before anything is stored.
	      cityTowers = sharedPrefs.getString( KEY_CITY_TOWERS, "" );
	      citizensCount = sharedPrefs.getInt( KEY_CITIZENS_COUNT, 0 );
	      coinsCount = sharedPrefs.getInt( KEY_COINS_COUNT, 0 );
	      // Sound, vibration and the rate box start enabled until a setter stores false.
	      toggleSound = sharedPrefs.getBoolean( KEY_TOGGLE_SOUND, true );
	      toggleVibration = sharedPrefs.getBoolean( KEY_TOGGLE_VIBRATION, true );
	      showRateBox = sharedPrefs.getBoolean( KEY_SHOW_RATE_BOX, true );
	      timeFirstLaunch = sharedPrefs.getLong( KEY_TIME_FIRST_LAUNCH, 0 );
	      launchCount = sharedPrefs.getInt( KEY_LAUNCH_COUNT, 0 );
	    }
	}
}
