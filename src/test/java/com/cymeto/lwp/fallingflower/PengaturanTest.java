/*
 * Checks the rules Pengaturan.random keeps by running it 500 times on a cleared
 * "livewallpaperservicesettings" file. Each run's stored values are checked against the resource
 * string arrays in LISTS and fixed integer ranges. The runs also check that the background and
 * pattern colours differ, the glow flags, how many flowers are shown, and the amounts when four
 * are shown. The counters then prove that the rarer branches came up at least once.
 */
package com.cymeto.lwp.fallingflower;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PengaturanTest {

	/** Each string key (# for the flower number) and the settings list whose values it may take. */
	static final Object[][] LISTS = {
		{"backgroundColor", R.array.pilihBackgroundColorValues}, {"backgroundColorMode", R.array.pilihBackgroundColorModeValues},
		{"backgroundPattern", R.array.pilihBackgroundPatternValues}, {"patternColor", R.array.pilihPatternColorValues},
		{"amountBunga#", R.array.pilihAmountBungaValues}, {"colorBunga#", R.array.pilihWarnaBungaValues},
		{"directionBunga#", R.array.pilihDirectionBungaValues}, {"speedBunga#", R.array.pilihSpeedBungaValues},
		{"sizeBunga#", R.array.pilihSizeBungaValues}, {"rotationModeBunga#", R.array.pilihRMBungaValues},
		{"rotationSpeedBunga#", R.array.pilihRSBungaValues}, {"animationStyleBunga#", R.array.pilihAnimationStyleBungaValues},
		{"growingSpeedBunga#", R.array.pilihGrowingSpeedBungaValues}, {"durationBunga#", R.array.pilihDurationBungaValues},
		{"growingPositionBunga#", R.array.pilihGrowingPositionBungaValues},
	};

	@Test
	public void everyRandomLookKeepsTheRules() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("livewallpaperservicesettings", 0);
		Map<String, List<String>> lists = new HashMap<>();
		// Resolves each resource array to its values once, so the 500 runs only look them up by
		// key.
		for (Object[] l : LISTS) lists.put((String) l[0], Arrays.asList(app.getResources().getStringArray((Integer) l[1])));

		// Each counter records a rarer case, so the final assertion can show that case was
		// actually reached and not skipped by chance.
		int fourShown = 0, noGlow = 0, fallback = 0;
		for (int run = 0; run < 500; run++) {
			// Clearing before each run means every key seen was written by this random call, not
			// left over from an earlier run.
			prefs.edit().clear().commit();
			Pengaturan.random(app);
			Map<String, ?> all = prefs.getAll();
			for (Map.Entry<String, ?> e : all.entrySet()) {
				// Folding a trailing Bunga1 to Bunga5 into Bunga# lets one LISTS entry cover all
				// five flowers: colorBunga3 becomes colorBunga# and is checked against the
				// pilihWarnaBungaValues list.
				String key = e.getKey(), base = key.replaceAll("Bunga[1-5]$", "Bunga#");
				// Strings must be one of their list's values and integers must fall in a range;
				// other types, such as the booleans, are not checked here.
				if (e.getValue() instanceof String) {
					assertTrue(key + "=" + e.getValue(), lists.containsKey(base) && lists.get(base).contains(e.getValue()));
				} else if (e.getValue() instanceof Integer) {
					int v = (Integer) e.getValue();
					if (key.equals("patternOpacity")) assertTrue(key + "=" + v, v >= 20 && v <= 100);
					else assertTrue(key + "=" + v, base.equals("alphaBunga#") && v >= 15 && v <= 100);
				}
			}
			String bg = prefs.getString("backgroundColor", null);
			assertNotEquals(bg, prefs.getString("patternColor", null));
			// Background values "0" and "4" must switch off both glow flags on every one of the
			// five flowers.
			boolean glowOff = bg.equals("0") || bg.equals("4");
			if (glowOff) noGlow++;

			int shown = 0;
			for (int n = 1; n <= 5; n++) {
				if (prefs.getBoolean("showBunga" + n, false)) {
					shown++;
					// Only the flower the fallback turns on, when none was drawn, gets no keys written.
					if (!prefs.contains("glowOnlyBunga" + n)) {
						assertEquals(5 + 5, all.size());
						fallback++;
					}
				}
				if (glowOff) {
					assertFalse(prefs.getBoolean("glowBunga" + n, false));
					assertFalse(prefs.getBoolean("glowOnlyBunga" + n, false));
				}
			}
			// Never zero, because the fallback turns one flower on, and never all five.
			assertTrue("shown " + shown, shown >= 1 && shown <= 4);
			if (shown == 4) {
				fourShown++;
				// With four shown, all five amountBunga keys must be "0", including the flower
				// that is hidden.
				for (int n = 1; n <= 5; n++) assertEquals("0", prefs.getString("amountBunga" + n, null));
			}
		}
		// Each rule above was met at least once (the rarest, the fallback, comes 1 run in 32).
		assertTrue(fourShown > 0 && noGlow > 0 && fallback > 0);
	}
}
