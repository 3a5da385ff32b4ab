/*
 * Runs the emitter shapes and a single Partikel outside the running scene. Emitters are sampled
 * directly 300 times each and checked against their shapes, and the walking emitter is checked
 * step by step. A Partikel is built from the texture of a service that only had its surface
 * created, then ticked by hand, so each tick is one frame.
 */
package com.cymeto.lwp.fallingflower;

import static org.junit.Assert.*;

import android.os.SystemClock;

import java.util.Arrays;

import org.andengine.engine.camera.SmoothCamera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules under the flower jobs: where each emitter shape puts a flower, spin and tap. */
@RunWith(RobolectricTestRunner.class)
public class PartikelTest {

	/**
	 * Sorted ascending, as Arrays.binarySearch requires.
	 */
	static final int[] GARIS = {100, 250, 400, 550, 700};

	@Test
	public void emittersPutFlowersInsideTheirShapes() {
		// A row at y -150, where the service's top spawn row lies.
		EmiterPartikel row = new EmiterPartikel(0, 800, -150, -150);
		assertEquals(0, row.jenisPosisi);
		// Set before the pattern emitter and read again on each of its calls.
		Koordinat.currentPattern = 3;
		EmiterPartikel pattern = new EmiterPartikelPattern(0, 800, -150, -150);
		assertEquals(1, pattern.jenisPosisi);
		EmiterPartikel big = new EmiterPartikelCircleFill(0, 800, -150, -150, 1);
		EmiterPartikel small = new EmiterPartikelCircleFill(0, 800, -150, -150, 0);
		EmiterPartikel outline = new EmiterPartikelCircleOutline(0, 800, -150, -150);
		EmiterPartikel across = new EmiterPartikelStripe(0, 800, -150, -150, true);
		EmiterPartikel down = new EmiterPartikelStripe(0, 800, -150, -150, false);
		SmoothCamera camera = new SmoothCamera(0, 0, 480, 800, 60, 60, 5);
		// The portrait view: x 160..640, y 0..800.
		camera.set(160, 0, 640, 800);
		EmiterPartikel frame = new EmiterPartikelFrame(0, 800, -150, -150, camera);
		float maxBig = 0;
		for (int i = 0; i < 300; i++) {
			float[] xy = row.getXY();
			assertTrue(xy[0] >= 0 && xy[0] <= 800 && xy[1] == -150);
			// The fade point is pulled onto the scene's top edge, then shifted by half the width.
			xy = row.getXYFade(60);
			// The fade point is clamped to x 0..800 and y 0, then shifted by 60: x -60..740, y
			// -60.
			assertTrue(xy[0] >= -60 && xy[0] <= 740 && xy[1] == -60);
			xy = pattern.getXYFade(0);
			int k = indexOf(Koordinat.pattern3_x, Koordinat.pattern3_y, xy);
			assertTrue(k >= 0);
			xy = big.getXYFade(0);
			maxBig = Math.max(maxBig, (float) Math.hypot(xy[0] - 400, xy[1] - 400));
			xy = small.getXYFade(0);
			assertTrue(Math.hypot(xy[0] - 400, xy[1] - 400) <= 120.01);
			xy = outline.getXYFade(0);
			assertEquals(200, Math.hypot(xy[0] - 400, xy[1] - 400), 0.01);
			xy = across.getXYFade(0);
			assertTrue(Arrays.binarySearch(GARIS, (int) xy[1]) >= 0 && xy[0] >= 0 && xy[0] <= 800);
			xy = down.getXYFade(0);
			assertTrue(Arrays.binarySearch(GARIS, (int) xy[0]) >= 0);
			xy = frame.getXYFade(0);
			boolean onEdge = ((xy[0] == 160 || xy[0] == 640) && xy[1] >= 0 && xy[1] <= 800)
					|| ((xy[1] == 0 || xy[1] == 800) && xy[0] >= 160 && xy[0] <= 640);
			assertTrue(onEdge);
		}
		// Any point past 120 shows that ukuran 1 chose the larger radius.
		assertTrue(maxBig > 120 && maxBig <= 240.01);

		// A zero-width x range gives exactly 800.
		row.reset(800, 800, 0, 800);
		assertEquals(800, row.getXY()[0], 0);

		// The heart is walked two points at a time from point 0, wrapping round its 61 points.
		EmiterPartikel heart = new EmiterPartikelKoordinat(0, 800, -150, -150, Koordinat.heart_x, Koordinat.heart_y, 2, 0);
		for (int i = 0; i < 31; i++) {
			assertEquals(2 * i, indexOf(Koordinat.heart_x, Koordinat.heart_y, heart.getXYFade(0)));
		}
		// After 31 steps the index is 62, and 62 % 61 wraps it to point 1.
		assertEquals(1, indexOf(Koordinat.heart_x, Koordinat.heart_y, heart.getXYFade(0)));
	}

