/*
 * Loads and holds every texture region, font and sound the game draws or plays, as one shared
 * instance reached through getInstance(). The splash logo is loaded first by loadSplashResources,
 * and the remaining graphics, sounds and fonts by loadGameGraphics, loadGameSounds and
 * loadGameFonts. Each image gets its own BitmapTextureAtlas, except the four coloured block sets,
 * which pack four images into one atlas each. Every atlas or font is loaded into the engine right
 * after its regions are cut, so a field is ready to use as soon as its method returns. Callers
 * read the public fields directly, and each field stays null until the method that fills it has
 * run.
 */
package com.solbelix.towerbloxx.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Holds no engine or context itself; every load method takes them as arguments, so the same
 * instance can be filled with one engine's Context and Engine and its fields read from anywhere
 * afterwards.
 */
public class ResourceManager 
{	
	
	//Engine
	private static ResourceManager instance;	
	
	//Graphics
	public ITextureRegion splashLogoTextureRegion;	
	
	/**
	 * Filled by loadGameGraphics; this field and each plain region below it up to the fonts sits
	 * alone in an atlas sized to the image plus a 10 pixel offset, unless noted at its load step.
	 */
	public ITextureRegion backgroundTextureRegion;	
	public ITextureRegion menuTitleTextureRegion;	
	public ITextureRegion buttonPlayTextureRegion;	
	public ITextureRegion buttonHighscoreTextureRegion;	
	public ITextureRegion buttonSettingsTextureRegion;	
	public ITextureRegion buttonInstructionsTextureRegion;	
	
	public ITextureRegion buttonCityModeTextureRegion;	
	public ITextureRegion buttonSkyscrapperTextureRegion;	
	public ITextureRegion buttonBuildMasterTextureRegion;	
	public ITextureRegion buttonTimeAttackTextureRegion;
	
	public ITextureRegion buttonInfoTextureRegion;
	public ITextureRegion buttonPauseTextureRegion;
	public ITextureRegion buttonCloseTextureRegion;
	
	/**
	 * Tiled regions are split into equal frames by createTiledFromAsset; the sound and vibration
	 * toggles, and the build, upgrade, demolish and rebuild buttons, each have two frames stacked
	 * one above the other.
	 */
	public ITiledTextureRegion buttonSoundTextureRegion;
	public ITiledTextureRegion buttonVibrationTextureRegion;
	public ITextureRegion buttonResetGameTextureRegion;
	public ITextureRegion buttonMenuTextureRegion;
	public ITextureRegion buttonRestartTextureRegion;
	public ITextureRegion buttonMoreGamesTextureRegion;	
	public ITiledTextureRegion buttonBuildTextureRegion;	
	public ITiledTextureRegion buttonUpgradeTextureRegion;	
	public ITiledTextureRegion buttonDemolishTextureRegion;
	public ITiledTextureRegion buttonRebuildTextureRegion;	
	
	public ITextureRegion iconTimeTextureRegion;
	public ITextureRegion iconCoinTextureRegion;			
	public ITextureRegion iconUserTextureRegion;
	/**
	 * Loaded into a 68 by 68 atlas, against 84 by 84 for iconUserTextureRegion, so the image must
	 * fit in 58 by 58 pixels.
	 */
	public ITextureRegion iconUser2TextureRegion;	//(smaller)
	public ITextureRegion iconBlockTextureRegion;
	public ITextureRegion iconScoreTextureRegion;
	
	public ITextureRegion textGamePausedTextureRegion;
	public ITextureRegion textSettingsTextureRegion;
	public ITextureRegion textInstructionsTextureRegion;
	
	
	public ITextureRegion dialogBackgroundTextureRegion;	
	public ITextureRegion dialogSeparatorTextureRegion;
	
	/**
	 * Each array has length 4 once loaded, indexed 0 ground, 1 first floor, 2 second floor, 3
	 * roof, and all four regions of a colour share one atlas.
	 */
	public ITextureRegion[] buildBlocksRedTextureRegion;
	public ITextureRegion[] buildBlocksGreenTextureRegion;
	public ITextureRegion[] buildBlocksBlueTextureRegion;
	public ITextureRegion[] buildBlocksYellowTextureRegion;
	
