/*
 * Runs an AndEngine live wallpaper that draws a solid background colour, optional gradient or
 * "aurora" layers, a tinted pattern image, five separately configured flower particle systems and
 * a glitter burst that follows the finger, all placed in scene coordinates from 0 to 800 on both
 * axes. Settings come from a private SharedPreferences file. onSharedPreferenceChanged rereads
 * every key on each call: until assetsCreated is true it only stores the values, and after that it
 * pushes whichever values changed into the sprites, textures and SistemPartikel objects. The
 * engine calls onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that
 * order, and the scene graph is assembled only after every resource exists. The inner GL engine
 * converts taps, drags and home-screen scrolling from screen pixels into scene coordinates using
 * zoomCamera, scaleX, scaleY and isLandscape, which it shares with the outer service.
 */
package com.cymeto.lwp.fallingflower;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.opengl.GLWallpaperService;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;

/**
 * Serves as the wallpaper service, its own preference listener and the owner of every scene
 * object, so all state lives in the fields below and is shared with the inner engine class.
 */
public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IOffsetsChanged {
	
	//Pengaturan
	int backgroundColor; 
	/**
	 * These hold the last applied value of each setting. onSharedPreferenceChanged compares the
	 * freshly read "...Baru" locals against them, so the stored value decides whether a scene
	 * object gets touched again.
	 */
	int glitterStyle;
	int backgroundColorMode;
	int backgroundPattern;
	int patternColor;
	int patternOpacity;
	boolean showGlitter;
	
	//Partikel
	boolean showBunga1, showBunga2, showBunga3, showBunga4, showBunga5;
	boolean colorVariationBunga1, colorVariationBunga2, colorVariationBunga3, colorVariationBunga4, colorVariationBunga5;
	boolean glowBunga1, glowBunga2, glowBunga3, glowBunga4, glowBunga5;
	boolean glowOnlyBunga1, glowOnlyBunga2, glowOnlyBunga3, glowOnlyBunga4, glowOnlyBunga5;
	/**
	 * Per-flower settings, one copy for each of the five SistemPartikel objects. The amount,
	 * speed, size, direction, growing and rotation-speed values are indices into the lookup tables
	 * further down, not physical quantities.
	 */
	int amountBunga1, amountBunga2, amountBunga3, amountBunga4, amountBunga5;
	int animationStyleBunga1, animationStyleBunga2, animationStyleBunga3, animationStyleBunga4, animationStyleBunga5;
	int growingPositionBunga1, growingPositionBunga2, growingPositionBunga3, growingPositionBunga4, growingPositionBunga5;
	int growingSpeedBunga1, growingSpeedBunga2, growingSpeedBunga3, growingSpeedBunga4, growingSpeedBunga5;
	int colorBunga1, colorBunga2, colorBunga3, colorBunga4, colorBunga5;
	int directionBunga1, directionBunga2, directionBunga3, directionBunga4, directionBunga5;
	int speedBunga1, speedBunga2, speedBunga3, speedBunga4, speedBunga5;
	/**
	 * Opacity is kept as a percentage from 0 to 100 in a float. It is divided by 100 wherever it
	 * reaches setAlpha, so 80 becomes 0.8.
	 */
	float alphaBunga1, alphaBunga2, alphaBunga3, alphaBunga4, alphaBunga5;
	int sizeBunga1, sizeBunga2, sizeBunga3, sizeBunga4, sizeBunga5;
	int rotationModeBunga1, rotationModeBunga2, rotationModeBunga3, rotationModeBunga4, rotationModeBunga5;
	int rotationSpeedBunga1, rotationSpeedBunga2, rotationSpeedBunga3, rotationSpeedBunga4, rotationSpeedBunga5;
	
	/**
	 * Name of the preference file that initializePreferences opens with MODE_PRIVATE.
	 */
	public static final String SHARED_PREFS_NAME = "livewallpaperservicesettings";
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Initial camera size, and the 480:800 aspect handed to RatioResolutionPolicy. loadOrientation
	 * and onSurfaceChanged later replace the camera bounds directly.
	 */
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 800;
		
	/**
	 * Single camera shared by the resolution policy, the orientation code, the scroll handler and
	 * the touch mapping, whose getXMin() reflects the current scroll position.
	 */
	SmoothCamera zoomCamera;
	
	/**
	 * Parent for the elongated glow and the three coloured circles, so one setVisible call shows
	 * or hides the whole aurora layer.
	 */
	Entity aurora = new Entity();
	
	//Partikel
	SistemPartikel partikelBunga1, partikelBunga2, partikelBunga3, partikelBunga4, partikelBunga5;
	/**
	 * Emitters created in onCreateResources from each flower's direction. The pattern-change
	 * branch of the listener reads jenisPosisi from these objects.
	 */
	EmiterPartikel emiterPartikel1, emiterPartikel2, emiterPartikel3, emiterPartikel4, emiterPartikel5;
	//Partikel glitter
	public static BitmapTextureAtlas blinkTexture;
	public static ITextureRegion blinkRegion;
	BatchedSpriteParticleSystem psBlink;
	/**
	 * Emitter for the glitter burst. It starts at the scene origin and is moved to the finger in
	 * onTouchEvent.
	 */
	PointParticleEmitter peBlink = new PointParticleEmitter(0,0);
	
	Scene scene;
	/**
	 * True when the camera shows the 800 x 480 band of the scene, which starts at y 160. The touch
	 * mapping adds that 160 back in this case.
	 */
	boolean isLandscape = false;
	/**
	 * Gate for the listener. While false, nothing that onCreateResources builds exists yet, so
	 * only plain values may be stored.
	 */
	boolean assetsCreated = false;
	
	//Background
	ITextureRegion gradasiRegion, gradasiBulatRegion, patternRegion;
    BitmapTextureAtlas gradasiTexture, gradasiBulatTexture, patternTexture;
    public static ITextureRegion glowRegion;
    public static BitmapTextureAtlas glowTexture;
    Sprite gradasiBawah, gradasiBulat, gradasiLonjong;
    Sprite gradasiBulatMerah, gradasiBulatHijau, gradasiBulatBiru;
    Sprite pattern;
    LoopEntityModifier colorLoopModifier, lm_1, lm_2, lm_3, colorBWLoopModifier;
	
    //Kumpulan insialisasi dari setting
	final String[] arrGlitter = {"blink.png", "blink2.png", "blink3.png"};
	/**
	 * Indexed by backgroundPattern. Indices 0 and 1 both load pattern1.png, and the default
	 * preference "2" selects pattern2.png.
	 */
	final String[] arrPattern = {"pattern1.png", "pattern1.png", "pattern2.png", "pattern3.png", "pattern4.png", "pattern5.png"};
    
	//Insialisasi partikel
		//array posisi emiter partikel
		final int[] emiterPosition0 = {0, 800, -150, -150};
		final int[] emiterPosition1 = {0, 800, 800, 800};
		final int[] emiterPosition2 = {-150, -150, 0, 800};
		final int[] emiterPosition3 = {800, 800, 0, 800};
		final int[][] emiterPosition = {emiterPosition0, emiterPosition1, emiterPosition2, emiterPosition3};
		
		//gerak/diam(laju)
		final int[] arrAmount1 = {4500, 2250, 1125};
		final int[] arrAmount2 = {3000, 1500, 750};
		final int[] arrAmount3 = {2000, 1000, 500};
		final int[] arrAmount4 = {1333, 666, 333};
		final int[] arrAmount5 = {888, 444, 222};
		/**
		 * Spawn interval tables for moving flowers. The row is the speed index (0..4) and the
		 * column is the amount index (0..2), so faster speeds and larger amount indices give
		 * smaller numbers.
		 */
		final int[][] arrAmountMove = {arrAmount1, arrAmount2, arrAmount3, arrAmount4, arrAmount5};
		
		//diam(muncul/hilang)
		final int[][] arrAmountFade = {arrAmount5, arrAmount5, arrAmount5, arrAmount5, arrAmount5};
		
		/**
		 * Indexed [animationStyle][speed][amount]. Style 0 uses the moving table; styles 1 and 2
		 * use arrAmountFade, whose rows all equal arrAmount5, so speed no longer matters. For
		 * example, [0][2][0] is 2000 and [1][2][0] is 888.
		 */
		final int[][][] arrAmount = {arrAmountMove, arrAmountFade, arrAmountFade};
		
		/**
		 * Velocity ranges for direction 0, indexed by speed 0..4. The Y values are positive, and
		 * direction 0 spawns at y -150, above the scene.
		 */
		final int[] arrSpeedXMin0 = {-5, -10, -20, -30, -35};
		final int[] arrSpeedXMax0 = {5, 10, 20, 30, 35};
		final int[] arrSpeedYMin0 = {10, 60, 110, 160, 260};
		final int[] arrSpeedYMax0 = {30, 80, 130, 180, 280};
		
		/**
		 * Direction 1 spawns at y 800, and its Y values are negative.
		 */
		final int[] arrSpeedXMin1 = {-5, -10, -20, -30, -35};
		final int[] arrSpeedXMax1 = {5, 10, 20, 30, 35};
		final int[] arrSpeedYMin1 = {-10, -60, -110, -160, -260};
		final int[] arrSpeedYMax1 = {-30, -80, -130, -180, -280};
		
		/**
		 * Direction 2 spawns at x -150 with positive X values.
		 */
		final int[] arrSpeedXMin2 = {10, 60, 110, 160, 260};
		final int[] arrSpeedXMax2 = {30, 80, 130, 180, 280};
		final int[] arrSpeedYMin2 = {-5, -10,-20, -30, -35};
		final int[] arrSpeedYMax2 = {5, 10, 20, 30, 35};
		
		/**
		 * Direction 3 spawns at x 800 with negative X values.
		 */
		final int[] arrSpeedXMin3 = {-10, -60, -110, -160, -260};
		final int[] arrSpeedXMax3 = {-30, -80, -130, -180, -280};
		final int[] arrSpeedYMin3 = {-5, -10, -20, -30, -35};
		final int[] arrSpeedYMax3 = {5, 10, 20, 30, 35};
		/**
		 * Grouped as [direction][speed] so a single pair of indices selects all four bounds passed
		 * to setKecepatan.
		 */
		final int[][] arrSpeedXMin = {arrSpeedXMin0, arrSpeedXMin1, arrSpeedXMin2, arrSpeedXMin3};
		final int[][] arrSpeedXMax = {arrSpeedXMax0, arrSpeedXMax1, arrSpeedXMax2, arrSpeedXMax3};
		final int[][] arrSpeedYMin = {arrSpeedYMin0, arrSpeedYMin1, arrSpeedYMin2, arrSpeedYMin3};
		final int[][] arrSpeedYMax = {arrSpeedYMax0, arrSpeedYMax1, arrSpeedYMax2, arrSpeedYMax3};
		
		/**
		 * Random scale range per size index 0..2. For example, index 1 gives scales between 0.35
		 * and 0.65.
		 */
		final float[] arrSizeMin = {0.1f, 0.35f, 0.7f};
		final float[] arrSizeMax = {0.3f, 0.65f, 0.9f};
		
		/**
		 * Rotation speed range per rotationSpeed index 0..2, passed to setRotation together with
		 * the rotation mode.
		 */
		final float[] arrRotationSpeedMin = {0.1f, 0.6f, 1.3f};
		final float[] arrRotationSpeedMax = {0.3f, 0.8f, 1.5f};
		
		/**
		 * arrStepGrow is indexed by growingSpeed (0..3) and arrDuration by the duration preference
		 * (0..3). The preference default "1" selects 100 and 4000.
		 */
		final int[] arrStepGrow = {500, 100, 25, 1200};
		final int[] arrDuration = {1000, 4000, 10000, 60000};
	
	
	//Texture dan Region bunga
	ITextureRegion bunga1Region, bunga2Region, bunga3Region, bunga4Region, bunga5Region;
	/**
	 * One atlas that packs all five flower images; each bungaNRegion points into it.
	 */
	BuildableBitmapTextureAtlas bungaTexture; 
	
	/**
	 * Screen size in pixels, written by loadOrientation and again on every surface change.
	 */
	public static int width, height;
	/**
	 * Scene units per screen pixel on each axis, used to turn touch positions into scene
	 * coordinates.
	 */
	public float scaleX, scaleY;
	
	/**
	 * Static flag set to true at the end of onCreateResources, after the first full application of
	 * preferences.
	 */
	public static boolean started = false;
	
	 @Override
	  public void onSharedPreferenceChanged(SharedPreferences prefs, String pKey) {
	  
		  // The key argument is ignored and every preference is reread on each call. List-style
		  // settings are stored as strings and parsed here, so a non-numeric value throws
		  // NumberFormatException.
		  backgroundColor = Integer.valueOf(prefs.getString("backgroundColor", "6"));				
		  // Settings read into "...Baru" locals are compared with their fields below, so only
		  // changed values reach the scene objects. Settings assigned straight to fields, such as
		  // backgroundColor and the show and glow flags, are reapplied on every call.
		  int glitterStyleBaru = Integer.valueOf(prefs.getString("glitterStyle", "0"));	
		  int backgroundColorModeBaru = Integer.valueOf(prefs.getString("backgroundColorMode", "2"));
		  int backgroundPatternBaru = Integer.valueOf(prefs.getString("backgroundPattern", "2"));
		  int patternColorBaru = Integer.valueOf(prefs.getString("patternColor", "7"));
		  patternOpacity = prefs.getInt("patternOpacity", 50);
		  
		  showGlitter = prefs.getBoolean("showGlitter", true);

		  
		  //partikel
		  showBunga1 = prefs.getBoolean("showBunga1", true);
		  showBunga2 = prefs.getBoolean("showBunga2", true);
		  showBunga3 = prefs.getBoolean("showBunga3", false);
		  showBunga4 = prefs.getBoolean("showBunga4", false);
		  showBunga5 = prefs.getBoolean("showBunga5", false);
		  
		  colorVariationBunga1 = prefs.getBoolean("colorVariationBunga1", true);
		  colorVariationBunga2 = prefs.getBoolean("colorVariationBunga2", true);
		  colorVariationBunga3 = prefs.getBoolean("colorVariationBunga3", false);
		  colorVariationBunga4 = prefs.getBoolean("colorVariationBunga4", false);
		  colorVariationBunga5 = prefs.getBoolean("colorVariationBunga5", false);
		  
		  glowBunga1 = prefs.getBoolean("glowBunga1", false);
		  glowBunga2 = prefs.getBoolean("glowBunga2", false);
		  glowBunga3 = prefs.getBoolean("glowBunga3", false);
		  glowBunga4 = prefs.getBoolean("glowBunga4", false);
		  glowBunga5 = prefs.getBoolean("glowBunga5", false);
		  
		  glowOnlyBunga1 = prefs.getBoolean("glowOnlyBunga1", false);
		  glowOnlyBunga2 = prefs.getBoolean("glowOnlyBunga2", false);
		  glowOnlyBunga3 = prefs.getBoolean("glowOnlyBunga3", false); 
		  glowOnlyBunga4 = prefs.getBoolean("glowOnlyBunga4", false);
		  glowOnlyBunga5 = prefs.getBoolean("glowOnlyBunga5", false);
		  
		  amountBunga1 = Integer.valueOf(prefs.getString("amountBunga1", "0"));
		  amountBunga2 = Integer.valueOf(prefs.getString("amountBunga2", "2"));
		  amountBunga3 = Integer.valueOf(prefs.getString("amountBunga3", "0"));
		  amountBunga4 = Integer.valueOf(prefs.getString("amountBunga4", "0"));
		  amountBunga5 = Integer.valueOf(prefs.getString("amountBunga5", "0"));
		  	 
		  int animationStyleBunga1Baru =  Integer.valueOf(prefs.getString("animationStyleBunga1", "0"));
		  int animationStyleBunga2Baru =  Integer.valueOf(prefs.getString("animationStyleBunga2", "0"));
		  int animationStyleBunga3Baru =  Integer.valueOf(prefs.getString("animationStyleBunga3", "0"));
		  int animationStyleBunga4Baru =  Integer.valueOf(prefs.getString("animationStyleBunga4", "0"));
		  int animationStyleBunga5Baru =  Integer.valueOf(prefs.getString("animationStyleBunga5", "0"));
		  
		  int growingPositionBunga1Baru =  Integer.valueOf(prefs.getString("growingPositionBunga1", "0"));
		  int growingPositionBunga2Baru =  Integer.valueOf(prefs.getString("growingPositionBunga2", "0"));
		  int growingPositionBunga3Baru =  Integer.valueOf(prefs.getString("growingPositionBunga3", "0"));
		  int growingPositionBunga4Baru =  Integer.valueOf(prefs.getString("growingPositionBunga4", "0"));
		  int growingPositionBunga5Baru =  Integer.valueOf(prefs.getString("growingPositionBunga5", "0"));
		  
		  int growingSpeedBunga1Baru =  Integer.valueOf(prefs.getString("growingSpeedBunga1", "1"));
		  int growingSpeedBunga2Baru =  Integer.valueOf(prefs.getString("growingSpeedBunga2", "1"));
		  int growingSpeedBunga3Baru =  Integer.valueOf(prefs.getString("growingSpeedBunga3", "1"));
		  int growingSpeedBunga4Baru =  Integer.valueOf(prefs.getString("growingSpeedBunga4", "1"));
		  int growingSpeedBunga5Baru =  Integer.valueOf(prefs.getString("growingSpeedBunga5", "1"));
		  
		  int durationBunga1Baru =  Integer.valueOf(prefs.getString("durationBunga1", "1"));
		  int durationBunga2Baru =  Integer.valueOf(prefs.getString("durationBunga2", "1"));
		  int durationBunga3Baru =  Integer.valueOf(prefs.getString("durationBunga3", "1"));
		  int durationBunga4Baru =  Integer.valueOf(prefs.getString("durationBunga4", "1"));
		  int durationBunga5Baru =  Integer.valueOf(prefs.getString("durationBunga5", "1"));

		  int colorBunga1Baru =  Integer.valueOf(prefs.getString("colorBunga1", "-1"));
		  int colorBunga2Baru = Integer.valueOf(prefs.getString("colorBunga2", "-1"));
		  int colorBunga3Baru =  Integer.valueOf(prefs.getString("colorBunga3", "-1"));
		  int colorBunga4Baru =  Integer.valueOf(prefs.getString("colorBunga4", "-1"));
		  int colorBunga5Baru =  Integer.valueOf(prefs.getString("colorBunga5", "-1"));
		  
		  int directionBunga1Baru =  Integer.valueOf(prefs.getString("directionBunga1", "0"));
		  int directionBunga2Baru =  Integer.valueOf(prefs.getString("directionBunga2", "0"));
		  int directionBunga3Baru =  Integer.valueOf(prefs.getString("directionBunga3", "0"));
		  int directionBunga4Baru =  Integer.valueOf(prefs.getString("directionBunga4", "0"));
		  int directionBunga5Baru =  Integer.valueOf(prefs.getString("directionBunga5", "0"));
		  
		  int speedBunga1Baru =  Integer.valueOf(prefs.getString("speedBunga1", "2"));
		  int speedBunga2Baru =  Integer.valueOf(prefs.getString("speedBunga2", "3"));
		  int speedBunga3Baru =  Integer.valueOf(prefs.getString("speedBunga3", "2"));
		  int speedBunga4Baru =  Integer.valueOf(prefs.getString("speedBunga4", "2"));
		  int speedBunga5Baru =  Integer.valueOf(prefs.getString("speedBunga5", "2"));

		  // Alpha values are stored as int percentages and widened to float here to match the
		  // alphaBunga fields.
		  float alphaBunga1Baru = prefs.getInt("alphaBunga1", 100);
		  float alphaBunga2Baru = prefs.getInt("alphaBunga2", 100);
		  float alphaBunga3Baru = prefs.getInt("alphaBunga3", 80);
		  float alphaBunga4Baru = prefs.getInt("alphaBunga4", 80);
		  float alphaBunga5Baru = prefs.getInt("alphaBunga5", 80);
		  
		  int sizeBunga1Baru = Integer.valueOf(prefs.getString("sizeBunga1", "0"));
		  int sizeBunga2Baru =  Integer.valueOf(prefs.getString("sizeBunga2", "0"));
		  int sizeBunga3Baru = Integer.valueOf(prefs.getString("sizeBunga3", "1"));
		  int sizeBunga4Baru = Integer.valueOf(prefs.getString("sizeBunga4", "1"));
		  int sizeBunga5Baru = Integer.valueOf(prefs.getString("sizeBunga5", "1"));
		  
		  int rotationModeBunga1Baru = Integer.valueOf(prefs.getString("rotationModeBunga1", "0"));
		  int rotationModeBunga2Baru =  Integer.valueOf(prefs.getString("rotationModeBunga2", "0"));
		  int rotationModeBunga3Baru =  Integer.valueOf(prefs.getString("rotationModeBunga3", "0"));
		  int rotationModeBunga4Baru =  Integer.valueOf(prefs.getString("rotationModeBunga4", "0"));
		  int rotationModeBunga5Baru =  Integer.valueOf(prefs.getString("rotationModeBunga5", "0"));
		  
		  int rotationSpeedBunga1Baru = Integer.valueOf(prefs.getString("rotationSpeedBunga1", "1"));
		  int rotationSpeedBunga2Baru =  Integer.valueOf(prefs.getString("rotationSpeedBunga2", "2"));
		  int rotationSpeedBunga3Baru =  Integer.valueOf(prefs.getString("rotationSpeedBunga3", "1"));
		  int rotationSpeedBunga4Baru =  Integer.valueOf(prefs.getString("rotationSpeedBunga4", "1"));
		  int rotationSpeedBunga5Baru =  Integer.valueOf(prefs.getString("rotationSpeedBunga5", "1"));

		  // The apply branch dereferences scene, every background sprite, the textures and all
		  // five SistemPartikel objects. That is only possible once onCreateResources has set
		  // assetsCreated.
		  if (assetsCreated)
		  {
			  //Background
			  scene.setBackground(new Background(Warna.background[backgroundColor]));	  
			  if (backgroundColor == 0 || backgroundColor == 4)
			  {
				  // Background colours 0 and 4 use GL_ONE as the source blend factor for the three
				  // aurora circles. All other backgrounds use GL_SRC_ALPHA. The destination factor
				  // stays GL_ONE, so the circles add light onto what is below in both cases.
				  gradasiBulatMerah.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
				  gradasiBulatHijau.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
				  gradasiBulatBiru.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
			  }
			  else
			  {
				  gradasiBulatMerah.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
				  gradasiBulatHijau.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
				  gradasiBulatBiru.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			  }
			  
			  //Pengaturan
			  if (glitterStyleBaru != glitterStyle)
			  {
				  // The field is updated before the reload, so the next call sees no change.
				  // Clearing the atlas sources and loading again puts the new image into the same
				  // 25 x 25 atlas at 0,0.
				  glitterStyle = glitterStyleBaru;
				  blinkTexture.clearTextureAtlasSources();
				  blinkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blinkTexture, this, arrGlitter[glitterStyleBaru], 0, 0);
				  blinkTexture.load();
			  }
			  
			  if (backgroundColorModeBaru != backgroundColorMode)
			  {				  
				  // This reads the old mode before the field is overwritten. The aurora loops are
				  // detached only when leaving mode 3, so other modes don't leave the circles
				  // cycling colour.
				  if (backgroundColorMode == 3)
				  {
					  gradasiBulatMerah.unregisterEntityModifier(lm_1);
					  gradasiBulatHijau.unregisterEntityModifier(lm_2);
					  gradasiBulatBiru.unregisterEntityModifier(lm_3);
				  }
				  
				  backgroundColorMode = backgroundColorModeBaru;
				  // Mode 0 hides both gradients and the aurora. Mode 1 uses a light bottom
				  // gradient with a dark circle, mode 2 a dark bottom gradient with a light
				  // circle, and any other value shows the animated aurora.
				  if (backgroundColorMode == 0)
				  {
					  gradasiBawah.setAlpha(0);
					  gradasiBulat.setAlpha(0);
					  aurora.setVisible(false);
				  }
				  else if (backgroundColorMode == 1)
				  {
					  // setColor with a Color carrying alpha also restores the opacity that mode 0
					  // set to zero, so switching from mode 0 to 1 makes the gradients visible
					  // again.
					  gradasiBawah.setColor(new Color(1, 1, 1, 0.35f));
					  gradasiBulat.setColor(new Color(0, 0, 0, 0.15f));
					  aurora.setVisible(false);
				  }				  
				  else if (backgroundColorMode == 2)
				  {
					  gradasiBawah.setColor(new Color(0, 0, 0, 0.5f));
					  gradasiBulat.setColor(new Color(1, 1, 1, 0.1f));
					  aurora.setVisible(false);
				  }				  
				  else
				  {
					  gradasiBawah.setAlpha(0);
					  gradasiBulat.setAlpha(0);
					  gradasiBulatMerah.registerEntityModifier(lm_1);
					  gradasiBulatHijau.registerEntityModifier(lm_2);
					  gradasiBulatBiru.registerEntityModifier(lm_3);
					  aurora.setVisible(true);
				  }
			  }
			  
			  if (backgroundPattern != backgroundPatternBaru)
			  {
				  // The pattern index is copied into the static Koordinat.currentPattern so code
				  // outside this class sees the new selection, and the 800 x 800 pattern atlas is
				  // refilled with the chosen file.
				  backgroundPattern = backgroundPatternBaru;
				  Koordinat.currentPattern = backgroundPattern;
				  patternTexture.clearTextureAtlasSources();
				  patternRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(patternTexture, this, arrPattern[backgroundPattern], 0, 0);
				  patternTexture.load();
				  // For each emitter whose jenisPosisi is 1, the corresponding system's current
				  // spawn is ended once the pattern image has been swapped.
				  if (emiterPartikel1.jenisPosisi == 1)
					 partikelBunga1.endCurrentSpawn();
				  if (emiterPartikel2.jenisPosisi == 1)
					 partikelBunga2.endCurrentSpawn();
				  if (emiterPartikel3.jenisPosisi == 1)
					 partikelBunga3.endCurrentSpawn();
				  if (emiterPartikel4.jenisPosisi == 1)
					 partikelBunga4.endCurrentSpawn();
				  if (emiterPartikel5.jenisPosisi == 1)
					 partikelBunga5.endCurrentSpawn();
			  }
			  
			  if (patternColor != patternColorBaru)
			  {
				  // The loop matching the old colour value is unregistered first, because the
				  // branch tests patternColor before reassigning it. A value of -2 uses the
				  // black-and-white loop, -1 the rainbow loop, and any other value is a fixed
				  // Warna.background colour.
				  if (patternColor == -2)
					  pattern.unregisterEntityModifier(colorBWLoopModifier);
				  else if (patternColor == -1)
					  pattern.unregisterEntityModifier(colorLoopModifier);
				  patternColor = patternColorBaru;
				  if (patternColor == -2)
					  pattern.registerEntityModifier(colorBWLoopModifier);
				  else if (patternColor == -1)
					  pattern.registerEntityModifier(colorLoopModifier);
				  else
					  pattern.setColor(Warna.background[patternColor]);
			  }
			  
			  // Opacity is reapplied on every call, after any colour change, so a fixed setColor
			  // cannot leave a stale alpha. A value of 50 becomes 0.5.
			  pattern.setAlpha(patternOpacity/100.0f);
			  
			  
			  
			  // Enable, colour-variation, glow and glow-only flags are pushed on every call
			  // whether or not they changed.
			  partikelBunga1.setEnable(showBunga1);
			  partikelBunga2.setEnable(showBunga2);
			  partikelBunga3.setEnable(showBunga3);
			  partikelBunga4.setEnable(showBunga4);
			  partikelBunga5.setEnable(showBunga5);
			  
			  partikelBunga1.setColorVariation(colorVariationBunga1);
			  partikelBunga2.setColorVariation(colorVariationBunga2);
			  partikelBunga3.setColorVariation(colorVariationBunga3);
			  partikelBunga4.setColorVariation(colorVariationBunga4);
			  partikelBunga5.setColorVariation(colorVariationBunga5);
			  
			  partikelBunga1.setGlow(glowBunga1);
			  partikelBunga2.setGlow(glowBunga2);
			  partikelBunga3.setGlow(glowBunga3);
			  partikelBunga4.setGlow(glowBunga4);
			  partikelBunga5.setGlow(glowBunga5);
			   
			  // Scratch bounds reused by the five growing-position blocks below.
			  float x1, x2, y1, y2;
			  // Only a changed animation style is forwarded, and the field is updated first so the
			  // same value is not resent next time.
			  if (animationStyleBunga1 != animationStyleBunga1Baru)
			  {
				  animationStyleBunga1 = animationStyleBunga1Baru;
				  partikelBunga1.setAnimationStyle(animationStyleBunga1);
			  }
			  if (animationStyleBunga2 != animationStyleBunga2Baru)
			  {
				  animationStyleBunga2 = animationStyleBunga2Baru;
				  partikelBunga2.setAnimationStyle(animationStyleBunga2);
			  }
			  if (animationStyleBunga3 != animationStyleBunga3Baru)
			  {
				  animationStyleBunga3 = animationStyleBunga3Baru;
				  partikelBunga3.setAnimationStyle(animationStyleBunga3);
			  }
			  if (animationStyleBunga4 != animationStyleBunga4Baru)
			  {
				  animationStyleBunga4 = animationStyleBunga4Baru;
				  partikelBunga4.setAnimationStyle(animationStyleBunga4);
			  }
			  if (animationStyleBunga5 != animationStyleBunga5Baru)
			  {
				  animationStyleBunga5 = animationStyleBunga5Baru;
				  partikelBunga5.setAnimationStyle(animationStyleBunga5);
			  }
			  if (growingPositionBunga1 != growingPositionBunga1Baru)
			  {
				  growingPositionBunga1 = growingPositionBunga1Baru;
				  // The new direction read in this call is used here because the directionBunga
				  // fields are only updated later, in the speed/direction block. This way a new
				  // emitter gets the right edge even when both settings change together.
				  x1 = emiterPosition[directionBunga1Baru][0];
				  x2 = emiterPosition[directionBunga1Baru][1];
				  y1 = emiterPosition[directionBunga1Baru][2];
				  y2 = emiterPosition[directionBunga1Baru][3];
				  // Emitter types by value: 0 is the plain EmiterPartikel, 1 the pattern variant,
				  // 2 and 3 CircleFill with last argument 1 or 0, 4 and 5 Stripe with true or
				  // false, 6 Frame tied to zoomCamera, 7 Koordinat with the heart tables, 8
				  // CircleOutline and 9 Koordinat with the wave tables. Any other value installs
				  // nothing new.
				  if (growingPositionBunga1 == 0)
				  		partikelBunga1.setEmiter(new EmiterPartikel(x1, x2, y1, y2));
				  else if (growingPositionBunga1 == 1)
				  		partikelBunga1.setEmiter(new EmiterPartikelPattern(x1, x2, y1, y2));
				  else if (growingPositionBunga1 == 2)
						partikelBunga1.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 1));	
				  else if (growingPositionBunga1 == 3)
						partikelBunga1.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 0));
				  else if (growingPositionBunga1 == 4)
				  		partikelBunga1.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, true));		
				  else if (growingPositionBunga1 == 5)
				  		partikelBunga1.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, false));
				  else if (growingPositionBunga1 == 6)
						partikelBunga1.setEmiter(new EmiterPartikelFrame(x1, x2, y1, y2, zoomCamera));
				  else if (growingPositionBunga1 == 7)
						partikelBunga1.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.heart_x,  Koordinat.heart_y, 2, 0));
				  else if (growingPositionBunga1 == 8)
						partikelBunga1.setEmiter(new EmiterPartikelCircleOutline(x1, x2, y1, y2));
				  else if (growingPositionBunga1 == 9)
					  	partikelBunga1.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.wave_x,  Koordinat.wave_y, 1, 1));
				  // The current spawn is ended after the swap. This runs even when the value
				  // matched none of the branches above.
				  partikelBunga1.endCurrentSpawn();
			  }
			  if (growingPositionBunga2 != growingPositionBunga2Baru)
			  {
				  growingPositionBunga2 = growingPositionBunga2Baru;
				  x1 = emiterPosition[directionBunga2Baru][0];
				  x2 = emiterPosition[directionBunga2Baru][1];
				  y1 = emiterPosition[directionBunga2Baru][2];
				  y2 = emiterPosition[directionBunga2Baru][3];
				  // Same 0..9 mapping as the first flower, applied to the second system.
				  if (growingPositionBunga2 == 0)
				  		partikelBunga2.setEmiter(new EmiterPartikel(x1, x2, y1, y2));
				  else if (growingPositionBunga2 == 1)
				  		partikelBunga2.setEmiter(new EmiterPartikelPattern(x1, x2, y1, y2));
				  else if (growingPositionBunga2 == 2)
					  	partikelBunga2.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 1));		
				  else if (growingPositionBunga2 == 3)
					  	partikelBunga2.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 0));
				  else if (growingPositionBunga2 == 4)
				  		partikelBunga2.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, true));	
				  else if (growingPositionBunga2 == 5)
				  		partikelBunga2.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, false));
				  else if (growingPositionBunga2 == 6)
				  		partikelBunga2.setEmiter(new EmiterPartikelFrame(x1, x2, y1, y2, zoomCamera));
				  else if (growingPositionBunga2 == 7)
				  		partikelBunga2.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.heart_x,  Koordinat.heart_y, 2, 0));
				  else if (growingPositionBunga2 == 8)
				  		partikelBunga2.setEmiter(new EmiterPartikelCircleOutline(x1, x2, y1, y2));
				  else if (growingPositionBunga2 == 9)
					  	partikelBunga2.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.wave_x,  Koordinat.wave_y, 1, 1));
				  partikelBunga2.endCurrentSpawn();
			  }
			  if (growingPositionBunga3 != growingPositionBunga3Baru)
			  {
				  growingPositionBunga3 = growingPositionBunga3Baru;
				  x1 = emiterPosition[directionBunga3Baru][0];
				  x2 = emiterPosition[directionBunga3Baru][1];
				  y1 = emiterPosition[directionBunga3Baru][2];
				  y2 = emiterPosition[directionBunga3Baru][3];
				  // Same 0..9 mapping, applied to the third system.
				  if (growingPositionBunga3 == 0)
					  	partikelBunga3.setEmiter(new EmiterPartikel(x1, x2, y1, y2));
				  else if (growingPositionBunga3 == 1)
					  	partikelBunga3.setEmiter(new EmiterPartikelPattern(x1, x2, y1, y2));
				  else if (growingPositionBunga3 == 2)
					  	partikelBunga3.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 1));		
				  else if (growingPositionBunga3 == 3)
					  	partikelBunga3.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 0));
				  else if (growingPositionBunga3 == 4)
					  	partikelBunga3.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, true));		
				  else if (growingPositionBunga3 == 5)
					  	partikelBunga3.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, false));
				  else if (growingPositionBunga3 == 6)
				  		partikelBunga3.setEmiter(new EmiterPartikelFrame(x1, x2, y1, y2, zoomCamera));
				  else if (growingPositionBunga3 == 7)
						partikelBunga3.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.heart_x,  Koordinat.heart_y, 2, 0));
				  else if (growingPositionBunga3 == 8)
					  	partikelBunga3.setEmiter(new EmiterPartikelCircleOutline(x1, x2, y1, y2));
				  else if (growingPositionBunga3 == 9)
					  	partikelBunga3.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.wave_x,  Koordinat.wave_y, 1, 1));
				  partikelBunga3.endCurrentSpawn();
			  }
			  if (growingPositionBunga4 != growingPositionBunga4Baru)
			  {
				  growingPositionBunga4 = growingPositionBunga4Baru;
				  x1 = emiterPosition[directionBunga4Baru][0];
				  x2 = emiterPosition[directionBunga4Baru][1];
				  y1 = emiterPosition[directionBunga4Baru][2];
				  y2 = emiterPosition[directionBunga4Baru][3];
				  // Same 0..9 mapping, applied to the fourth system.
				  if (growingPositionBunga4 == 0)
				  		partikelBunga4.setEmiter(new EmiterPartikel(x1, x2, y1, y2));
				  else if (growingPositionBunga4 == 1)
				  		partikelBunga4.setEmiter(new EmiterPartikelPattern(x1, x2, y1, y2));
				  else if (growingPositionBunga4 == 2)
					  	partikelBunga4.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 1));		
				  else if (growingPositionBunga4 == 3)
					  	partikelBunga4.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 0));
				  else if (growingPositionBunga4 == 4)
				  		partikelBunga4.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, true));		
				  else if (growingPositionBunga4 == 5)
					  	partikelBunga4.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, false));
				  else if (growingPositionBunga4 == 6)
					  	partikelBunga4.setEmiter(new EmiterPartikelFrame(x1, x2, y1, y2, zoomCamera));
				  else if (growingPositionBunga4 == 7)
						partikelBunga4.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.heart_x,  Koordinat.heart_y, 2, 0));
				  else if (growingPositionBunga4 == 8)
					  	partikelBunga4.setEmiter(new EmiterPartikelCircleOutline(x1, x2, y1, y2));
				  else if (growingPositionBunga4 == 9)
						partikelBunga4.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.wave_x,  Koordinat.wave_y, 1, 1));
				  partikelBunga4.endCurrentSpawn();
			  }
			  if (growingPositionBunga5 != growingPositionBunga5Baru)
			  {
				  growingPositionBunga5 = growingPositionBunga5Baru;
				  x1 = emiterPosition[directionBunga5Baru][0];
				  x2 = emiterPosition[directionBunga5Baru][1];
				  y1 = emiterPosition[directionBunga5Baru][2];
				  y2 = emiterPosition[directionBunga5Baru][3];
				  // Same 0..9 mapping, applied to the fifth system.
				  if (growingPositionBunga5 == 0)
				  		partikelBunga5.setEmiter(new EmiterPartikel(x1, x2, y1, y2));
				  else if (growingPositionBunga5 == 1)
				  		partikelBunga5.setEmiter(new EmiterPartikelPattern(x1, x2, y1, y2));
				  else if (growingPositionBunga5 == 2)
					  	partikelBunga5.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 1));		
				  else if (growingPositionBunga5 == 3)
					  	partikelBunga5.setEmiter(new EmiterPartikelCircleFill(x1, x2, y1, y2, 0));
				  else if (growingPositionBunga5 == 4)
				  		partikelBunga5.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, true));	
				  else if (growingPositionBunga5 == 5)
				  		partikelBunga5.setEmiter(new EmiterPartikelStripe(x1, x2, y1, y2, false));				  	
				  else if (growingPositionBunga5 == 6)
					  	partikelBunga5.setEmiter(new EmiterPartikelFrame(x1, x2, y1, y2, zoomCamera));
				  else if (growingPositionBunga5 == 7)
						partikelBunga5.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.heart_x,  Koordinat.heart_y, 2, 0));
				  else if (growingPositionBunga5 == 8)
						partikelBunga5.setEmiter(new EmiterPartikelCircleOutline(x1, x2, y1, y2));
				  else if (growingPositionBunga5 == 9)
						partikelBunga5.setEmiter(new EmiterPartikelKoordinat(x1, x2, y1, y2, Koordinat.wave_x,  Koordinat.wave_y, 1, 1));
				  partikelBunga5.endCurrentSpawn();
			  }
			  
			  // The index goes through arrStepGrow, so the default "1" sends 100 and index 3 sends
			  // 1200. The field starts at 0 and the pre-asset branch does not store this setting,
			  // so the first call after assets exist always sends the default.
			  if (growingSpeedBunga1 != growingSpeedBunga1Baru)
			  {
				  growingSpeedBunga1 = growingSpeedBunga1Baru;
				  partikelBunga1.setGrowingSpeed(arrStepGrow[growingSpeedBunga1]);
			  }
			  if (growingSpeedBunga2 != growingSpeedBunga2Baru)
			  {
				  growingSpeedBunga2 = growingSpeedBunga2Baru;
				  partikelBunga2.setGrowingSpeed(arrStepGrow[growingSpeedBunga2]);
			  }
			  if (growingSpeedBunga3 != growingSpeedBunga3Baru)
			  {
				  growingSpeedBunga3 = growingSpeedBunga3Baru;
				  partikelBunga3.setGrowingSpeed(arrStepGrow[growingSpeedBunga3]);
			  }
			  if (growingSpeedBunga4 != growingSpeedBunga4Baru)
			  {
				  growingSpeedBunga4 = growingSpeedBunga4Baru;
				  partikelBunga4.setGrowingSpeed(arrStepGrow[growingSpeedBunga4]);
			  }
			  if (growingSpeedBunga5 != growingSpeedBunga5Baru)
			  {
				  growingSpeedBunga5 = growingSpeedBunga5Baru;
				  partikelBunga5.setGrowingSpeed(arrStepGrow[growingSpeedBunga5]);
			  }

			  // Duration is sent on every call. An index outside 0..3 throws
			  // ArrayIndexOutOfBoundsException.
			  partikelBunga1.setDuration(arrDuration[durationBunga1Baru]);
			  partikelBunga2.setDuration(arrDuration[durationBunga2Baru]);
			  partikelBunga3.setDuration(arrDuration[durationBunga3Baru]);
			  partikelBunga4.setDuration(arrDuration[durationBunga4Baru]);
			  partikelBunga5.setDuration(arrDuration[durationBunga5Baru]);

			  // The interval is recomputed on every call from three indices. For example,
			  // animation style 0, speed "2" and amount "0" give arrAmount[0][2][0] = 2000, while
			  // style 1 with the same speed and amount gives 888.
			  partikelBunga1.intervalSpawn = arrAmount[animationStyleBunga1Baru][speedBunga1Baru][amountBunga1];
			  partikelBunga2.intervalSpawn = arrAmount[animationStyleBunga2Baru][speedBunga2Baru][amountBunga2];
			  partikelBunga3.intervalSpawn = arrAmount[animationStyleBunga3Baru][speedBunga3Baru][amountBunga3];
			  partikelBunga4.intervalSpawn = arrAmount[animationStyleBunga4Baru][speedBunga4Baru][amountBunga4];
			  partikelBunga5.intervalSpawn = arrAmount[animationStyleBunga5Baru][speedBunga5Baru][amountBunga5];
			  
			  // Colour -1 is the default preference value. It is passed on unchanged for
			  // SistemPartikel to interpret.
			  if (colorBunga1 != colorBunga1Baru)
			  {
				  colorBunga1 = colorBunga1Baru;
				  partikelBunga1.setColor(colorBunga1);
			  }
			  if (colorBunga2 != colorBunga2Baru)
			  {
				  colorBunga2 = colorBunga2Baru;
				  partikelBunga2.setColor(colorBunga2);
			  }
			  if (colorBunga3 != colorBunga3Baru)
			  {
				  colorBunga3 = colorBunga3Baru;
				  partikelBunga3.setColor(colorBunga3);
			  }
			  if (colorBunga4 != colorBunga4Baru)
			  {
				  colorBunga4 = colorBunga4Baru;
				  partikelBunga4.setColor(colorBunga4);
			  }
			  if (colorBunga5 != colorBunga5Baru)
			  {
				  colorBunga5 = colorBunga5Baru;
				  partikelBunga5.setColor(colorBunga5);
			  }
			  
			  partikelBunga1.setGlowOnly(glowOnlyBunga1);
			  partikelBunga2.setGlowOnly(glowOnlyBunga2);
			  partikelBunga3.setGlowOnly(glowOnlyBunga3);
			  partikelBunga4.setGlowOnly(glowOnlyBunga4);
			  partikelBunga5.setGlowOnly(glowOnlyBunga5);
			  
			  // Speed and direction are applied together because the velocity table is indexed by
			  // both.
			  if (speedBunga1 != speedBunga1Baru || directionBunga1 != directionBunga1Baru)
			  {
				  speedBunga1 = speedBunga1Baru;
				  directionBunga1 = directionBunga1Baru;
				  // This resets the bounds of the emitter reached through the system's
				  // emiterPartikel field to the row for the new direction.
				  partikelBunga1.emiterPartikel.reset(emiterPosition[directionBunga1][0], emiterPosition[directionBunga1][1], emiterPosition[directionBunga1][2], emiterPosition[directionBunga1][3]);
				  // For example, direction 1 (the bottom edge, y 800) at speed 3 gives X from -30
				  // to 30 and Y min -160, Y max -180.
				  partikelBunga1.setKecepatan(arrSpeedXMin[directionBunga1][speedBunga1], arrSpeedXMax[directionBunga1][speedBunga1], 
						  arrSpeedYMin[directionBunga1][speedBunga1], arrSpeedYMax[directionBunga1][speedBunga1]);
			  }
			  
			  if (speedBunga2 != speedBunga2Baru || directionBunga2 != directionBunga2Baru)
			  {
				  speedBunga2 = speedBunga2Baru;
				  directionBunga2 = directionBunga2Baru;
				  partikelBunga2.emiterPartikel.reset (emiterPosition[directionBunga2][0], emiterPosition[directionBunga2][1], emiterPosition[directionBunga2][2], emiterPosition[directionBunga2][3]);
				  partikelBunga2.setKecepatan(arrSpeedXMin[directionBunga2][speedBunga2], arrSpeedXMax[directionBunga2][speedBunga2], 
						  arrSpeedYMin[directionBunga2][speedBunga2], arrSpeedYMax[directionBunga2][speedBunga2]);
			  }
			  
			  if (speedBunga3 != speedBunga3Baru || directionBunga3 != directionBunga3Baru)
			  {
				  speedBunga3 = speedBunga3Baru;
				  directionBunga3 = directionBunga3Baru;
				  partikelBunga3.emiterPartikel.reset (emiterPosition[directionBunga3][0], emiterPosition[directionBunga3][1], emiterPosition[directionBunga3][2], emiterPosition[directionBunga3][3]);
				  partikelBunga3.setKecepatan(arrSpeedXMin[directionBunga3][speedBunga3], arrSpeedXMax[directionBunga3][speedBunga3], 
						  arrSpeedYMin[directionBunga3][speedBunga3], arrSpeedYMax[directionBunga3][speedBunga3]);
			  }
			  
			  if (speedBunga4 != speedBunga4Baru || directionBunga4 != directionBunga4Baru)
			  {
				  speedBunga4 = speedBunga4Baru;
				  directionBunga4 = directionBunga4Baru;
				  partikelBunga4.emiterPartikel.reset (emiterPosition[directionBunga4][0], emiterPosition[directionBunga4][1], emiterPosition[directionBunga4][2], emiterPosition[directionBunga4][3]);				  
				  partikelBunga4.setKecepatan(arrSpeedXMin[directionBunga4][speedBunga4], arrSpeedXMax[directionBunga4][speedBunga4], 
						  arrSpeedYMin[directionBunga4][speedBunga4], arrSpeedYMax[directionBunga4][speedBunga4]);
			  }
			  
			  if (speedBunga5 != speedBunga5Baru || directionBunga5 != directionBunga5Baru)
			  {
				  speedBunga5 = speedBunga5Baru;
				  directionBunga5 = directionBunga5Baru;
				  partikelBunga5.emiterPartikel.reset (emiterPosition[directionBunga5][0], emiterPosition[directionBunga5][1], emiterPosition[directionBunga5][2], emiterPosition[directionBunga5][3]);
				  partikelBunga5.setKecepatan(arrSpeedXMin[directionBunga5][speedBunga5], arrSpeedXMax[directionBunga5][speedBunga5], 
						  arrSpeedYMin[directionBunga5][speedBunga5], arrSpeedYMax[directionBunga5][speedBunga5]);
			  }
			 
			  // Both arguments receive the same fraction, so a setting of 80 sends 0.8, 0.8.
			  if (alphaBunga1 != alphaBunga1Baru)
			  {				  
				  alphaBunga1 = alphaBunga1Baru;
				  partikelBunga1.setAlpha(alphaBunga1/100.0f, alphaBunga1/100.0f);
			  }
			  if (alphaBunga2 != alphaBunga2Baru)
			  {
				  alphaBunga2 = alphaBunga2Baru;
				  partikelBunga2.setAlpha(alphaBunga2/100.0f, alphaBunga2/100.0f);
			  }
			  if (alphaBunga3 != alphaBunga3Baru)
			  {
				  alphaBunga3 = alphaBunga3Baru;
				  partikelBunga3.setAlpha(alphaBunga3/100.0f, alphaBunga3/100.0f);
			  }
			  if (alphaBunga4 != alphaBunga4Baru)
			  {
				  alphaBunga4 = alphaBunga4Baru;
				  partikelBunga4.setAlpha(alphaBunga4/100.0f, alphaBunga4/100.0f);
			  }
			  if (alphaBunga5 != alphaBunga5Baru)
			  {
				  alphaBunga5 = alphaBunga5Baru;
				  partikelBunga5.setAlpha(alphaBunga5/100.0f, alphaBunga5/100.0f);
			  }
			  
			  // Size index 0 sends the scale range 0.1..0.3, and index 2 sends 0.7..0.9.
			  if (sizeBunga1 != sizeBunga1Baru)
			  {				  
				  sizeBunga1 = sizeBunga1Baru;
				  partikelBunga1.setScale(arrSizeMin[sizeBunga1], arrSizeMax[sizeBunga1]);
			  }
			  if (sizeBunga2 != sizeBunga2Baru)
			  {
				  sizeBunga2 = sizeBunga2Baru;
				  partikelBunga2.setScale(arrSizeMin[sizeBunga2], arrSizeMax[sizeBunga2]);
			  }
			  if (sizeBunga3 != sizeBunga3Baru)
			  {
				  sizeBunga3 = sizeBunga3Baru;
				  partikelBunga3.setScale(arrSizeMin[sizeBunga3], arrSizeMax[sizeBunga3]);
			  }
			  if (sizeBunga4 != sizeBunga4Baru)
			  {
				  sizeBunga4 = sizeBunga4Baru;
				  partikelBunga4.setScale(arrSizeMin[sizeBunga4], arrSizeMax[sizeBunga4]);
			  }
			  if (sizeBunga5 != sizeBunga5Baru)
			  {
				  sizeBunga5 = sizeBunga5Baru;
				  partikelBunga5.setScale(arrSizeMin[sizeBunga5], arrSizeMax[sizeBunga5]);
			  }
			  
			  // Mode and speed are sent together, so a change in either one resends both, with the
			  // speed turned into a min/max pair from the rotation tables.
			  if (rotationModeBunga1 != rotationModeBunga1Baru || rotationSpeedBunga1 != rotationSpeedBunga1Baru)
			  {
				  rotationModeBunga1 = rotationModeBunga1Baru;
				  rotationSpeedBunga1 = rotationSpeedBunga1Baru;
				  partikelBunga1.setRotation(rotationModeBunga1, arrRotationSpeedMin[rotationSpeedBunga1], arrRotationSpeedMax[rotationSpeedBunga1]);
			  }			  
			  if (rotationModeBunga2 != rotationModeBunga2Baru || rotationSpeedBunga2 != rotationSpeedBunga2Baru)
			  {		  
				  rotationModeBunga2 = rotationModeBunga2Baru;
				  rotationSpeedBunga2 = rotationSpeedBunga2Baru;
				  partikelBunga2.setRotation(rotationModeBunga2, arrRotationSpeedMin[rotationSpeedBunga2], arrRotationSpeedMax[rotationSpeedBunga2]);
			  }	  
			  if (rotationModeBunga3 != rotationModeBunga3Baru || rotationSpeedBunga3 != rotationSpeedBunga3Baru)
			  {
				  rotationModeBunga3 = rotationModeBunga3Baru;
				  rotationSpeedBunga3 = rotationSpeedBunga3Baru;
				  partikelBunga3.setRotation(rotationModeBunga3, arrRotationSpeedMin[rotationSpeedBunga3], arrRotationSpeedMax[rotationSpeedBunga3]);
			  }		  
			  if (rotationModeBunga4 != rotationModeBunga4Baru || rotationSpeedBunga4 != rotationSpeedBunga4Baru)
			  {
				  rotationModeBunga4 = rotationModeBunga4Baru;
				  rotationSpeedBunga4 = rotationSpeedBunga4Baru;
				  partikelBunga4.setRotation(rotationModeBunga4, arrRotationSpeedMin[rotationSpeedBunga4], arrRotationSpeedMax[rotationSpeedBunga4]);
			  }
			  if (rotationModeBunga5 != rotationModeBunga5Baru || rotationSpeedBunga5 != rotationSpeedBunga5Baru)
			  {
				  rotationModeBunga5 = rotationModeBunga5Baru;
				  rotationSpeedBunga5 = rotationSpeedBunga5Baru;
				  partikelBunga5.setRotation(rotationModeBunga5, arrRotationSpeedMin[rotationSpeedBunga5], arrRotationSpeedMax[rotationSpeedBunga5]);
			  }
		  }
		  else		  
		  {		
			  //Pengaturan
			  backgroundColorMode = backgroundColorModeBaru;
			  // Before assets exist only the values below are stored, for onCreateResources to
			  // build from. Glitter style, animation style, growing position and growing speed
			  // stay at their field defaults, so the call made after assetsCreated becomes true
			  // treats any non-zero preference for them as a change.
			  backgroundPattern = backgroundPatternBaru;
			  Koordinat.currentPattern = backgroundPattern;
			  patternColor = patternColorBaru;
			  			  
			  //partikel
			  colorBunga1 = colorBunga1Baru; 
			  colorBunga2 = colorBunga2Baru;
			  colorBunga3 = colorBunga3Baru;
			  colorBunga4 = colorBunga4Baru;
			  colorBunga5 = colorBunga5Baru;
			  directionBunga1 = directionBunga1Baru;
			  directionBunga2 = directionBunga2Baru;
			  directionBunga3 = directionBunga3Baru;
			  directionBunga4 = directionBunga4Baru;
			  directionBunga5 = directionBunga5Baru;
			  speedBunga1 = speedBunga1Baru;
			  speedBunga2 = speedBunga2Baru;
			  speedBunga3 = speedBunga3Baru;
			  speedBunga4 = speedBunga4Baru;
			  speedBunga5 = speedBunga5Baru;
			  alphaBunga1 = alphaBunga1Baru;
			  alphaBunga2 = alphaBunga2Baru;
			  alphaBunga3 = alphaBunga3Baru;
			  alphaBunga4 = alphaBunga4Baru;
			  alphaBunga5 = alphaBunga5Baru;
			  sizeBunga1 = sizeBunga1Baru;
			  sizeBunga2 = sizeBunga2Baru;
			  sizeBunga3 = sizeBunga3Baru;
			  sizeBunga4 = sizeBunga4Baru;
			  sizeBunga5 = sizeBunga5Baru;
			  rotationModeBunga1 = rotationModeBunga1Baru;
			  rotationModeBunga2 = rotationModeBunga2Baru;
			  rotationModeBunga3 = rotationModeBunga3Baru;
			  rotationModeBunga4 = rotationModeBunga4Baru;
			  rotationModeBunga5 = rotationModeBunga5Baru;
			  rotationSpeedBunga1 = rotationSpeedBunga1Baru;
			  rotationSpeedBunga2 = rotationSpeedBunga2Baru;
			  rotationSpeedBunga3 = rotationSpeedBunga3Baru;
			  rotationSpeedBunga4 = rotationSpeedBunga4Baru;
			  rotationSpeedBunga5 = rotationSpeedBunga5Baru;
		  }
	  
	  }  
	  
	  /**
	   * Sets the camera to the portrait or landscape window of the 800 x 800 scene from the
	   * display metrics, then derives the touch scale factors.
	   */
	  public void loadOrientation()
	  {
		  height = this.getResources().getDisplayMetrics().heightPixels;
		  width = this.getResources().getDisplayMetrics().widthPixels;

		  
		  // A square display fails this test and is treated as landscape.
		  if (height > width)
		  {
			  // This shows a 480 x 800 window centred horizontally: (800 - 480) / 2 = 160, so x
			  // runs from 160 to 640.
			  zoomCamera.set(160,0,640,800);
			  isLandscape = false;
		  }
		  else
		  {
			  // This shows an 800 x 480 window centred vertically, with y from 160 to 640.
			  // setCenterDirect places the camera at once instead of letting the smooth camera
			  // glide there.
			  zoomCamera.set(0,160,800,640);
			  zoomCamera.setCenterDirect(400, 400);
			  isLandscape = true;
		  }

		  // getWidth() returns a float, so this is float division. On a 1080 x 1920 portrait
		  // screen it gives 480/1080 ≈ 0.444 and 800/1920 ≈ 0.417.
		  scaleX = zoomCamera.getWidth()/width;
		  scaleY = zoomCamera.getHeight()/height;
		  
	  }
	  
	 /**
	  * Opens the preference file, registers this service as the listener, and runs one read with a
	  * null key so the fields hold stored values before any resource is created.
	  */
	 public void initializePreferences(){
	        mSharedPreferences = this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
	        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
	        this.onSharedPreferenceChanged(mSharedPreferences, null);
	    }

	@Override
	public EngineOptions onCreateEngineOptions() {		
		// The smooth camera starts at 480 x 800, moves at most 60 units per second on each axis,
		// and changes zoom by at most 5 per second.
		zoomCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 60, 60, 5);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, 
											new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), zoomCamera);
	}

	/**
	 * Builds every texture, sprite, modifier and particle system, then re-runs the preference
	 * listener with assetsCreated true so the saved settings are applied to the live objects.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// This must run first, because backgroundColor, backgroundPattern, patternColor and all
		// the flower indices below are read from the fields it fills.
		initializePreferences();
		
		scene = new Scene();
		scene.setBackground(new Background(Warna.background[backgroundColor]));	
		
		// All createFromAsset paths below are resolved under the assets folder gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		 //Background baru
		 glowTexture = new BitmapTextureAtlas(getTextureManager(), 142, 146, TextureOptions.BILINEAR);
		 glowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(glowTexture, this, "glow.png", 0, 0);
		 glowTexture.load();
		 
		 //Pattern 800x800
		 patternTexture = new BitmapTextureAtlas(getTextureManager(), 800, 800, TextureOptions.BILINEAR);
		 // The first pattern is chosen from the stored backgroundPattern index, so a saved choice
		 // shows up without waiting for a change.
		 patternRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(patternTexture, this, arrPattern[backgroundPattern], 0, 0);
		 patternTexture.load();
		 pattern = new Sprite(0,0, patternRegion, getVertexBufferObjectManager());
		 //color pattern
		 ColorModifier cm = new ColorModifier(5, 1,1,0, 1,0,0);
		 ColorModifier cm2 = new ColorModifier(5, 1,0,1, 1,0,0);
		 ColorModifier cm3 = new ColorModifier(5, 0,0,1, 1,0,1);
		 ColorModifier cm4 = new ColorModifier(5, 0,0,1, 0,1,1);
		 ColorModifier cm5 = new ColorModifier(5, 0,1,0, 0,1,1);
		 ColorModifier cm6 = new ColorModifier(5, 1,1,0, 0,1,0);
		 SequenceEntityModifier sm = new SequenceEntityModifier(cm, cm2, cm3, cm4, cm5, cm6);
		 // The six 5-second fades go red → yellow → green → cyan → blue → magenta → red, a
		 // 30-second hue cycle repeated indefinitely while patternColor is -1.
		 colorLoopModifier = new LoopEntityModifier(sm);
		 
		 // Two 20-second fades, black to white and back, looped for patternColor -2.
		 ColorModifier cmbw = new ColorModifier(20, 0,1,0, 1,0,1);
		 ColorModifier cmbw2 = new ColorModifier(20, 1,0,1, 0,1,0);
		 SequenceEntityModifier smbw = new SequenceEntityModifier(cmbw, cmbw2);
		 colorBWLoopModifier = new LoopEntityModifier(smbw);
		 
		 //set dan register modifier pattern
		 if (patternColor == -2)
			 pattern.registerEntityModifier(colorBWLoopModifier);
		 else if (patternColor == -1)
			 pattern.registerEntityModifier(colorLoopModifier);
		 else
			 pattern.setColor(Warna.background[patternColor]);
		 
		 // Same percentage-to-fraction conversion as in the listener; the default of 50 gives 0.5.
		 pattern.setAlpha(patternOpacity/100.0f);
		 
		 //Partikel baru
		 bungaTexture = new BuildableBitmapTextureAtlas(getTextureManager(), 1024, 150, TextureOptions.BILINEAR);
		 // Regions are created without positions. build() with the BlackPawn builder packs all
		 // five into the 1024 x 150 atlas, and load() must run after build().
		 bunga1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bungaTexture, this, "bunga1.png");
		 bunga2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bungaTexture, this, "bunga2.png");
		 bunga3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bungaTexture, this, "bunga3.png");
		 bunga4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bungaTexture, this, "bunga4.png");
		 bunga5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bungaTexture, this, "bunga5.png");
		 try {
			bungaTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			bungaTexture.load();
		 } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			}	 
		 // Each emitter starts on the edge given by its flower's stored direction, using the same
		 // {x1, x2, y1, y2} rows as the listener.
		 emiterPartikel1 = new EmiterPartikel(emiterPosition[directionBunga1][0], emiterPosition[directionBunga1][1], emiterPosition[directionBunga1][2], emiterPosition[directionBunga1][3]);
		 emiterPartikel2 = new EmiterPartikel(emiterPosition[directionBunga2][0], emiterPosition[directionBunga2][1], emiterPosition[directionBunga2][2], emiterPosition[directionBunga2][3]);
		 emiterPartikel3 = new EmiterPartikel(emiterPosition[directionBunga3][0], emiterPosition[directionBunga3][1], emiterPosition[directionBunga3][2], emiterPosition[directionBunga3][3]);
		 emiterPartikel4 = new EmiterPartikel(emiterPosition[directionBunga4][0], emiterPosition[directionBunga4][1], emiterPosition[directionBunga4][2], emiterPosition[directionBunga4][3]);
		 emiterPartikel5 = new EmiterPartikel(emiterPosition[directionBunga5][0], emiterPosition[directionBunga5][1], emiterPosition[directionBunga5][2], emiterPosition[directionBunga5][3]);

		 // The initial interval comes from the moving table alone. The listener call at the end of
		 // this method overwrites intervalSpawn using the animation style as well. The fifth
		 // argument, 50, matches the loop count in onPopulateScene.
		 partikelBunga1 = new SistemPartikel(emiterPartikel1, arrAmountMove[speedBunga1][amountBunga1], 1, 3, 50, bunga1Region, getVertexBufferObjectManager(), scene);
		 partikelBunga1.setColor(colorBunga1);
		 partikelBunga1.setGlow(glowBunga1);
		 partikelBunga1.setColorVariation(colorVariationBunga1);
		 partikelBunga1.setKecepatan(arrSpeedXMin[directionBunga1][speedBunga1], arrSpeedXMax[directionBunga1][speedBunga1], arrSpeedYMin[directionBunga1][speedBunga1], arrSpeedYMax[directionBunga1][speedBunga1]);
		 partikelBunga1.setAlpha(alphaBunga1/100.0f, alphaBunga1/100.0f);
		 partikelBunga1.setScale(arrSizeMin[sizeBunga1], arrSizeMax[sizeBunga1]);
		 partikelBunga1.setRotation(rotationModeBunga1, arrRotationSpeedMin[rotationSpeedBunga1], arrRotationSpeedMax[rotationSpeedBunga1]);
		 
		 partikelBunga2 = new SistemPartikel(emiterPartikel2, arrAmountMove[speedBunga2][amountBunga2], 1, 3, 50, bunga2Region, getVertexBufferObjectManager(), scene);	
		 partikelBunga2.setColor(colorBunga2);
		 partikelBunga2.setGlow(glowBunga2);
		 partikelBunga2.setColorVariation(colorVariationBunga2);
		 partikelBunga2.setKecepatan(arrSpeedXMin[directionBunga2][speedBunga2], arrSpeedXMax[directionBunga2][speedBunga2], arrSpeedYMin[directionBunga2][speedBunga2], arrSpeedYMax[directionBunga2][speedBunga2]);
		 partikelBunga2.setAlpha(alphaBunga2/100.0f, alphaBunga2/100.0f);
		 partikelBunga2.setScale(arrSizeMin[sizeBunga2], arrSizeMax[sizeBunga2]);
		 partikelBunga2.setRotation(rotationModeBunga2, arrRotationSpeedMin[rotationSpeedBunga2], arrRotationSpeedMax[rotationSpeedBunga2]);
		 
		 partikelBunga3 = new SistemPartikel(emiterPartikel3, arrAmountMove[speedBunga3][amountBunga3], 1, 3, 50, bunga3Region, getVertexBufferObjectManager(), scene);
		 partikelBunga3.setColor(colorBunga3);
		 partikelBunga3.setGlow(glowBunga3);
		 partikelBunga3.setColorVariation(colorVariationBunga3);
		 partikelBunga3.setKecepatan(arrSpeedXMin[directionBunga3][speedBunga3], arrSpeedXMax[directionBunga3][speedBunga3], arrSpeedYMin[directionBunga3][speedBunga3], arrSpeedYMax[directionBunga3][speedBunga3]);
		 partikelBunga3.setAlpha(alphaBunga3/100.0f, alphaBunga3/100.0f);
		 partikelBunga3.setScale(arrSizeMin[sizeBunga3], arrSizeMax[sizeBunga3]);
		 partikelBunga3.setRotation(rotationModeBunga3, arrRotationSpeedMin[rotationSpeedBunga3], arrRotationSpeedMax[rotationSpeedBunga3]);
		 
		 partikelBunga4 = new SistemPartikel(emiterPartikel4, arrAmountMove[speedBunga4][amountBunga4], 1, 3, 50, bunga4Region, getVertexBufferObjectManager(), scene);	
		 partikelBunga4.setColor(colorBunga4);
		 partikelBunga4.setGlow(glowBunga4);
		 partikelBunga4.setColorVariation(colorVariationBunga4);
		 partikelBunga4.setKecepatan(arrSpeedXMin[directionBunga4][speedBunga4], arrSpeedXMax[directionBunga4][speedBunga4], arrSpeedYMin[directionBunga4][speedBunga4], arrSpeedYMax[directionBunga4][speedBunga4]);
		 partikelBunga4.setAlpha(alphaBunga4/100.0f, alphaBunga4/100.0f);
		 partikelBunga4.setScale(arrSizeMin[sizeBunga4], arrSizeMax[sizeBunga4]);
		 partikelBunga4.setRotation(rotationModeBunga4, arrRotationSpeedMin[rotationSpeedBunga4], arrRotationSpeedMax[rotationSpeedBunga4]);
		 
		 partikelBunga5 = new SistemPartikel(emiterPartikel5, arrAmountMove[speedBunga5][amountBunga5], 1, 3, 50, bunga5Region, getVertexBufferObjectManager(), scene);	
		 partikelBunga5.setColor(colorBunga5);
		 partikelBunga5.setGlow(glowBunga5);
		 partikelBunga5.setColorVariation(colorVariationBunga5);
		 partikelBunga5.setKecepatan(arrSpeedXMin[directionBunga5][speedBunga5], arrSpeedXMax[directionBunga5][speedBunga5], arrSpeedYMin[directionBunga5][speedBunga5], arrSpeedYMax[directionBunga5][speedBunga5]);
		 partikelBunga5.setAlpha(alphaBunga5/100.0f, alphaBunga5/100.0f);
		 partikelBunga5.setScale(arrSizeMin[sizeBunga5], arrSizeMax[sizeBunga5]);
		 partikelBunga5.setRotation(rotationModeBunga5, arrRotationSpeedMin[rotationSpeedBunga5], arrRotationSpeedMax[rotationSpeedBunga5]);
		 
		 //Gradasi
		 gradasiTexture = new BitmapTextureAtlas(getTextureManager(), 800, 324, TextureOptions.BILINEAR); 
		 gradasiRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gradasiTexture, this, "gradasi.png", 0, 0);
		 gradasiTexture.load();
		 // The gradient atlas is 324 pixels tall, so y 476 puts its bottom edge at 476 + 324 =
		 // 800, the bottom of the scene.
		 gradasiBawah = new Sprite(0, 476, gradasiRegion, getVertexBufferObjectManager()){
			 @Override
			 protected void preDraw(GLState pGLState, Camera pCamera) {
					super.preDraw(pGLState, pCamera);
					// Dithering is switched on just before each draw to reduce banding in the
					// smooth gradient.
					pGLState.enableDither();
			 }
		 };
		 
		 gradasiBulatTexture = new BitmapTextureAtlas(getTextureManager(), 400, 400, TextureOptions.BILINEAR); 
		 gradasiBulatRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gradasiBulatTexture, this, "gradasi2.png", 0, 0);
		 gradasiBulatTexture.load();
		 gradasiBulat = new Sprite(150, 100, gradasiBulatRegion, getVertexBufferObjectManager()){
			 	@Override
			 	protected void preDraw(GLState pGLState, Camera pCamera) {
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
		 };
		 // Doubles the 400 x 400 gradient so the soft circle covers a larger part of the scene.
		 gradasiBulat.setScale(2);
		 
		 
		 //gradasi bulat
		 ColorModifier cm_merah_hijau = new ColorModifier(15, 1,0,0, 1,0,0);
		 ColorModifier cm_hijau_biru = new ColorModifier(15, 0,0,1, 0,0,1);
		 ColorModifier cm_biru_merah = new ColorModifier(15, 0,1,0, 0,1,0);
		 
		 ColorModifier cm_merah_hijau2 = new ColorModifier(15, 1,0,0, 1,0,0);
		 ColorModifier cm_hijau_biru2 = new ColorModifier(15, 0,0,1, 0,0,1);
		 ColorModifier cm_biru_merah2 = new ColorModifier(15, 0,1,0, 0,1,0);
		 
		 ColorModifier cm_merah_hijau3 = new ColorModifier(15, 1,0,0, 1,0,0);
		 ColorModifier cm_hijau_biru3 = new ColorModifier(15, 0,0,1, 0,0,1);
		 ColorModifier cm_biru_merah3 = new ColorModifier(15, 0,1,0, 0,1,0);
		 
		 // Each fade lasts 15 s: red→green, green→blue, blue→red. The three sequences start at
		 // different steps, so the red, green and blue circles stay a third of the 45 s cycle
		 // apart. Each sequence has its own ColorModifier instances because a modifier keeps its
		 // own elapsed time and cannot be shared between entities.
		 SequenceEntityModifier sm_gradasi_1 = new SequenceEntityModifier(cm_merah_hijau, cm_hijau_biru, cm_biru_merah);
		 SequenceEntityModifier sm_gradasi_2 = new SequenceEntityModifier(cm_hijau_biru2, cm_biru_merah2, cm_merah_hijau2);
		 SequenceEntityModifier sm_gradasi_3 = new SequenceEntityModifier(cm_biru_merah3, cm_merah_hijau3, cm_hijau_biru3);

		 // Kept in fields so the listener can register and unregister exactly these loops when the
		 // background mode enters or leaves 3.
		 lm_1 = new LoopEntityModifier(sm_gradasi_1);
		 lm_2 = new LoopEntityModifier(sm_gradasi_2);
		 lm_3 = new LoopEntityModifier(sm_gradasi_3);
		 
		 gradasiBulatMerah = new Sprite(-100, 250, gradasiBulatRegion, getVertexBufferObjectManager()){
			 	@Override
			 	protected void preDraw(GLState pGLState, Camera pCamera) {
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
		 };
		 // Each aurora circle reuses the round gradient region at four times its size with half
		 // alpha. The initial colour is replaced by the loop once mode 3 registers it.
		 gradasiBulatMerah.setScale(4);
		 gradasiBulatMerah.setColor(Color.RED);
		 gradasiBulatMerah.setAlpha(0.5f);
		 
		 gradasiBulatHijau = new Sprite(250, 200, gradasiBulatRegion, getVertexBufferObjectManager()){
			 	@Override
			 	protected void preDraw(GLState pGLState, Camera pCamera) {
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
		 };
		 gradasiBulatHijau.setScale(4);
		 gradasiBulatHijau.setColor(Color.GREEN);
		 gradasiBulatHijau.setAlpha(0.5f);
		 
		 gradasiBulatBiru = new Sprite(500, 250,gradasiBulatRegion, getVertexBufferObjectManager()){
			 	@Override
			 	protected void preDraw(GLState pGLState, Camera pCamera) {
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
		 };
		 gradasiBulatBiru.setScale(4);
		 gradasiBulatBiru.setColor(Color.BLUE);
		 gradasiBulatBiru.setAlpha(0.5f);
		 
		 // The destination factor GL_ONE adds each circle's light onto whatever is below it. The
		 // listener later switches the source factor for background colours 0 and 4.
		 gradasiBulatMerah.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		 gradasiBulatMerah.setBlendingEnabled(true);
		 gradasiBulatHijau.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		 gradasiBulatHijau.setBlendingEnabled(true);
		 gradasiBulatBiru.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		 gradasiBulatBiru.setBlendingEnabled(true);
		 
		 // Stretched four times horizontally and 0.7 vertically at alpha 0.1, this turns the round
		 // gradient into a faint wide ellipse. It belongs to the aurora group and only shows with
		 // it.
		 gradasiLonjong = new Sprite(200, 250,gradasiBulatRegion, getVertexBufferObjectManager()){
			 	@Override
			 	protected void preDraw(GLState pGLState, Camera pCamera) {
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
		 };
		 gradasiLonjong.setScaleX(4);
		 gradasiLonjong.setScaleY(0.7f);
		 gradasiLonjong.setAlpha(0.1f);
		 
		 //muncul background
		 if (backgroundColorMode == 0)
		 {
		 	 // Same mode handling as the listener, applied once to the freshly built sprites. Mode
		 	 // 3 registers the colour loops here because no earlier mode exists to switch from.
		 	 gradasiBawah.setAlpha(0);
			 gradasiBulat.setAlpha(0); 
			 aurora.setVisible(false);
		 }
		 else if (backgroundColorMode == 1)
		 {
			 gradasiBawah.setColor(new Color(1, 1, 1, 0.35f));
			 gradasiBulat.setColor(new Color(0, 0, 0, 0.15f));
			 aurora.setVisible(false);
		 }
		 else if (backgroundColorMode == 2)
		 {
			 gradasiBawah.setColor(new Color(0, 0, 0, 0.5f));
			 gradasiBulat.setColor(new Color(1, 1, 1, 0.1f));
			 aurora.setVisible(false);
		 }
		 else
		 {
			 gradasiBawah.setAlpha(0);
			 gradasiBulat.setAlpha(0);
			 aurora.setVisible(true);
			 gradasiBulatMerah.registerEntityModifier(lm_1);
			 gradasiBulatHijau.registerEntityModifier(lm_2);
			 gradasiBulatBiru.registerEntityModifier(lm_3);
		 }
		 
		 //partikel glitter
		 blinkTexture = new BitmapTextureAtlas(getTextureManager(), 25, 25, TextureOptions.BILINEAR);
		 // blink.png is loaded regardless of the saved style. The listener call below reloads the
		 // atlas when the stored style is not 0, since the glitterStyle field is still 0 at that
		 // point.
		 blinkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blinkTexture, this, "blink.png", 0, 0);
		 blinkTexture.load();
		 
		 // Spawns 20 to 30 glitter particles per second, with at most 50 alive at once, from the
		 // touch-driven peBlink emitter.
		 psBlink = new BatchedSpriteParticleSystem(peBlink, 20, 30, 50, blinkRegion, this.getVertexBufferObjectManager());
		 // Each particle lives 1 s and gets a random velocity of up to 200 units per second in
		 // either direction on both axes.
		 psBlink.addParticleInitializer(new ExpireParticleInitializer<>(1));
		 psBlink.addParticleInitializer(new VelocityParticleInitializer<>(-200, 200, -200, 200));
		 // The rotation is spread over 2 s, but particles expire after 1 s, so each turns only
		 // about 180 degrees.
		 psBlink.addParticleModifier(new RotationParticleModifier<>(0, 2, 0, 360));
		 // Shrinks from scale 1 to 0.1 during its first second, and fades from alpha 1 to 0.5
		 // between 0.5 s and 1 s.
		 psBlink.addParticleModifier(new ScaleParticleModifier<>(0, 1, 1, 0.1f));
		 psBlink.addParticleModifier(new AlphaParticleModifier<>(0.5f, 1, 1, 0.5f));
		 // Spawning stays off until ACTION_DOWN in onTouchEvent turns it on.
		 psBlink.setParticlesSpawnEnabled(false);
				
		 // The flag must flip before the second listener call so that call takes the apply branch
		 // instead of only storing values.
		 assetsCreated = true;
		 // Applies every stored setting to the new objects, including those the first call could
		 // not store, such as growing speed and glitter style.
		 this.onSharedPreferenceChanged(mSharedPreferences, null);
		 started = true;
		 // Sets initial camera bounds and scale factors from the display. onSurfaceChanged later
		 // overwrites them with the real surface size.
		 loadOrientation();
		 // Tells the engine the resources are ready, which lets it continue to onCreateScene.
		 pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// The FPSLogger subclass only serves as an update handler. Its onUpdate is overridden
		// without calling super, so each frame just advances the five flower systems.
		mEngine.registerUpdateHandler(new FPSLogger()
		{
			@Override
			public void onUpdate(final float pSecondsElapsed)
			{
				partikelBunga1.tick();
				partikelBunga2.tick();
				partikelBunga3.tick();
				partikelBunga4.tick();
				partikelBunga5.tick();
			}
			// Reset is left empty so nothing is cleared when the engine resets its update
			// handlers.
			@Override
			public void reset()
			{}
		});
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {	
		// Returns the customised GL engine below instead of the base class's default one.
		return new MyBaseWallpaperGLEngine(this);
	}

	/**
	 * Attaches children in draw order, back to front: the round gradient, the pattern, the aurora
	 * group, then the flowers, with the bottom gradient and the glitter drawn over them.
	 */
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		scene.attachChild(gradasiBulat);
		scene.attachChild(pattern);
		aurora.attachChild(gradasiLonjong);
		aurora.attachChild(gradasiBulatMerah);
		aurora.attachChild(gradasiBulatHijau);
		aurora.attachChild(gradasiBulatBiru);
		scene.attachChild(aurora);
		
		// Reads 50 entries from each system's partikel array, interleaving the five systems so no
		// single flower type is layered entirely above another.
		for (int i=0; i<50; i++)		 
		 {
			scene.attachChild(partikelBunga1.partikel[i]);
			scene.attachChild(partikelBunga2.partikel[i]);
			scene.attachChild(partikelBunga3.partikel[i]);
			scene.attachChild(partikelBunga4.partikel[i]);
			scene.attachChild(partikelBunga5.partikel[i]);
		 }
		 
		// Attached after the flowers, so the bottom gradient tints any flower passing behind it.
		scene.attachChild(gradasiBawah);
		// Added last, so the glitter is drawn above everything else.
		scene.attachChild(psBlink);

		 pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Required by IOffsetsChanged. Scrolling is handled in
	 * MyBaseWallpaperGLEngine.onOffsetsChanged.
	 */
	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	}

	/**
	 * Wallpaper engine that renders the AndEngine engine through an EngineRenderer. It converts
	 * touches, taps and scroll offsets into camera moves and particle reactions using fields of
	 * the outer service.
	 */
	protected class MyBaseWallpaperGLEngine extends GLWallpaperService.GLEngine {
		// ===========================================================
		// Fields
		// ===========================================================

		private EngineRenderer mEngineRenderer;
		/**
		 * Both are created in the constructor. The renderer reference is dropped in onDestroy.
		 */
		private ConfigChooser mConfigChooser;

		// ===========================================================
		// Constructors
		// ===========================================================

		public MyBaseWallpaperGLEngine(final IRendererListener pRendererListener) {
			super();

			// Nothing has assigned mConfigChooser before this point, so the branch runs on every
			// construction. It turns multisampling off in the shared render options and builds the
			// chooser from that false setting.
			if(this.mConfigChooser == null) {
				mEngine.getEngineOptions().getRenderOptions().setMultiSampling(false);
				this.mConfigChooser = new ConfigChooser(mEngine.getEngineOptions().getRenderOptions().isMultiSampling());
			}

			this.setEGLConfigChooser(this.mConfigChooser);

			this.mEngineRenderer = new EngineRenderer(mEngine, this.mConfigChooser, pRendererListener);
			// The renderer drives mEngine. It is set to draw continuously, so particles keep
			// animating without explicit redraw requests.
			this.setRenderer(this.mEngineRenderer);
			// render terus-menerus
			this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override    
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// Reapplies the camera window for the real surface size. Unlike loadOrientation, both
			// branches also recentre the camera directly at 400, 400.
			super.onSurfaceChanged(holder, format, width, height);
			
			// Portrait only when strictly narrower than tall; a square surface takes the landscape
			// branch.
			if(width<height){
				zoomCamera.set(160,0,640,800);
				zoomCamera.setCenterDirect(400, 400);
				isLandscape = false;
			} 
			else
			{
				zoomCamera.set(0,160,800,640);
				zoomCamera.setCenterDirect(400, 400);
				isLandscape = true;
			}
			
			// The parameters shadow the static fields, so the class name is needed to write them.
			LiveWallpaperService.height = height;
			LiveWallpaperService.width = width;
			
			// Float division, since getWidth() returns a float. A 1920 x 1080 landscape surface
			// gives 800/1920 ≈ 0.417 and 480/1080 ≈ 0.444.
			scaleX = zoomCamera.getWidth()/width;
			scaleY = zoomCamera.getHeight()/height;
		}

		@Override
		public Bundle onCommand(String pAction, int pX, int pY, int pZ, Bundle pExtras, boolean pResultRequested){
			// Only taps are handled, and only once the particle systems exist. Scene x is the
			// scaled screen x plus the camera's left edge, so the scroll position is included;
			// scene y is the scaled screen y. For example, on a 1080 x 1920 portrait screen with
			// xMin 160, a tap at 540, 960 becomes 400, 400.
			if(pAction.equals(WallpaperManager.COMMAND_TAP) && assetsCreated)
			{
				//Mengubah posisi sentuh dari layar ke posisi sentuh di scene
				pX = (int) (pX*scaleX + zoomCamera.getXMin());
				pY = (int) (pY*scaleY);
				
				// In landscape the camera's top edge is at scene y 160, so that offset is added
				// back.
				if (isLandscape)
					pY += 160;
				
				// Systems get the tap in order 1 to 5, and the first one that returns true keeps
				// the later ones from seeing it. Every path ends in the same super.onCommand call
				// with the converted coordinates.
				if (partikelBunga1.touch(pX, pY))
					return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
				if (partikelBunga2.touch(pX, pY))
					return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
				if (partikelBunga3.touch(pX, pY))
					return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
				if (partikelBunga4.touch(pX, pY))
					return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
				if (partikelBunga5.touch(pX, pY))
					return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
					
			}
			return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
		}

		@Override
		public void onTouchEvent(final MotionEvent event)
		{
			// Glitter follows the finger only when enabled in settings and once psBlink exists.
			if (assetsCreated && showGlitter)
			{
				if (event.getAction() ==  MotionEvent.ACTION_DOWN)    
				{
					// Same screen-to-scene conversion as for taps, kept in floats.
					float posisiAwalTouchX = event.getX()*scaleX + zoomCamera.getXMin();
					float posisiAwalTouchY = event.getY()*scaleY;
					
					if (isLandscape)
						posisiAwalTouchY += 160;
							
					peBlink.setCenter(posisiAwalTouchX, posisiAwalTouchY);
					// Spawning starts at the first touch point and continues until ACTION_UP.
					psBlink.setParticlesSpawnEnabled(true);	
				}
				
				if (event.getAction() ==  MotionEvent.ACTION_MOVE) {        	
					float posisiMoveTouchX = event.getX()*scaleX + zoomCamera.getXMin();
					float posisiMoveTouchY = event.getY()*scaleY;
					
					if (isLandscape)
						posisiMoveTouchY += 160;
							
					// Moves the spawn point with the finger, so new glitter appears along the drag
					// path.
					peBlink.setCenter(posisiMoveTouchX, posisiMoveTouchY);
				}
				if (event.getAction() ==  MotionEvent.ACTION_UP) {     
					// Stops new spawns. Particles already alive finish their 1 s lifetime.
					psBlink.setParticlesSpawnEnabled(false);
				}	
			}
			
			// The event is passed on after the glitter handling whether or not it was used.
			super.onTouchEvent(event);
		}
		
		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset){
			// The base class handles the offsets first. The camera is adjusted only after assets
			// exist.
			super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);

			if (assetsCreated)
			{
				//pXOffset negatif dijadikan 0
				if (pXOffset<0)
					pXOffset = 0;	
				
				// Negative offsets are clamped to 0 first. Only the portrait window scrolls,
				// because landscape already shows the full 800-unit width.
				if (!isLandscape)
				{
					// The preview pins the camera to the centred portrait window instead of
					// following offsets.
					if (isPreview())
					{
						zoomCamera.set(160,0,640,800);
	                    zoomCamera.setCenter(400, 400);
					}
					else
					{	
						// Offset 0 centres at x 240 (view 0..480), 0.5 at 400 and 1 at 560 (view
						// 320..800). setCenter lets the smooth camera glide there at its limited
						// speed instead of jumping.
						zoomCamera.setCenter(240 + 320*pXOffset, 400);
					}
				}
			}
		}
	
		@Override
		public void onVisibilityChanged(final boolean visible)
		{
			super.onVisibilityChanged(visible);
			// When the wallpaper becomes visible the outer service's onResume is called. Hiding it
			// only runs the base class handling.
			if (visible) 
			{
				LiveWallpaperService.this.onResume();
			} 
		}
		
		@Override
		public void onResume()
		{
			super.onResume();
		}

		@Override
		public void onPause()
		{
			super.onPause();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Clears the renderer reference once the base class has torn the engine down.
			this.mEngineRenderer = null;
		}
	}

}
