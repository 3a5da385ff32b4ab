/*
 * Drives PrefsActivity through Robolectric against the shared "livewallpaperservicesettings" file.
 * open builds the activity, and pref and click reach its preferences by key. The tests cover list
 * and seek-bar summaries, options that appear or vanish with each flower's animation style, icons
 * that follow the checkboxes and pattern, and the seek-bar dialog's OK and Cancel. They also cover
 * the randomize entry, the launcher shortcut broadcast and the rate link. A test that needs stored
 * values writes them before calling open, because the activity reads them when it is built.
 */
package com.cymeto.lwp.fallingflower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

	SharedPreferences prefs;
	/**
	 * Set only by open, so each test must call it before pref or click.
	 */
	PrefsActivity activity;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("livewallpaperservicesettings", 0);
	}

	void open() {
		// setup() runs the activity through create, start and resume, so its preference screen is
		// built and filled from the stored values.
		activity = Robolectric.buildActivity(PrefsActivity.class).setup().get();
	}

	Preference pref(String key) {
		return activity.getPreferenceScreen().findPreference(key);
	}

	void click(String key) {
		pref(key).performClick(activity.getPreferenceScreen());
		// Idling the main looper runs whatever the click posted, such as a dialog or a toast,
		// before the test inspects it.
		ShadowLooper.idleMainLooper();
	}

	static int iconId(Preference p) {
		// Gives the drawable resource id the icon was loaded from, so an icon can be compared with
		// an R.drawable constant.
		return shadowOf(p.getIcon()).getCreatedFromResId();
	}

	/**
	 * Walks nested groups and counts only ListPreferences. Each list needs a selected entry that
	 * matches its summary, and each seek-bar preference's summary must be its value as text; a
	 * list with no matching value fails the assertNotNull.
	 */
	static int checkSummaries(PreferenceGroup group) {
		int lists = 0;
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			if (p instanceof PreferenceGroup) {
				lists += checkSummaries((PreferenceGroup) p);
			} else if (p instanceof ListPreference) {
				assertNotNull(p.getKey(), ((ListPreference) p).getEntry());
				assertEquals(p.getKey(), ((ListPreference) p).getEntry(), p.getSummary());
				lists++;
			} else if (p instanceof SeekBarDialogPreference) {
				assertEquals(p.getKey(), String.valueOf(((SeekBarDialogPreference) p).getValue()), p.getSummary());
			}
		}
		return lists;
	}

	@Test
	public void opensOnTheSettingsFileAndSummarisesEveryChoice() {
		// Written before open so the background list starts on value "3" and its summary can be
		// checked against that entry's text.
		prefs.edit().putString("backgroundColor", "3").commit();
		open();
		assertEquals("livewallpaperservicesettings", activity.getPreferenceManager().getSharedPreferencesName());
		// 5 background lists, 11 per flower; style "0" hides growing speed, position and duration.
		assertEquals(5 + 5 * 8, checkSummaries(activity.getPreferenceScreen()));
		assertEquals("黄色", pref("backgroundColor").getSummary());

		((ListPreference) pref("glitterStyle")).setValue("2");
		// The summary follows a value set in code at once, not only after the screen is reopened.
		assertEquals("闪光 3", pref("glitterStyle").getSummary());
	}

	/**
	 * Tests whether each option is present in the flower's category, so an option that does not
	 * apply must be removed from the group, not just disabled.
	 */
	static void assertOptions(PreferenceGroup category, int n, boolean falling, boolean growing) {
		for (String k : new String[] {"directionBunga", "speedBunga"})
			assertEquals(k + n, falling, category.findPreference(k + n) != null);
		for (String k : new String[] {"growingSpeedBunga", "growingPositionBunga", "durationBunga"})
			assertEquals(k + n, growing, category.findPreference(k + n) != null);
	}

	@Test
	public void animationStyleShowsOnlyTheOptionsThatApply() {
		open();
		for (int n = 1; n <= 5; n++) {
			PreferenceGroup category = (PreferenceGroup) pref("animationBunga" + n);
			ListPreference style = (ListPreference) pref("animationStyleBunga" + n);
			// Style "0" shows only the falling options, "1" only the growing ones and "2" both;
			// the loop ends on "0" to check that the growing options are removed again.
			assertOptions(category, n, true, false);
			style.setValue("1");
			assertEquals("生长-停留-消失", style.getSummary());
			assertOptions(category, n, false, true);
			style.setValue("2");
			assertOptions(category, n, true, true);
			// The options that were hidden on opening got their summaries too.
			checkSummaries(category);
			style.setValue("0");
			assertOptions(category, n, true, false);
		}
	}

	@Test
	public void iconsFollowTheShownFlowersAndThePattern() {
		open();
		// The c-suffixed icons mark a shown flower and the plain ones a hidden flower, matched by
		// flower number.
		int[] shown = {R.drawable.ic_bunga1c, R.drawable.ic_bunga2c, R.drawable.ic_bunga3c, R.drawable.ic_bunga4c, R.drawable.ic_bunga5c};
		int[] hidden = {R.drawable.ic_bunga1, R.drawable.ic_bunga2, R.drawable.ic_bunga3, R.drawable.ic_bunga4, R.drawable.ic_bunga5};
		for (int n = 1; n <= 5; n++) {
			CheckBoxPreference show = (CheckBoxPreference) pref("showBunga" + n);
			// Flowers 1 and 2 are shown by default, 3 to 5 hidden.
			assertEquals(n <= 2 ? shown[n - 1] : hidden[n - 1], iconId(pref("bunga" + n + "ps")));
			// Toggling the checkbox must swap the icon straight away, in both directions.
			show.setChecked(!show.isChecked());
			assertEquals(n <= 2 ? hidden[n - 1] : shown[n - 1], iconId(pref("bunga" + n + "ps")));
		}

		int[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4, R.drawable.pattern5};
		ListPreference pattern = (ListPreference) pref("backgroundPattern");
		assertEquals(R.drawable.pattern2, iconId(pattern));
		// Going from 5 down to 1 means every setValue changes the value, so each icon change is
		// really tested.
		for (int p = 5; p >= 1; p--) {
			pattern.setValue(String.valueOf(p));
			assertEquals(patterns[p - 1], iconId(pattern));
		}
	}

	@Test
	public void seekBarDialogSavesTheChosenValueOnOk() {
		// The seek bar runs from the minimum 15 upward: a stored 60 gives progress 45 of a maximum
		// of 85.
		prefs.edit().putInt("alphaBunga1", 60).commit();
		open();
		click("alphaBunga1");
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("花朵的不透明度(%)", ((TextView) d.findViewById(R.id.text_dialog_message)).getText().toString());
		SeekBar bar = d.findViewById(R.id.seek_bar);
		assertEquals(100 - 15, bar.getMax());
		assertEquals(60 - 15, bar.getProgress());
		// Progress 27 plus the minimum of 15 gives the 42 that OK must store and show as the
		// summary.
		bar.setProgress(27);
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(42, prefs.getInt("alphaBunga1", 0));
		assertEquals("42", pref("alphaBunga1").getSummary());

		// Cancel keeps the value.
		click("alphaBunga1");
		d = ShadowDialog.getLatestDialog();
		((SeekBar) d.findViewById(R.id.seek_bar)).setProgress(0);
		((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(42, prefs.getInt("alphaBunga1", 0));
	}

	@Test
	public void randomizeWritesANewLookAndCloses() {
		open();
		// Opening stored every default, so drop some keys the randomizer must write back.
		SharedPreferences.Editor ed = prefs.edit().remove("backgroundColor");
		for (int n = 1; n <= 5; n++) ed.remove("showBunga" + n);
		ed.commit();
		// The entry must show its toast, write the removed keys back and finish the activity.
		click("randomize");
		assertEquals("生成....", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.contains("backgroundColor"));
		for (int n = 1; n <= 5; n++) assertTrue(prefs.contains("showBunga" + n));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shortcutEntryAsksTheLauncherForARandomizeShortcut() {
		open();
		click("randomizeShortcut");
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the last broadcast is taken, because it is the one the click sent.
		Intent add = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());
		Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(new ComponentName(activity, RandomizeActivity.class), shortcut.getComponent());
		assertEquals(Intent.ACTION_MAIN, shortcut.getAction());
		assertEquals("随机!", add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// The launcher gets the icon as a full resource name, which must match the app's
		// R.drawable.icon.
		assertEquals(activity.getResources().getResourceName(R.drawable.icon), icon.resourceName);
	}

	@Test
	public void rateEntryOpensTheMarketPage() {
		open();
		click("support");
		// The click must start a VIEW activity on the app's market details page.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.cymeto.lwp.fallingflower", view.getDataString());
	}
}