	public ITextureRegion cityMapTextureRegion;
	public ITextureRegion topPanelTextureRegion;
	public ITextureRegion bottomPanelTextureRegion;
	
	public ITiledTextureRegion landLotSelectorTextureRegion;
	/**
	 * Split into three frames side by side (3 columns, 1 row).
	 */
	public ITiledTextureRegion isoTowersTextureRegion;
	/**
	 * Split into four frames on a 2 by 2 grid.
	 */
	public ITiledTextureRegion parachutesTextureRegion;
	
	public ITextureRegion ropeTextureRegion;
	public ITextureRegion hookTextureRegion;
			
	//Fonts
	public Font dialogTitleFont;
	/**
	 * Each font owns its own 512 by 128 glyph texture and its colour is fixed at creation, so
	 * drawing the same typeface in another colour needs another Font object.
	 */
	public Font dialogTextFont;
	public Font dialogButtonFont;
	
	public Font infoLargeFont;
	public Font infoMediumFont;
	public Font infoSmallFont;	
	public Font infoLightFont;
	
	public Font howToTitleFont;
	public Font howToTextFont;
	
	//Sounds
	public Sound buttonClickSound;
	/**
	 * Stays null if loading it threw an IOException in loadGameSounds, so code that plays it must
	 * cope with a missing sound.
	 */
	public Sound demolishSound;
	
	
	
	/**
	 * Private so that getInstance() is the only way to obtain the object that all load methods
	 * fill.
	 */
	private ResourceManager()
	{
		
	}
	
	/**
	 * Returns the single shared instance, creating it on the first call; later calls return that
	 * same object, with whatever fields have been loaded into it.
	 */
	public static ResourceManager getInstance()
	{
		// The instance is created only when first requested, not when the class is loaded.
		if(ResourceManager.instance == null)
		{
			ResourceManager.instance = new ResourceManager();
		}
		
		return ResourceManager.instance;
	}
	
	
	/**
	 * Loads only the splash logo, so something can be shown before the much larger
	 * loadGameGraphics runs; it sets no asset base path of its own.
	 */
	public void loadSplashResources(Context context, Engine engine)
	{
		//Load the textures		
		BitmapTextureAtlas splashLogoTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 458, 182, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Covers the whole atlas with a blank source, so the pixels around the logo come from a
		// defined empty bitmap rather than being left unset.
		splashLogoTextureAtlas.addEmptyTextureAtlasSource(0, 0, 458, 182);
		// The path already starts with "gfx/", because the factory prepends its static base path
		// to every asset path; this relies on no base path having been set yet, so this method
		// must run before loadGameGraphics sets "gfx/", or the lookup would become
		// "gfx/gfx/splash_logo.png".
		this.splashLogoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashLogoTextureAtlas, context, "gfx/splash_logo.png", 10, 10);
		
		
		