	static int indexOf(int[] x, int[] y, float[] xy) {
		for (int i = 0; i < x.length; i++) {
			if (x[i] == xy[0] && y[i] == xy[1]) return i;
		}
		return -1;
	}

	/**
	 * Scale and alpha are fixed at 1 so that sizes and hit areas do not vary.
	 */
	Partikel partikel() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		service.onCreateEngine().onSurfaceCreated(null);
		Partikel p = new Partikel(service.bunga1Region, service.getVertexBufferObjectManager());
		p.setScale(1, 1);
		p.setAlpha(1, 1);
		return p;
	}

	@Test
	public void rotationModesTurnStillOrSwing() {
		Partikel p = partikel();
		// An emitter with a single point places the flower at (400, 400) every time.
		EmiterPartikel still = new EmiterPartikel(400, 400, 400, 400);
		p.startSpawn(still);
		float[] turn = new float[5];
		for (int mode = 0; mode < 4; mode++) {
			// With min and max both 1, each mode's single tick shows its turn direction; mode 0
			// may go either way.
			p.setRotation(mode, 1, 1);
			float r = p.glow.getRotation();
			p.tick();
			turn[mode] = p.glow.getRotation() - r;
		}
		assertEquals(1, Math.abs(turn[0]), 1e-4);
		assertEquals(1, turn[1], 1e-4);
		assertEquals(-1, turn[2], 1e-4);
		// Still keeps the random tilt that setRotation gave it.
		assertEquals(0, turn[3], 0);

		// Swing turns back past ±30, so it goes both ways and stays within one step of it.
		p.setRotation(4, 1.5f, 1.5f);
		boolean up = false, down = false;
		for (int i = 0; i < 200; i++) {
			float r = p.glow.getRotation();
			p.tick();
			float d = p.glow.getRotation() - r;
			up |= d > 0;
			down |= d < 0;
			assertTrue(Math.abs(p.glow.getRotation()) <= 33);
		}
		assertTrue(up && down);
	}

	@Test
	public void tapPushesAlongTheDirectionOnceAndCutsTheFadeWait() {
		Partikel p = partikel();
		// Places the flower at (100, 100): (150, 150) lies on it, (50, 50) does not.
		EmiterPartikel at100 = new EmiterPartikel(100, 100, 100, 100);
		// {minX, maxX, minY, maxY} of directions 1, 2 and 3 at speed 2, and the push each gets.
		float[][] speeds = {{-20, 20, -110, -130}, {110, 130, -20, 20}, {-110, -130, -20, 20}};
		float[][] pushes = {{0, -15}, {15, 0}, {-15, 0}};
		for (int d = 0; d < 3; d++) {
			p.setKecepatan(speeds[d][0], speeds[d][1], speeds[d][2], speeds[d][3]);
			p.startSpawn(at100);
			assertFalse(p.touch(50, 50));
			assertTrue(p.touch(150, 150));
			// A second tap on the same flower is refused, so the push is given once.
			assertFalse(p.touch(150, 150));
			p.tick();
			if (pushes[d][0] != 0) assertEquals(100 + pushes[d][0], p.getX(), 1e-4);
			if (pushes[d][1] != 0) assertEquals(100 + pushes[d][1], p.getY(), 1e-4);
		}

		// Grow-wait-fade with a 10 s wait: a tap leaves 2 s of it.
		p.setAnimationStyle(1);
		p.duration = 10000;
		p.startSpawn(at100);
		while (p.getScaleX() < p.maxFadeScale - p.stepFadeScale) p.tick();
		p.tick();
		assertTrue(p.touch(p.getX() + 60, p.getY() + 60));
		long start = SystemClock.uptimeMillis();
		float alpha = p.currentFadeAlpha;
		// Moves the clock 100 ms per tick until the fade starts; the 10 s wait should be cut to
		// about 2 s.
		while (p.currentFadeAlpha == alpha) {
			SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 100);
			p.tick();
		}
		long waited = SystemClock.uptimeMillis() - start;
		assertTrue("waited " + waited, waited > 1900 && waited <= 2200);
	}
}
