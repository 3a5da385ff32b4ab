/*
 * Drives the wallpaper service under Robolectric through its engine callbacks and checks what the
 * running scene shows. A test may first commit settings to the shared preferences. start() then
 * creates the service and engine, sizes the surface and makes it visible, and frames() moves the
 * main looper clock in 16 ms steps, which is what advances the flowers and the camera here.
 * Settings committed after start() are asserted with no frames in between, so the tests expect
 * them to reach the running wallpaper at once. ShadowEngine lets a test choose the preview flag.
 */
package com.cymeto.lwp.fallingflower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * ShadowEngine stands in for isPreview on every engine in this class, so preview stays off unless
 * a test sets the flag through Shadow.extract.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveWallpaperServiceTest.ShadowEngine.class)
public class LiveWallpaperServiceTest {

	/** An engine the framework never attached throws from isPreview(); the test answers it. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		/**
		 * False by default; only the last part of the camera test turns it on.
		 */
		boolean preview;

		@Implementation
		protected boolean isPreview() {
			return preview;
		}
	}

	/**
	 * start() makes both afresh, so each test must call it before it touches service or engine.
	 */
	LiveWallpaperService service;
	WallpaperService.Engine engine;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		// The same file the service reads: edits committed before start() act as stored settings.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, 0);
	}

	/**
	 * The steps run in engine lifecycle order: the surface is created, then sized (the width and
	 * height choose the camera layout), and only then made visible, which lets frames run.
	 */
	void start(int width, int height) {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Each frame is 16 ms of looper time, so 60 frames are 960 ms and 250 frames are 4 s.
	 */
	static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	/**
	 * Polls one frame at a time for at most 1000 frames (16 s) and returns the first spawned
	 * flower in array order; failing to find one ends the test.
	 */
	static Partikel waitForSpawn(SistemPartikel s) {
		for (int i = 0; i < 1000; i++) {
			frames(1);
			for (Partikel p : s.partikel) {
				if (p.spawn) return p;
			}
		}
		throw new AssertionError("no flower spawned");
	}

	static boolean anySpawned(SistemPartikel s) {
		for (Partikel p : s.partikel) {
			if (p.spawn) return true;
		}
		return false;
	}

	/**
	 * Converts a scene point to the screen point of a tap command, e.g. scene (400, 300) is sent
	 * as (240, 300).
	 */
	void tap(float sceneX, float sceneY) {
		// 480x800 portrait: one pixel is one scene unit and the camera starts at x 160.
		engine.onCommand(WallpaperManager.COMMAND_TAP, (int) sceneX - 160, (int) sceneY, 0, null, false);
	}

	@Test
	public void startBuildsTheSceneInDrawOrderAndTicksTheFlowers() {
		start(480, 800);
		assertTrue(LiveWallpaperService.started);
		org.andengine.entity.scene.Scene scene = service.scene;
		// Three background layers at 0..2, 250 flowers at 3..252, then the bottom gradient and the
		// glitter at 253 and 254.
		assertEquals(3 + 250 + 2, scene.getChildCount());
		assertSame(service.gradasiBulat, scene.getChildByIndex(0));
		assertSame(service.pattern, scene.getChildByIndex(1));
		assertSame(service.aurora, scene.getChildByIndex(2));
		assertEquals(4, service.aurora.getChildCount());
		assertSame(service.partikelBunga1.partikel[0], scene.getChildByIndex(3));
		assertSame(service.partikelBunga5.partikel[49], scene.getChildByIndex(252));
		assertSame(service.gradasiBawah, scene.getChildByIndex(253));
		assertSame(service.psBlink, scene.getChildByIndex(254));
		// The stored defaults are applied: background 6, pattern 2, dark bottom gradient (mode 2).
		assertEquals(Warna.background[6], scene.getBackground().getColor());
		assertEquals(2, Koordinat.currentPattern);
		assertFalse(service.aurora.isVisible());

		// Passes only if the second flower kind spawns within 1000 frames with no settings
		// changed.
		waitForSpawn(service.partikelBunga2);
	}

	@Test
	public void flowersSpawnEveryIntervalMoveAndRetire() {
		// With the second kind hidden only bunga1 spawns, and speed 0 keeps its flower slow enough
		// to follow until it leaves the scene.
		prefs.edit().putBoolean("showBunga2", false).putString("speedBunga1", "0").commit();
		start(480, 800);
		SistemPartikel s = service.partikelBunga1;
		assertEquals(4500, s.intervalSpawn);

		List<Long> spawnTimes = new ArrayList<>();
		boolean[] was = new boolean[s.partikel.length];
		Partikel moving = null;
		float lastY = 0;
		boolean retired = false;
		// Speed 0 is 10..30 units a second: crossing the scene takes about 30..95 s.
		for (int f = 0; f < 6000 && !(retired && spawnTimes.size() >= 2); f++) {
			frames(1);
			for (int i = 0; i < was.length; i++) {
				Partikel p = s.partikel[i];
				if (p.spawn && !was[i]) {
					// Several flowers can start in the same tick, so each spawn time is recorded
					// once and the gaps measure whole intervals.
					if (spawnTimes.isEmpty() || spawnTimes.get(spawnTimes.size() - 1) != SystemClock.uptimeMillis())
						spawnTimes.add(SystemClock.uptimeMillis());
					if (moving == null) {
						// Row 0 lies at y -150; the first tick already moved it by 10/60..30/60.
						assertTrue(p.getY() >= -150 + 10f / 60 - 1e-3 && p.getY() <= -150 + 30f / 60 + 1e-3);
						moving = p;
						lastY = p.getY();
					}
				}
				was[i] = p.spawn;
			}
			if (moving != null && !retired) {
				if (moving.spawn) {
					float dy = moving.getY() - lastY;
					// Each frame's step is either 0 or one frame's move of 10/60 to 30/60 units.
					assertTrue(dy == 0 || (dy >= 10f / 60 - 1e-3 && dy <= 30f / 60 + 1e-3));
					lastY = moving.getY();
				} else {
					retired = true;
					// Leaving counts only below the scene or past either side, and the flower must
					// then be hidden.
					assertTrue(moving.getY() > 800 || moving.getX() < -150 || moving.getX() > 800);
					assertFalse(moving.isVisible());
				}
			}
		}
		assertTrue(retired);
		assertTrue(spawnTimes.size() >= 2);
		for (int i = 1; i < spawnTimes.size(); i++) {
			long gap = spawnTimes.get(i) - spawnTimes.get(i - 1);
			// A spawn falls on the first frame at or after the 4500 ms interval, so it can be up
			// to one 16 ms frame late.
			assertTrue("gap " + gap, gap >= 4500 && gap <= 4500 + 16);
		}
		// A hidden flower system spawns none.
		for (Partikel p : service.partikelBunga2.partikel) {
			assertFalse(p.isVisible());
			assertEquals(0, p.getY(), 0);
		}
	}

	@Test
	public void fadeStylesGrowInPlaceThenFadeOrFall() {
		start(480, 800);
		waitForSpawn(service.partikelBunga1);
		// Style 1 grows, waits and fades; position 8 picks the circle outline emitter, and the
		// change is expected to end the current spawns at once.
		prefs.edit().putString("animationStyleBunga1", "1").putString("growingPositionBunga1", "8")
				.putString("animationStyleBunga2", "2").commit();
		assertTrue(service.partikelBunga1.emiterPartikel instanceof EmiterPartikelCircleOutline);
		assertFalse(anySpawned(service.partikelBunga1));

		Partikel p = waitForSpawn(service.partikelBunga1);
		float x = p.getX(), y = p.getY();
		// Centred (half of the 120 wide flower) on the circle of radius 200 round the centre.
		assertEquals(200, Math.hypot(x + 60 - 400, y + 60 - 400), 0.5);
		float scale = p.getScaleX();
		frames(10);
		assertTrue(p.getScaleX() > scale);
		assertEquals(x, p.getX(), 0);
		// Grow (100 steps), wait 4 s, fade out (100 steps): then it is gone, never moved.
		int f = 0;
		while (p.spawn && f++ < 600) frames(1);
		// 100 growing frames, 250 frames (4 s) of waiting and 100 fading frames, within ±10, with
		// the 10 frames run earlier added back.
		assertTrue(f + 10 > 100 + 250 + 90 && f + 10 < 100 + 250 + 110);
		assertEquals(y, p.getY(), 0);

		// A new shape ends the current spawn; the wave walk starts at its point 1.
		prefs.edit().putString("growingPositionBunga2", "9").commit();
		assertFalse(anySpawned(service.partikelBunga2));
		Partikel q = waitForSpawn(service.partikelBunga2);
		float qy = q.getY();
		// The flower's top-left corner is 60 (half its 120 width) above and left of the shape
		// point.
		assertEquals(Koordinat.wave_x[1], q.getX() + 60, 0);
		assertEquals(Koordinat.wave_y[1], qy + 60, 0);
		f = 0;
		while (q.getY() == qy && f++ < 600) frames(1);
		assertTrue(f > 100 + 250 - 5 && q.getY() > qy);
	}

	@Test
	public void changedSettingsReachTheRunningWallpaper() {
		start(480, 800);
		// Background 3 with mode 3 (aurora and colour loop), pattern 4, pattern colour -1 (colour
		// loop), opacity 30 as alpha 0.3, size 2 as scale 0.7..0.9, and glow colour 5 with glow
		// only.
		prefs.edit().putString("backgroundColor", "3").putString("backgroundColorMode", "3")
				.putString("backgroundPattern", "4").putString("patternColor", "-1").putInt("patternOpacity", 30)
				.putString("sizeBunga1", "2").putBoolean("colorVariationBunga1", false).putString("colorBunga1", "5")
				.putBoolean("glowBunga1", true).putBoolean("glowOnlyBunga1", true).commit();
		assertEquals(Warna.background[3], service.scene.getBackground().getColor());
		assertTrue(service.aurora.isVisible());
		assertTrue(service.gradasiBulatMerah.hasEntityModifier(service.lm_1));
		assertEquals(4, Koordinat.currentPattern);
		assertEquals("gfx/pattern4.png", service.patternTexture.getTextureRegions().get(0).getAssetPath());
		assertTrue(service.pattern.hasEntityModifier(service.colorLoopModifier));
		assertEquals(0.3f, service.pattern.getAlpha(), 1e-6);
		for (Partikel p : service.partikelBunga1.partikel) {
			assertTrue(p.getScaleX() >= 0.7f && p.getScaleX() <= 0.9f);
			assertTrue(p.glow.isVisible());
			assertEquals(Warna.glow[5].getRed(), p.glow.getColor().getRed(), 0);
			assertEquals(Warna.glow[5].getBlue(), p.glow.getColor().getBlue(), 0);
			// Glow-only: a white flower (drawn after its glow) over the coloured glow.
			assertEquals(Warna.bunga[0].getRed(), p.getChildByIndex(1).getColor().getRed(), 0);
			assertEquals(Warna.bunga[0].getGreen(), p.getChildByIndex(1).getColor().getGreen(), 0);
		}

		// Before the white background the aurora blends with the usual source alpha factor.
		assertEquals(GLES20.GL_SRC_ALPHA, service.gradasiBulatBiru.getBlendFunctionSource());
		// The white background changes the aurora's source blend factor.
		prefs.edit().putString("backgroundColor", "4").putString("patternColor", "2").putString("backgroundColorMode", "0").commit();
		assertEquals(GLES20.GL_ONE, service.gradasiBulatBiru.getBlendFunctionSource());
		assertEquals(GLES20.GL_ONE, service.gradasiBulatBiru.getBlendFunctionDestination());
		assertFalse(service.pattern.hasEntityModifier(service.colorLoopModifier));
		// Pattern colour 2 gives the pattern a fixed colour, and mode 0 removes the aurora and its
		// loop.
		assertEquals(Warna.background[2].getGreen(), service.pattern.getColor().getGreen(), 0);
		assertFalse(service.gradasiBulatMerah.hasEntityModifier(service.lm_1));
		assertFalse(service.aurora.isVisible());
	}

	@Test
	public void tapPushesTheFlowerItHitsAndSpinsIt() {
		prefs.edit().putBoolean("showBunga2", false).putString("speedBunga1", "0").commit();
		start(480, 800);
		Partikel p = waitForSpawn(service.partikelBunga1);

		// Empty sky: nothing changes, the flower falls 10/60..30/60 a frame and spins slowly.
		tap(p.getX() + 60, 790);
		float y = p.getY(), r = p.glow.getRotation();
		frames(1);
		assertTrue(p.getY() - y > 0 && p.getY() - y <= 0.5f + 1e-3);
		assertTrue(Math.abs(p.glow.getRotation() - r) < 1);

		// Hits the flower's centre; the next frame pushes it 15 down and turns it by 10.
		tap(p.getX() + 60, p.getY() + 60);
		y = p.getY();
		r = p.glow.getRotation();
		frames(1);
		assertEquals(15, p.getY() - y, 1e-3);
		assertEquals(10, Math.abs(p.glow.getRotation() - r), 1e-3);
	}

	@Test
	public void touchMovesTheGlitterWhileShowGlitterIsOn() {
		start(480, 800);
		// Screen (100, 200) lies at scene (260, 200), since the portrait camera starts at x 160.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		assertTrue(service.psBlink.isParticlesSpawnEnabled());
		assertEquals(260, service.peBlink.getCenterX(), 1e-3);
		assertEquals(200, service.peBlink.getCenterY(), 1e-3);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 300, 0));
		assertEquals(280, service.peBlink.getCenterX(), 1e-3);
		assertEquals(300, service.peBlink.getCenterY(), 1e-3);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 300, 0));
		assertFalse(service.psBlink.isParticlesSpawnEnabled());

		// With showGlitter off, touches are ignored and the glitter keeps its last centre at x
		// 280.
		prefs.edit().putBoolean("showGlitter", false).commit();
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertFalse(service.psBlink.isParticlesSpawnEnabled());
		assertEquals(280, service.peBlink.getCenterX(), 1e-3);
	}

	@Test
	public void surfaceSizePicksTheStripAndOffsetsPanThePortraitCamera() {
		// Landscape 800x480: the camera shows x 0..800 and y 160..640, so screen (100, 200) lies
		// at scene (100, 360).
		start(800, 480);
		assertEquals(0, service.zoomCamera.getXMin(), 0);
		assertEquals(160, service.zoomCamera.getYMin(), 0);
		assertEquals(640, service.zoomCamera.getYMax(), 0);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		assertEquals(100, service.peBlink.getCenterX(), 1e-3);
		assertEquals(360, service.peBlink.getCenterY(), 1e-3);
		// In landscape the whole width is already shown, and the offsets leave the centre at 400.
		engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		frames(200);
		assertEquals(400, service.zoomCamera.getCenterX(), 0);

		engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(160, service.zoomCamera.getXMin(), 0);
		assertEquals(0, service.zoomCamera.getYMin(), 0);
		// Portrait at offset 1 ends at x 320..800, centre 560; 200 frames (3.2 s) give the smooth
		// camera time to arrive.
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		frames(200);
		assertEquals(560, service.zoomCamera.getCenterX(), 0);
		assertEquals(800, service.zoomCamera.getXMax(), 0.01);
		// An offset of -0.5 lies outside 0..1 and still ends with the left edge at x 0.
		engine.onOffsetsChanged(-0.5f, 0, 0.25f, 0, 0, 0);
		frames(400);
		assertEquals(0, service.zoomCamera.getXMin(), 0.01);

		((ShadowEngine) Shadow.extract(engine)).preview = true;
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		frames(400);
		assertEquals(400, service.zoomCamera.getCenterX(), 0);
	}

	@Test
	public void hidingOrDestroyingStopsTheFrames() {
		prefs.edit().putBoolean("showBunga1", false).putBoolean("showBunga2", false).putBoolean("showBunga3", true)
				.putString("speedBunga3", "0").commit();
		start(480, 800);
		Partikel p = waitForSpawn(service.partikelBunga3);
		// While hidden no frames run, so the flower keeps its place; after onDestroy frames stop
		// for good.
		engine.onVisibilityChanged(false);
		float y = p.getY();
		frames(5);
		assertEquals(y, p.getY(), 0);
		engine.onVisibilityChanged(true);
		frames(1);
		assertTrue(p.getY() > y);
		engine.onDestroy();
		y = p.getY();
		frames(5);
		assertEquals(y, p.getY(), 0);
	}
}
