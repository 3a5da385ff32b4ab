/*
 * Checks that RandomizeActivity looks at the static LiveWallpaperService.started flag when it is
 * created. When the flag is set it shows a toast and writes a random look; when it is not, it
 * shows a different toast and writes nothing. The activity finishes in both cases. A separate test
 * checks the options menu.
 */
package com.cymeto.lwp.fallingflower;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomizeActivityTest {

	SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("livewallpaperservicesettings", 0);
	}

	@After
	public void tearDown() {
		// The flag is static and so outlives a test; resetting it keeps one test's value out of
		// the next.
		LiveWallpaperService.started = false;
	}

	@Test
	public void withTheWallpaperStartedItWritesARandomLookAndCloses() {
		LiveWallpaperService.started = true;
		RandomizeActivity activity = Robolectric.buildActivity(RandomizeActivity.class).setup().get();
		assertEquals("生成....", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.contains("backgroundColor"));
		assertTrue(prefs.contains("showBunga5"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutTheWallpaperItOnlyTellsTheUserAndCloses() {
		LiveWallpaperService.started = false;
		RandomizeActivity activity = Robolectric.buildActivity(RandomizeActivity.class).setup().get();
		assertEquals("您首先需要设置花卉动态壁纸", ShadowToast.getTextOfLatestToast());
		// The settings file starts empty in each test, so an empty file here proves nothing was
		// written.
		assertTrue(prefs.getAll().isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuHoldsTheSettingsItem() {
		RandomizeActivity activity = Robolectric.buildActivity(RandomizeActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		// With the flag at its reset value, the menu must still be built and hold just the one
		// settings item.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals("设置", menu.findItem(R.id.menu_settings).getTitle().toString());
	}
}