		//Call load on each of the textures				
		splashLogoTextureAtlas.load();		
	}
	
	/**
	 * Cuts and loads every game image region, one atlas at a time; every asset path here is
	 * relative to the "gfx/" folder set on its first line.
	 */
	public void loadGameGraphics(Context context,Engine engine)
	{		
		//Set the base path for graphics resources
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		TextureManager texManager = engine.getTextureManager();
		
		//Load each texture right after creating its regions
		BitmapTextureAtlas backgroundTextureAtlas	= new BitmapTextureAtlas(texManager, 760, 1340, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same step as in loadSplashResources: the blank source spans the full atlas, and the
		// image source is added on top of it.
		backgroundTextureAtlas.addEmptyTextureAtlasSource(0, 0, 760, 1340);
		this.backgroundTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas, context, "background.jpg", 10, 10);
		// Loading right after cutting the regions means the atlas already has all its sources when
		// it is sent to the texture manager.
		backgroundTextureAtlas.load();
		
		BitmapTextureAtlas menuTitleTextureAtlas	= new BitmapTextureAtlas(texManager, 458, 182, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menuTitleTextureAtlas.addEmptyTextureAtlasSource(0, 0, 458, 182);
		this.menuTitleTextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTitleTextureAtlas, context, "menu_title.png", 10, 10);
		menuTitleTextureAtlas.load();
		
		// The four menu buttons and the four mode buttons below share the same 411 by 142 atlas
		// size, so each image may be up to 401 by 132 pixels.
		BitmapTextureAtlas buttonPlayTextureAtlas	= new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonPlayTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonPlayTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonPlayTextureAtlas, context, "button_play.png", 10, 10);
		buttonPlayTextureAtlas.load();
		
		BitmapTextureAtlas buttonHighscoreTextureAtlas = new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonHighscoreTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonHighscoreTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonHighscoreTextureAtlas, context, "button_highscores.png", 10, 10);
		buttonHighscoreTextureAtlas.load();
		
		BitmapTextureAtlas buttonSettingsTextureAtlas = new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonSettingsTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonSettingsTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonSettingsTextureAtlas, context, "button_settings.png", 10, 10);
		buttonSettingsTextureAtlas.load();
		
		BitmapTextureAtlas buttonInstructionsTextureAtlas = new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonInstructionsTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonInstructionsTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonInstructionsTextureAtlas, context, "button_instructions.png", 10, 10);		
		buttonInstructionsTextureAtlas.load();
		
		BitmapTextureAtlas buttonCityModeTextureAtlas	= new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonCityModeTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonCityModeTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonCityModeTextureAtlas, context, "button_city_mode.png", 10, 10);
		buttonCityModeTextureAtlas.load();
		
		BitmapTextureAtlas buttonBuildMasterTextureAtlas	= new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonBuildMasterTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonBuildMasterTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonBuildMasterTextureAtlas, context, "button_build_master.png", 10, 10);
		buttonBuildMasterTextureAtlas.load();
		
		BitmapTextureAtlas buttonSkyscrapperTextureAtlas	= new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonSkyscrapperTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonSkyscrapperTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonSkyscrapperTextureAtlas, context, "button_skyscrapper.png", 10, 10);
		buttonSkyscrapperTextureAtlas.load();
		
		BitmapTextureAtlas buttonTimeAttackTextureAtlas	= new BitmapTextureAtlas(texManager, 411, 142, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonTimeAttackTextureAtlas.addEmptyTextureAtlasSource(0, 0, 411, 142);
		this.buttonTimeAttackTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonTimeAttackTextureAtlas, context, "button_time_attack.png", 10, 10);
		buttonTimeAttackTextureAtlas.load();
		
		// Info and pause buttons use 110 by 110 atlases; the close, menu, restart and more-games
		// buttons below use 92 by 92, so those images may be at most 82 by 82.
		BitmapTextureAtlas buttonInfoTextureAtlas	= new BitmapTextureAtlas(texManager, 110, 110, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonInfoTextureAtlas.addEmptyTextureAtlasSource(0, 0, 110, 110);
		this.buttonInfoTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonInfoTextureAtlas, context, "button_info.png", 10, 10);
		buttonInfoTextureAtlas.load();
		
		BitmapTextureAtlas buttonPauseTextureAtlas	= new BitmapTextureAtlas(texManager, 110, 110, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonPauseTextureAtlas.addEmptyTextureAtlasSource(0, 0, 110, 110);
		this.buttonPauseTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonPauseTextureAtlas, context, "button_pause.png", 10, 10);
		buttonPauseTextureAtlas.load();
		
		BitmapTextureAtlas buttonCloseTextureAtlas	= new BitmapTextureAtlas(texManager, 92, 92, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonCloseTextureAtlas.addEmptyTextureAtlasSource(0, 0, 92, 92);
		this.buttonCloseTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonCloseTextureAtlas, context, "button_close.png", 10, 10);
		buttonCloseTextureAtlas.load();
		
		// With 1 column and 2 rows, the image is cut into a top and a bottom frame of equal
		// height; the 570 by 240 atlas allows an image up to 560 by 230, giving frames of at most
		// 560 by 115.
		BitmapTextureAtlas buttonSoundTextureAtlas	= new BitmapTextureAtlas(texManager, 570, 240, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonSoundTextureAtlas.addEmptyTextureAtlasSource(0, 0, 570, 240);
		// The last two arguments are tile columns then rows, so (1, 2) means two frames stacked
		// one above the other.
		this.buttonSoundTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonSoundTextureAtlas, context, "button_sound.png", 10, 10, 1, 2);
		buttonSoundTextureAtlas.load();
					
		BitmapTextureAtlas buttonVibrationTextureAtlas	= new BitmapTextureAtlas(texManager, 570, 240, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonVibrationTextureAtlas.addEmptyTextureAtlasSource(0, 0, 570, 240);
		this.buttonVibrationTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonVibrationTextureAtlas, context, "button_vibration.png", 10, 10, 1, 2);
		buttonVibrationTextureAtlas.load();
		
		// Unlike the sound and vibration toggles in atlases of the same width, the reset button is
		// a plain single-frame region.
		BitmapTextureAtlas buttonResetGameTextureAtlas	= new BitmapTextureAtlas(texManager, 570, 130, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonResetGameTextureAtlas.addEmptyTextureAtlasSource(0, 0, 570, 130);
		this.buttonResetGameTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonResetGameTextureAtlas, context, "button_reset.png", 10, 10);
		buttonResetGameTextureAtlas.load();
		
		BitmapTextureAtlas buttonMenuTextureAtlas = new BitmapTextureAtlas(texManager, 92, 92, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonMenuTextureAtlas.addEmptyTextureAtlasSource(0, 0, 92, 92);
		this.buttonMenuTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonMenuTextureAtlas, context, "button_menu.png", 10, 10);
		buttonMenuTextureAtlas.load();
		
		BitmapTextureAtlas buttonRestartTextureAtlas	= new BitmapTextureAtlas(texManager, 92, 92, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonRestartTextureAtlas.addEmptyTextureAtlasSource(0, 0, 92, 92);
		this.buttonRestartTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonRestartTextureAtlas, context, "button_restart.png", 10, 10);
		buttonRestartTextureAtlas.load();
		
		BitmapTextureAtlas buttonMoreGamesTextureAtlas	= new BitmapTextureAtlas(texManager, 92, 92, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonMoreGamesTextureAtlas.addEmptyTextureAtlasSource(0, 0, 92, 92);
		this.buttonMoreGamesTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(buttonMoreGamesTextureAtlas, context, "button_more_games.png", 10, 10);
		buttonMoreGamesTextureAtlas.load();
		
		// 200 by 300 atlas with an image at (10, 10): the two stacked frames of button_build.png
		// can each be at most 190 by 145 pixels.
		BitmapTextureAtlas buttonBuildTextureAtlas	= new BitmapTextureAtlas(texManager, 200, 300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonBuildTextureAtlas.addEmptyTextureAtlasSource(0, 0, 200, 300);
		this.buttonBuildTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonBuildTextureAtlas, context, "button_build.png", 10, 10, 1, 2);
		buttonBuildTextureAtlas.load();
					
		BitmapTextureAtlas buttonUpgradeTextureAtlas	= new BitmapTextureAtlas(texManager, 200, 300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonUpgradeTextureAtlas.addEmptyTextureAtlasSource(0, 0, 200, 300);
		this.buttonUpgradeTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonUpgradeTextureAtlas, context, "button_upgrade.png", 10, 10, 1, 2);
		buttonUpgradeTextureAtlas.load();
		
		BitmapTextureAtlas buttonDemolishTextureAtlas	= new BitmapTextureAtlas(texManager, 200, 300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonDemolishTextureAtlas.addEmptyTextureAtlasSource(0, 0, 200, 300);
		this.buttonDemolishTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonDemolishTextureAtlas, context, "button_demolish.png", 10, 10, 1, 2);
		buttonDemolishTextureAtlas.load();
		
		BitmapTextureAtlas buttonRebuildTextureAtlas	= new BitmapTextureAtlas(texManager, 200, 300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttonRebuildTextureAtlas.addEmptyTextureAtlasSource(0, 0, 200, 300);
		this.buttonRebuildTextureRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonRebuildTextureAtlas, context, "button_rebuild.png", 10, 10, 1, 2);
		buttonRebuildTextureAtlas.load();
				
				
		// Icon atlases are square, 68 by 68 for the time, second user, block and score icons and
		// 84 by 84 for the coin and user icons.
		BitmapTextureAtlas iconTimeTextureAtlas	= new BitmapTextureAtlas(texManager, 68, 68, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iconTimeTextureAtlas.addEmptyTextureAtlasSource(0, 0, 68, 68);
		this.iconTimeTextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconTimeTextureAtlas, context, "icon_time.png", 10, 10);
		iconTimeTextureAtlas.load();
		
		BitmapTextureAtlas iconCoinTextureAtlas	= new BitmapTextureAtlas(texManager, 84, 84, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iconCoinTextureAtlas.addEmptyTextureAtlasSource(0, 0, 84, 84);
		this.iconCoinTextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconCoinTextureAtlas, context, "icon_coin.png", 10, 10);
		iconCoinTextureAtlas.load();
		
		BitmapTextureAtlas iconUserTextureAtlas	= new BitmapTextureAtlas(texManager, 84, 84, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iconUserTextureAtlas.addEmptyTextureAtlasSource(0, 0, 84, 84);
		this.iconUserTextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconUserTextureAtlas, context, "icon_user.png", 10, 10);
		iconUserTextureAtlas.load();
		
		BitmapTextureAtlas iconUser2TextureAtlas	= new BitmapTextureAtlas(texManager, 68, 68, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iconUser2TextureAtlas.addEmptyTextureAtlasSource(0, 0, 68, 68);
		this.iconUser2TextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconUser2TextureAtlas, context, "icon_user2.png", 10, 10);
		iconUser2TextureAtlas.load();
		
		BitmapTextureAtlas iconBlockTextureAtlas	= new BitmapTextureAtlas(texManager, 68, 68, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iconBlockTextureAtlas.addEmptyTextureAtlasSource(0, 0, 68, 68);
		this.iconBlockTextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconBlockTextureAtlas, context, "icon_block.png", 10, 10);
		iconBlockTextureAtlas.load();
		
		BitmapTextureAtlas iconScoreTextureAtlas	= new BitmapTextureAtlas(texManager, 68, 68, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iconScoreTextureAtlas.addEmptyTextureAtlasSource(0, 0, 68, 68);
		this.iconScoreTextureRegion			= BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconScoreTextureAtlas, context, "icon_score.png", 10, 10);
		iconScoreTextureAtlas.load();
		
		// The dialog panel atlas allows an image of up to 560 by 410 pixels.
		BitmapTextureAtlas dialogBackgroundTextureAtlas	= new BitmapTextureAtlas(texManager, 570, 420, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		dialogBackgroundTextureAtlas.addEmptyTextureAtlasSource(0, 0, 570, 420);
		this.dialogBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dialogBackgroundTextureAtlas, context, "dialog_panel.png", 10, 10);
		dialogBackgroundTextureAtlas.load();
		
		BitmapTextureAtlas dialogSeparatorTextureAtlas	= new BitmapTextureAtlas(texManager, 20, 14, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		dialogSeparatorTextureAtlas.addEmptyTextureAtlasSource(0, 0, 20, 14);
		// Placed at (5, 5) instead of (10, 10) because the atlas is only 20 by 14; the separator
		// image can be at most 15 by 9 pixels.
		this.dialogSeparatorTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(dialogSeparatorTextureAtlas, context, "dialog_separator.png", 5, 5);
		dialogSeparatorTextureAtlas.load();
		
				
		// One 493 by 438 atlas holds the four red block images at (10, 10), (240, 10), (10, 215)
		// and (240, 215), so the left images must be at most 230 wide and the top ones at most 205
		// high to avoid overlapping their neighbours; the right ones may be up to 253 wide and the
		// bottom ones up to 223 high.
		BitmapTextureAtlas buildBlocksRedTextureAtlas	= new BitmapTextureAtlas(texManager, 493, 438, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buildBlocksRedTextureAtlas.addEmptyTextureAtlasSource(0, 0, 493, 438);
		// A new array is made on each call, so calling loadGameGraphics again replaces the whole
		// array rather than updating the old one in place.
		this.buildBlocksRedTextureRegion = new ITextureRegion[4];
		// Array index follows the stacking order of a building: ground first, then the two floors,
		// then the roof last.
		this.buildBlocksRedTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksRedTextureAtlas, context, "block_ground_red.png", 10, 10);
		this.buildBlocksRedTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksRedTextureAtlas, context, "block_floor1_red.png", 240, 10);
		this.buildBlocksRedTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksRedTextureAtlas, context, "block_floor2_red.png", 10, 215);
		this.buildBlocksRedTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksRedTextureAtlas, context, "block_roof_red.png", 240, 215);
		// Loaded only after all four sources are added, so the single texture upload carries every
		// block image of this colour.
		buildBlocksRedTextureAtlas.load();
						
		// Green, blue and yellow repeat the red layout exactly, with the same offsets and the same
		// index order.
		BitmapTextureAtlas buildBlocksGreenTextureAtlas	= new BitmapTextureAtlas(texManager, 493, 438, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buildBlocksGreenTextureAtlas.addEmptyTextureAtlasSource(0, 0, 493, 438);
		this.buildBlocksGreenTextureRegion = new ITextureRegion[4];
		this.buildBlocksGreenTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksGreenTextureAtlas, context, "block_ground_green.png", 10, 10);
		this.buildBlocksGreenTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksGreenTextureAtlas, context, "block_floor1_green.png", 240, 10);
		this.buildBlocksGreenTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksGreenTextureAtlas, context, "block_floor2_green.png", 10, 215);
		this.buildBlocksGreenTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksGreenTextureAtlas, context, "block_roof_green.png", 240, 215);
		buildBlocksGreenTextureAtlas.load();
				
		BitmapTextureAtlas buildBlocksBlueTextureAtlas	= new BitmapTextureAtlas(texManager, 493, 438, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buildBlocksBlueTextureAtlas.addEmptyTextureAtlasSource(0, 0, 493, 438);
		this.buildBlocksBlueTextureRegion = new ITextureRegion[4];
		this.buildBlocksBlueTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksBlueTextureAtlas, context, "block_ground_blue.png", 10, 10);
		this.buildBlocksBlueTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksBlueTextureAtlas, context, "block_floor1_blue.png", 240, 10);
		this.buildBlocksBlueTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksBlueTextureAtlas, context, "block_floor2_blue.png", 10, 215);
		this.buildBlocksBlueTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksBlueTextureAtlas, context, "block_roof_blue.png", 240, 215);
		buildBlocksBlueTextureAtlas.load();
		
		BitmapTextureAtlas buildBlocksYellowTextureAtlas	= new BitmapTextureAtlas(texManager, 493, 438, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buildBlocksYellowTextureAtlas.addEmptyTextureAtlasSource(0, 0, 493, 438);
		this.buildBlocksYellowTextureRegion = new ITextureRegion[4];
		this.buildBlocksYellowTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksYellowTextureAtlas, context, "block_ground_yellow.png", 10, 10);
		this.buildBlocksYellowTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksYellowTextureAtlas, context, "block_floor1_yellow.png", 240, 10);
		this.buildBlocksYellowTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksYellowTextureAtlas, context, "block_floor2_yellow.png", 10, 215);
		this.buildBlocksYellowTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(buildBlocksYellowTextureAtlas, context, "block_roof_yellow.png", 240, 215);
		buildBlocksYellowTextureAtlas.load();
				
					
		// The city map atlas allows an image up to 730 by 730 pixels.
		BitmapTextureAtlas cityMapTextureAtlas	= new BitmapTextureAtlas(texManager, 740, 740, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		cityMapTextureAtlas.addEmptyTextureAtlasSource(0, 0, 740, 740);
		this.cityMapTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cityMapTextureAtlas, context, "city_map.png", 10, 10);
		cityMapTextureAtlas.load();
		
		// The top and bottom panel atlases share the map's 740 width, so their images may be up to
		// 730 wide, with heights of at most 130 and 210.
		BitmapTextureAtlas topPanelTextureAtlas	= new BitmapTextureAtlas(texManager, 740, 140, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		topPanelTextureAtlas.addEmptyTextureAtlasSource(0, 0, 740, 140);
		this.topPanelTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createFromAsset(topPanelTextureAtlas, context, "top_panel.png", 10, 10);
		topPanelTextureAtlas.load();
		
		BitmapTextureAtlas bottomPanelTextureAtlas	= new BitmapTextureAtlas(texManager, 740, 220, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bottomPanelTextureAtlas.addEmptyTextureAtlasSource(0, 0, 740, 220);
		this.bottomPanelTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(bottomPanelTextureAtlas, context, "bottom_panel.png", 10, 10);
		bottomPanelTextureAtlas.load();
						
		BitmapTextureAtlas isoTowersTextureAtlas = new BitmapTextureAtlas(texManager, 392, 200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		isoTowersTextureAtlas.addEmptyTextureAtlasSource(0, 0, 392, 200);
		// Columns 3, rows 1: the image is cut into three frames of equal width side by side, each
		// at most a third of 382 pixels wide.
		this.isoTowersTextureRegion		= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(isoTowersTextureAtlas, context, "iso_towers.png", 10, 10, 3, 1);
		isoTowersTextureAtlas.load();
		
		BitmapTextureAtlas landLotSelectorTextureAtlas = new BitmapTextureAtlas(texManager, 122, 126, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		landLotSelectorTextureAtlas.addEmptyTextureAtlasSource(0, 0, 122, 126);
		// Two frames stacked vertically, each at most 112 by 58 pixels within the 122 by 126
		// atlas.
		this.landLotSelectorTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(landLotSelectorTextureAtlas, context, "land_lot_selector.png", 10, 10, 1, 2);
		landLotSelectorTextureAtlas.load();
				
		BitmapTextureAtlas parachutesTextureAtlas = new BitmapTextureAtlas(texManager, 158, 220, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		parachutesTextureAtlas.addEmptyTextureAtlasSource(0, 0, 158, 220);
		// A 2 by 2 grid gives four frames; each is half the image's width and half its height, so
		// at most 74 by 105 within the 158 by 220 atlas.
		this.parachutesTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(parachutesTextureAtlas, context, "parachutes.png", 10, 10, 2, 2);
		parachutesTextureAtlas.load();
		
		// The three title text images use atlases sized to their text, with heights of 130, 77 and
		// 77 pixels.
		BitmapTextureAtlas textGamePausedTextureAtlas = new BitmapTextureAtlas(texManager, 486, 130, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textGamePausedTextureAtlas.addEmptyTextureAtlasSource(0, 0, 486, 130);
		this.textGamePausedTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(textGamePausedTextureAtlas, context, "text_game_paused.png", 10, 10);
		textGamePausedTextureAtlas.load();
		
		BitmapTextureAtlas textSettingsTextureAtlas = new BitmapTextureAtlas(texManager, 372, 77, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textSettingsTextureAtlas.addEmptyTextureAtlasSource(0, 0, 372, 77);
		this.textSettingsTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(textSettingsTextureAtlas, context, "text_settings.png", 10, 10);
		textSettingsTextureAtlas.load();
		
		BitmapTextureAtlas textInstructionsTextureAtlas = new BitmapTextureAtlas(texManager, 508, 77, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textInstructionsTextureAtlas.addEmptyTextureAtlasSource(0, 0, 508, 77);
		this.textInstructionsTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(textInstructionsTextureAtlas, context, "text_instructions.png", 10, 10);
		textInstructionsTextureAtlas.load();

		// The rope atlas is the smallest plain one here, so rope.png can be at most 17 by 30
		// pixels.
		BitmapTextureAtlas ropeTextureAtlas = new BitmapTextureAtlas(texManager, 27, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ropeTextureAtlas.addEmptyTextureAtlasSource(0, 0, 27, 40);
		this.ropeTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(ropeTextureAtlas, context, "rope.png", 10, 10);
		ropeTextureAtlas.load();
		
		BitmapTextureAtlas hookTextureAtlas = new BitmapTextureAtlas(texManager, 226, 134, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		hookTextureAtlas.addEmptyTextureAtlasSource(0, 0, 226, 134);
		this.hookTextureRegion	= BitmapTextureAtlasTextureRegionFactory.createFromAsset(hookTextureAtlas, context, "hook.png", 10, 10);
		hookTextureAtlas.load();
	}		
	
	
	/**
	 * Loads the two sound effects from the "sfx/" folder; sound playback also depends on the
	 * engine's own setup, which this method does not change.
	 */
	public void loadGameSounds(Context context,Engine engine)
	{
		//Set the base path for sound resources
		SoundFactory.setAssetBasePath("sfx/");
		SoundManager soundManager = engine.getSoundManager();
		
		try 
		{
			//Load sound effects
			this.buttonClickSound = SoundFactory.createSoundFromAsset(soundManager, context, "button_click.mp3");
			this.demolishSound = SoundFactory.createSoundFromAsset(soundManager, context, "demolish.mp3");
			
		} catch (IOException e) 
		{	
			// The failure is only printed; the method returns normally, so callers cannot tell
			// from it whether the sounds loaded.
			e.printStackTrace();
		}
				
		
	}	
	
	/**
	 * Creates and loads every font from OTF files under "fonts/", using one 512 by 128 texture per
	 * font to hold its rendered glyphs.
	 */
	public void loadGameFonts(Context context,Engine engine)
	{
		//Set the base path for font resources
		FontFactory.setAssetBasePath("fonts/");
		FontManager fontManager = engine.getFontManager();
		TextureManager texManager = engine.getTextureManager();
		// FontFactory reads the font files through the Android AssetManager, so the context passed
		// in must give access to the app's assets.
		AssetManager assetManager = context.getAssets();
		
			
		//Load the fonts needed
		this.dialogTitleFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_black_regular.otf", 45f, true, Color.rgb(214, 221, 231));
		// Each font is loaded right after creation so its texture is ready before any text is
		// drawn with it.
		this.dialogTitleFont.load();		
		this.dialogTextFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_narrow_regular.otf", 36f, true, Color.rgb(110, 148, 171));
		this.dialogTextFont.load();		
		this.dialogButtonFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_black_regular.otf", 32f, true, Color.rgb(110, 148, 171));
		this.dialogButtonFont.load();
		
		// The info fonts all share one blue-grey colour and differ in typeface and size: 48 black,
		// 48 narrow and 36 black.
		this.infoLargeFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_black_regular.otf", 48f, true, Color.rgb(100, 132, 153));
		this.infoLargeFont.load();		
		this.infoMediumFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_narrow_regular.otf", 48f, true, Color.rgb(100, 132, 153));
		this.infoMediumFont.load();		
		this.infoSmallFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_black_regular.otf", 36f, true, Color.rgb(100, 132, 153));
		this.infoSmallFont.load();
		// The how-to fonts are plain black, with a 36 pixel title in the black typeface and 36
		// pixel body text in the narrow one.
		this.howToTitleFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_black_regular.otf", 36f, true, Color.rgb(0, 0, 0));
		this.howToTitleFont.load();
		this.howToTextFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_narrow_regular.otf", 36f, true, Color.rgb(0, 0, 0));
		this.howToTextFont.load();
		// Uses the same light colour as dialogTitleFont but at 48 pixels instead of 45, so it is a
		// separate font object.
		this.infoLightFont = FontFactory.createFromAsset(fontManager, texManager, 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA, assetManager,"archivo_black_regular.otf", 48f, true, Color.rgb(214, 221, 231));
		this.infoLightFont.load();
	}

}
