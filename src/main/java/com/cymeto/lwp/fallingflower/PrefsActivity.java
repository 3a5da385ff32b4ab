/*
 * Settings screen that binds the preference hierarchy in R.xml.prefs to the preferences file named
 * by LiveWallpaperService.SHARED_PREFS_NAME and keeps each option's summary showing its current
 * choice. onCreate looks up and caches every preference once, wires three action rows (random
 * settings, a launcher shortcut, a store page) and registers the activity as a change listener.
 * onResume fills in all summaries and icons. After that, onSharedPreferenceChanged refreshes only
 * the item whose key changed. Five numbered items share a parallel set of keys ending Bunga1 to
 * Bunga5, and each item's animation category gains or loses rows according to its animation style
 * value.
 */
package com.cymeto.lwp.fallingflower;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.widget.Toast;

/**
 * The activity is its own change listener, so the callback can reach the cached preference fields
 * directly. It is registered at the end of onCreate and unregistered in onDestroy.
 */
public class PrefsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before addPreferencesFromResource. Preferences read and write their values
		// through the manager's SharedPreferences when they are attached, so setting the name
		// afterwards would bind them to the default file instead of the named one.
		getPreferenceManager().setSharedPreferencesName(LiveWallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.prefs);
		// Each lookup uses a key string that must match a key declared in R.xml.prefs. A missing
		// key yields null, and an XML element of a different type makes the cast throw
		// ClassCastException, so key and type changes must be made in both places together.
		glitterStyleLP = (ListPreference) getPreferenceScreen().findPreference(
				"glitterStyle");
		backgroundColorLP = (ListPreference) getPreferenceScreen()
				.findPreference("backgroundColor");
		backgroundColorModeLP = (ListPreference) getPreferenceScreen()
				.findPreference("backgroundColorMode");
		backgroundPatternLP = (ListPreference) getPreferenceScreen()
				.findPreference("backgroundPattern");
		patternColorLP = (ListPreference) getPreferenceScreen()
				.findPreference("patternColor");
		// The pattern opacity and the alphaBunga entries are SeekBarDialogPreference rather than
		// ListPreference. Their summaries are built from getValue() instead of getEntry().
		patternOpacityDP = (SeekBarDialogPreference) getPreferenceScreen().findPreference("patternOpacity");
		animationStyleBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("animationStyleBunga1");
		animationStyleBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("animationStyleBunga2");
		animationStyleBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("animationStyleBunga3");
		animationStyleBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("animationStyleBunga4");
		animationStyleBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("animationStyleBunga5");
		// The growing, duration, direction and speed preferences are cached here before
		// ubahAnimationStyle can remove any of them from their category. Once removed,
		// findPreference would no longer find them, and these fields are the only way to add them
		// back.
		growingPositionBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingPositionBunga1");
		growingPositionBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingPositionBunga2");
		growingPositionBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingPositionBunga3");
		growingPositionBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingPositionBunga4");
		growingPositionBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingPositionBunga5");
		growingSpeedBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingSpeedBunga1");
		growingSpeedBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingSpeedBunga2");
		growingSpeedBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingSpeedBunga3");
		growingSpeedBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingSpeedBunga4");
		growingSpeedBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("growingSpeedBunga5");
		durationBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("durationBunga1");
		durationBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("durationBunga2");
		durationBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("durationBunga3");
		durationBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("durationBunga4");
		durationBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("durationBunga5");
		amountBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("amountBunga1");
		amountBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("amountBunga2");
		amountBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("amountBunga3");
		amountBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("amountBunga4");
		amountBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("amountBunga5");
		colorBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("colorBunga1");
		colorBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("colorBunga2");
		colorBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("colorBunga3");
		colorBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("colorBunga4");
		colorBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("colorBunga5");
		directionBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("directionBunga1");
		directionBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("directionBunga2");
		directionBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("directionBunga3");
		directionBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("directionBunga4");
		directionBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("directionBunga5");
		speedBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("speedBunga1");
		speedBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("speedBunga2");
		speedBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("speedBunga3");
		speedBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("speedBunga4");
		speedBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("speedBunga5");
		sizeBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("sizeBunga1");
		sizeBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("sizeBunga2");
		sizeBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("sizeBunga3");
		sizeBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("sizeBunga4");
		sizeBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("sizeBunga5");
		rotationModeBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationModeBunga1");
		rotationModeBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationModeBunga2");
		rotationModeBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationModeBunga3");
		rotationModeBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationModeBunga4");
		rotationModeBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationModeBunga5");
		rotationSpeedBunga1LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationSpeedBunga1");
		rotationSpeedBunga2LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationSpeedBunga2");
		rotationSpeedBunga3LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationSpeedBunga3");
		rotationSpeedBunga4LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationSpeedBunga4");
		rotationSpeedBunga5LP = (ListPreference) getPreferenceScreen()
				.findPreference("rotationSpeedBunga5");
		alphaBunga1DP = (SeekBarDialogPreference) getPreferenceScreen()
				.findPreference("alphaBunga1");
		alphaBunga2DP = (SeekBarDialogPreference) getPreferenceScreen()
				.findPreference("alphaBunga2");
		alphaBunga3DP = (SeekBarDialogPreference) getPreferenceScreen()
				.findPreference("alphaBunga3");
		alphaBunga4DP = (SeekBarDialogPreference) getPreferenceScreen()
				.findPreference("alphaBunga4");
		alphaBunga5DP = (SeekBarDialogPreference) getPreferenceScreen()
				.findPreference("alphaBunga5");
		// These five categories are the containers that ubahAnimationStyle adds rows to and
		// removes rows from, one category per numbered item.
		animationBunga1PC = (PreferenceCategory) getPreferenceScreen().findPreference("animationBunga1");
		animationBunga2PC = (PreferenceCategory) getPreferenceScreen().findPreference("animationBunga2");
		animationBunga3PC = (PreferenceCategory) getPreferenceScreen().findPreference("animationBunga3");
		animationBunga4PC = (PreferenceCategory) getPreferenceScreen().findPreference("animationBunga4");
		animationBunga5PC = (PreferenceCategory) getPreferenceScreen().findPreference("animationBunga5");
		// Clicking this row randomizes the settings and then closes the screen (see
		// generateRandom).
		randomizeP = getPreferenceScreen().findPreference("randomize");
		randomizeP.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The toast uses the application context, so it stays visible after generateRandom
				// calls finish() and the activity goes away. Returning true marks the click as
				// handled.
				Toast.makeText(getApplicationContext(), "生成....", Toast.LENGTH_SHORT).show();
				generateRandom();
				return true;
			}
		});
		randomizeShortcutP = getPreferenceScreen().findPreference("randomizeShortcut");
		randomizeShortcutP.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The shortcut targets RandomizeActivity with ACTION_MAIN, so tapping it launches
				// that activity directly without opening this screen.
				Intent shortcutIntent = new Intent(getApplicationContext(), RandomizeActivity.class);
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				// The outer intent carries the target intent, a label and an icon resource, and is
				// sent as the launcher's INSTALL_SHORTCUT broadcast. The broadcast is
				// fire-and-forget: nothing here checks whether any receiver created the shortcut.
				Intent addIntent = new Intent();
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "随机!");
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon));
				addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
				getApplicationContext().sendBroadcast(addIntent);
				return true;
			}
		});

		// This row opens the app's store page through a market: URI with ACTION_VIEW. Which app
		// resolves that scheme is left to the system.
		supportP = getPreferenceScreen().findPreference("support");

		supportP.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(Intent.ACTION_VIEW, 
                        Uri.parse("market://details?id=com.cymeto.lwp.fallingflower")));
				return true;
			}

		});
		showBunga1CP = (CheckBoxPreference) getPreferenceScreen().findPreference("showBunga1");
		showBunga2CP = (CheckBoxPreference) getPreferenceScreen().findPreference("showBunga2");
		showBunga3CP = (CheckBoxPreference) getPreferenceScreen().findPreference("showBunga3");
		showBunga4CP = (CheckBoxPreference) getPreferenceScreen().findPreference("showBunga4");
		showBunga5CP = (CheckBoxPreference) getPreferenceScreen().findPreference("showBunga5");
		// These calls use the activity's findPreference, which searches the same root screen as
		// getPreferenceScreen().findPreference. The bungaNps screens receive icons in
		// updateIconBunga.
		backgroundPS = (PreferenceScreen) findPreference("psBackground");
		bunga1PS = (PreferenceScreen) findPreference("bunga1ps");
		bunga2PS = (PreferenceScreen) findPreference("bunga2ps");
		bunga3PS = (PreferenceScreen) findPreference("bunga3ps");
		bunga4PS = (PreferenceScreen) findPreference("bunga4ps");
		bunga5PS = (PreferenceScreen) findPreference("bunga5ps");
		// Preference.setIcon exists only from API 11 (Honeycomb), so every icon call in this class
		// sits behind this version check. Older devices show the rows without icons.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			supportP.setIcon(R.drawable.ic_rate);
			randomizeP.setIcon(R.drawable.random);
			randomizeShortcutP.setIcon(R.drawable.add);
		}
		// The listener is registered last, after all fields are assigned. A change callback can
		// therefore never see a null cached preference.
		getPreferenceManager().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Passes this activity to Pengaturan.random, then closes the screen with finish(). It is
	 * public and is also reached from the randomize row's click handler.
	 */
	public void generateRandom() {
		Pengaturan.random(this);
		finish();
	}
	
	// Shows only the animation settings that apply to each flower's chosen style
	private void ubahAnimationStyle() {
		// getValue() must be non-null here, otherwise equals throws. Style "0" hides the three
		// growing rows and shows direction and speed. Style "1" does the reverse. Any other value
		// shows all five. Every branch names all five rows, so the result depends only on the
		// current style value, not on what was shown before. For example, a value of "1" for item
		// 1 leaves growingSpeed, growingPosition and duration visible in animationBunga1PC and
		// hides direction and speed.
		if (animationStyleBunga1LP.getValue().equals("0")) {
			animationBunga1PC.removePreference(growingSpeedBunga1LP);
			animationBunga1PC.removePreference(growingPositionBunga1LP);
			animationBunga1PC.removePreference(durationBunga1LP);
			animationBunga1PC.addPreference(directionBunga1LP);
			animationBunga1PC.addPreference(speedBunga1LP);
		} else if (animationStyleBunga1LP.getValue().equals("1")) {
			animationBunga1PC.addPreference(growingSpeedBunga1LP);
			animationBunga1PC.addPreference(growingPositionBunga1LP);
			animationBunga1PC.addPreference(durationBunga1LP);
			animationBunga1PC.removePreference(directionBunga1LP);
			animationBunga1PC.removePreference(speedBunga1LP);
		} else {
			animationBunga1PC.addPreference(growingSpeedBunga1LP);
			animationBunga1PC.addPreference(growingPositionBunga1LP);
			animationBunga1PC.addPreference(durationBunga1LP);
			animationBunga1PC.addPreference(directionBunga1LP);
			animationBunga1PC.addPreference(speedBunga1LP);
		}
		// The same three-way rule repeats below for items 2 to 5, each against its own category
		// and its own cached preferences. The method always recomputes all five items, even when
		// only one style changed.
		if (animationStyleBunga2LP.getValue().equals("0")) {
			animationBunga2PC.removePreference(growingSpeedBunga2LP);
			animationBunga2PC.removePreference(growingPositionBunga2LP);
			animationBunga2PC.removePreference(durationBunga2LP);
			animationBunga2PC.addPreference(directionBunga2LP);
			animationBunga2PC.addPreference(speedBunga2LP);
		} else if (animationStyleBunga2LP.getValue().equals("1")) {
			animationBunga2PC.addPreference(growingSpeedBunga2LP);
			animationBunga2PC.addPreference(growingPositionBunga2LP);
			animationBunga2PC.addPreference(durationBunga2LP);
			animationBunga2PC.removePreference(directionBunga2LP);
			animationBunga2PC.removePreference(speedBunga2LP);
		} else {
			animationBunga2PC.addPreference(growingSpeedBunga2LP);
			animationBunga2PC.addPreference(growingPositionBunga2LP);
			animationBunga2PC.addPreference(durationBunga2LP);
			animationBunga2PC.addPreference(directionBunga2LP);
			animationBunga2PC.addPreference(speedBunga2LP);
		}
		if (animationStyleBunga3LP.getValue().equals("0")) {
			animationBunga3PC.removePreference(growingSpeedBunga3LP);
			animationBunga3PC.removePreference(growingPositionBunga3LP);
			animationBunga3PC.removePreference(durationBunga3LP);
			animationBunga3PC.addPreference(directionBunga3LP);
			animationBunga3PC.addPreference(speedBunga3LP);
		} else if (animationStyleBunga3LP.getValue().equals("1")) {
			animationBunga3PC.addPreference(growingSpeedBunga3LP);
			animationBunga3PC.addPreference(growingPositionBunga3LP);
			animationBunga3PC.addPreference(durationBunga3LP);
			animationBunga3PC.removePreference(directionBunga3LP);
			animationBunga3PC.removePreference(speedBunga3LP);
		} else {
			animationBunga3PC.addPreference(growingSpeedBunga3LP);
			animationBunga3PC.addPreference(growingPositionBunga3LP);
			animationBunga3PC.addPreference(durationBunga3LP);
			animationBunga3PC.addPreference(directionBunga3LP);
			animationBunga3PC.addPreference(speedBunga3LP);
		}
		if (animationStyleBunga4LP.getValue().equals("0")) {
			animationBunga4PC.removePreference(growingSpeedBunga4LP);
			animationBunga4PC.removePreference(growingPositionBunga4LP);
			animationBunga4PC.removePreference(durationBunga4LP);
			animationBunga4PC.addPreference(directionBunga4LP);
			animationBunga4PC.addPreference(speedBunga4LP);
		} else if (animationStyleBunga4LP.getValue().equals("1")) {
			animationBunga4PC.addPreference(growingSpeedBunga4LP);
			animationBunga4PC.addPreference(growingPositionBunga4LP);
			animationBunga4PC.addPreference(durationBunga4LP);
			animationBunga4PC.removePreference(directionBunga4LP);
			animationBunga4PC.removePreference(speedBunga4LP);
		} else {
			animationBunga4PC.addPreference(growingSpeedBunga4LP);
			animationBunga4PC.addPreference(growingPositionBunga4LP);
			animationBunga4PC.addPreference(durationBunga4LP);
			animationBunga4PC.addPreference(directionBunga4LP);
			animationBunga4PC.addPreference(speedBunga4LP);
		}
		if (animationStyleBunga5LP.getValue().equals("0")) {
			animationBunga5PC.removePreference(growingSpeedBunga5LP);
			animationBunga5PC.removePreference(growingPositionBunga5LP);
			animationBunga5PC.removePreference(durationBunga5LP);
			animationBunga5PC.addPreference(directionBunga5LP);
			animationBunga5PC.addPreference(speedBunga5LP);
		} else if (animationStyleBunga5LP.getValue().equals("1")) {
			animationBunga5PC.addPreference(growingSpeedBunga5LP);
			animationBunga5PC.addPreference(growingPositionBunga5LP);
			animationBunga5PC.addPreference(durationBunga5LP);
			animationBunga5PC.removePreference(directionBunga5LP);
			animationBunga5PC.removePreference(speedBunga5LP);
		} else {
			animationBunga5PC.addPreference(growingSpeedBunga5LP);
			animationBunga5PC.addPreference(growingPositionBunga5LP);
			animationBunga5PC.addPreference(durationBunga5LP);
			animationBunga5PC.addPreference(directionBunga5LP);
			animationBunga5PC.addPreference(speedBunga5LP);
		}
	}
	
	/**
	 * Sets every summary from the stored values so the screen is correct when it first appears
	 * after onCreate. From then on, onSharedPreferenceChanged updates the summaries key by key.
	 * getEntry() returns the label shown to the user for the stored value, or null when the value
	 * matches no entry, which leaves the summary blank.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		glitterStyleLP.setSummary(glitterStyleLP.getEntry());
		backgroundColorLP.setSummary(backgroundColorLP.getEntry());
		backgroundColorModeLP.setSummary(backgroundColorModeLP.getEntry());
		backgroundPatternLP.setSummary(backgroundPatternLP.getEntry());
		patternColorLP.setSummary(patternColorLP.getEntry());
		patternOpacityDP.setSummary(String.valueOf(patternOpacityDP.getValue()));
		animationStyleBunga1LP.setSummary(animationStyleBunga1LP.getEntry());
		animationStyleBunga2LP.setSummary(animationStyleBunga2LP.getEntry());
		animationStyleBunga3LP.setSummary(animationStyleBunga3LP.getEntry());
		animationStyleBunga4LP.setSummary(animationStyleBunga4LP.getEntry());
		animationStyleBunga5LP.setSummary(animationStyleBunga5LP.getEntry());
		// This runs here so the first display already hides or shows each category's rows to match
		// the saved styles. It only needs the five style values, which are already loaded at this
		// point.
		ubahAnimationStyle();
		growingPositionBunga1LP.setSummary(growingPositionBunga1LP.getEntry());
		growingPositionBunga2LP.setSummary(growingPositionBunga2LP.getEntry());
		growingPositionBunga3LP.setSummary(growingPositionBunga3LP.getEntry());
		growingPositionBunga4LP.setSummary(growingPositionBunga4LP.getEntry());
		growingPositionBunga5LP.setSummary(growingPositionBunga5LP.getEntry());
		growingSpeedBunga1LP.setSummary(growingSpeedBunga1LP.getEntry());
		growingSpeedBunga2LP.setSummary(growingSpeedBunga2LP.getEntry());
		growingSpeedBunga3LP.setSummary(growingSpeedBunga3LP.getEntry());
		growingSpeedBunga4LP.setSummary(growingSpeedBunga4LP.getEntry());
		growingSpeedBunga5LP.setSummary(growingSpeedBunga5LP.getEntry());
		durationBunga1LP.setSummary(durationBunga1LP.getEntry());
		durationBunga2LP.setSummary(durationBunga2LP.getEntry());
		durationBunga3LP.setSummary(durationBunga3LP.getEntry());
		durationBunga4LP.setSummary(durationBunga4LP.getEntry());
		durationBunga5LP.setSummary(durationBunga5LP.getEntry());
		amountBunga1LP.setSummary(amountBunga1LP.getEntry());
		amountBunga2LP.setSummary(amountBunga2LP.getEntry());
		amountBunga3LP.setSummary(amountBunga3LP.getEntry());
		amountBunga4LP.setSummary(amountBunga4LP.getEntry());
		amountBunga5LP.setSummary(amountBunga5LP.getEntry());
		colorBunga1LP.setSummary(colorBunga1LP.getEntry());
		colorBunga2LP.setSummary(colorBunga2LP.getEntry());
		colorBunga3LP.setSummary(colorBunga3LP.getEntry());
		colorBunga4LP.setSummary(colorBunga4LP.getEntry());
		colorBunga5LP.setSummary(colorBunga5LP.getEntry());
		directionBunga1LP.setSummary(directionBunga1LP.getEntry());
		directionBunga2LP.setSummary(directionBunga2LP.getEntry());
		directionBunga3LP.setSummary(directionBunga3LP.getEntry());
		directionBunga4LP.setSummary(directionBunga4LP.getEntry());
		directionBunga5LP.setSummary(directionBunga5LP.getEntry());
		speedBunga1LP.setSummary(speedBunga1LP.getEntry());
		speedBunga2LP.setSummary(speedBunga2LP.getEntry());
		speedBunga3LP.setSummary(speedBunga3LP.getEntry());
		speedBunga4LP.setSummary(speedBunga4LP.getEntry());
		speedBunga5LP.setSummary(speedBunga5LP.getEntry());
		sizeBunga1LP.setSummary(sizeBunga1LP.getEntry());
		sizeBunga2LP.setSummary(sizeBunga2LP.getEntry());
		sizeBunga3LP.setSummary(sizeBunga3LP.getEntry());
		sizeBunga4LP.setSummary(sizeBunga4LP.getEntry());
		sizeBunga5LP.setSummary(sizeBunga5LP.getEntry());
		rotationModeBunga1LP.setSummary(rotationModeBunga1LP.getEntry());
		rotationModeBunga2LP.setSummary(rotationModeBunga2LP.getEntry());
		rotationModeBunga3LP.setSummary(rotationModeBunga3LP.getEntry());
		rotationModeBunga4LP.setSummary(rotationModeBunga4LP.getEntry());
		rotationModeBunga5LP.setSummary(rotationModeBunga5LP.getEntry());
		rotationSpeedBunga1LP.setSummary(rotationSpeedBunga1LP.getEntry());
		rotationSpeedBunga2LP.setSummary(rotationSpeedBunga2LP.getEntry());
		rotationSpeedBunga3LP.setSummary(rotationSpeedBunga3LP.getEntry());
		rotationSpeedBunga4LP.setSummary(rotationSpeedBunga4LP.getEntry());
		rotationSpeedBunga5LP.setSummary(rotationSpeedBunga5LP.getEntry());
		// The seek-bar values are turned into strings, so these summaries show the raw number
		// rather than a list label.
		alphaBunga1DP.setSummary(String.valueOf(alphaBunga1DP.getValue()));
		alphaBunga2DP.setSummary(String.valueOf(alphaBunga2DP.getValue()));
		alphaBunga3DP.setSummary(String.valueOf(alphaBunga3DP.getValue()));
		alphaBunga4DP.setSummary(String.valueOf(alphaBunga4DP.getValue()));
		alphaBunga5DP.setSummary(String.valueOf(alphaBunga5DP.getValue()));
		// Icons depend on the checkbox states and the pattern value, so they are refreshed
		// together with the summaries.
		updateIconBunga();
		updateIconPattern();
	}
	/**
	 * Each checked showBunga checkbox gives its screen row the drawable variant ending in "c". An
	 * unchecked one gives the plain drawable. All five are recomputed on every call, so the method
	 * can be run for any single checkbox change.
	 */
	private void updateIconBunga() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if(showBunga1CP.isChecked()) {
				bunga1PS.setIcon(R.drawable.ic_bunga1c);
			} else {
				bunga1PS.setIcon(R.drawable.ic_bunga1);
			}
			if(showBunga2CP.isChecked()) {
				bunga2PS.setIcon(R.drawable.ic_bunga2c);
			} else {
				bunga2PS.setIcon(R.drawable.ic_bunga2);
			}
			if(showBunga3CP.isChecked()) {
				bunga3PS.setIcon(R.drawable.ic_bunga3c);
			} else {
				bunga3PS.setIcon(R.drawable.ic_bunga3);
			}
			if(showBunga4CP.isChecked()) {
				bunga4PS.setIcon(R.drawable.ic_bunga4c);
			} else {
				bunga4PS.setIcon(R.drawable.ic_bunga4);
			}
			if(showBunga5CP.isChecked()) {
				bunga5PS.setIcon(R.drawable.ic_bunga5c);
			} else {
				bunga5PS.setIcon(R.drawable.ic_bunga5);
			}
		}
	}
	
	private void updateIconPattern() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The stored pattern value must be a numeric string, otherwise Integer.valueOf throws
			// NumberFormatException. Values 1 to 4 select pattern1 to pattern4. Any other number,
			// such as 0, 5 or 7, falls through to pattern5. For example, "3" gives pattern3 and
			// "9" gives pattern5.
			int pattern = Integer.valueOf(backgroundPatternLP.getValue());
			if(pattern == 1) {
				backgroundPatternLP.setIcon(R.drawable.pattern1);
			} else if(pattern == 2) {
				backgroundPatternLP.setIcon(R.drawable.pattern2);
			} else if(pattern == 3) {
				backgroundPatternLP.setIcon(R.drawable.pattern3);
			} else if(pattern == 4) {
				backgroundPatternLP.setIcon(R.drawable.pattern4);
			} else {
				backgroundPatternLP.setIcon(R.drawable.pattern5);
			}
		}
	}

	/**
	 * Only defers to the superclass. The change listener stays registered while paused and is
	 * removed only in onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// This undoes the registration made in onCreate. Without it the preferences object would
		// keep calling into a destroyed activity and its detached preference objects.
		getPreferenceManager().getSharedPreferences()
		.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only the first key that matches is handled. A key not listed here, such as the keys of
		// the action rows, causes no work. Each branch refreshes only that key's summary. The
		// showBunga keys are the exception: they carry no summary update and instead trigger the
		// icon refresh.
		if (key.equals("glitterStyle")) {
			glitterStyleLP.setSummary(glitterStyleLP.getEntry());
		} else if(key.equals("backgroundColor")) {
			backgroundColorLP.setSummary(backgroundColorLP.getEntry());
		} else if(key.equals("backgroundColorMode")) {
			backgroundColorModeLP.setSummary(backgroundColorModeLP.getEntry());
		} else if(key.equals("backgroundPattern")) {
			// A pattern change also swaps the pattern row's icon, because the icon depends on the
			// same value as the summary.
			backgroundPatternLP.setSummary(backgroundPatternLP.getEntry());
			updateIconPattern();
		} else if(key.equals("patternColor")) {
			patternColorLP.setSummary(patternColorLP.getEntry());
		} else if(key.equals("patternOpacity")) {
			patternOpacityDP.setSummary(String.valueOf(patternOpacityDP.getValue()));
		} else if(key.equals("animationStyleBunga1")) {
			animationStyleBunga1LP.setSummary(animationStyleBunga1LP.getEntry());
			ubahAnimationStyle();
		} else if(key.equals("animationStyleBunga2")) {
			animationStyleBunga2LP.setSummary(animationStyleBunga2LP.getEntry());
			ubahAnimationStyle();
		} else if(key.equals("animationStyleBunga3")) {
			animationStyleBunga3LP.setSummary(animationStyleBunga3LP.getEntry());
			ubahAnimationStyle();
		} else if(key.equals("animationStyleBunga4")) {
			animationStyleBunga4LP.setSummary(animationStyleBunga4LP.getEntry());
			ubahAnimationStyle();
		} else if(key.equals("animationStyleBunga5")) {
			animationStyleBunga5LP.setSummary(animationStyleBunga5LP.getEntry());
			ubahAnimationStyle();
		} else if(key.equals("growingPositionBunga1")) {
			growingPositionBunga1LP.setSummary(growingPositionBunga1LP.getEntry());
		} else if(key.equals("growingPositionBunga2")) {
			growingPositionBunga2LP.setSummary(growingPositionBunga2LP.getEntry());
		} else if(key.equals("growingPositionBunga3")) {
			growingPositionBunga3LP.setSummary(growingPositionBunga3LP.getEntry());
		} else if(key.equals("growingPositionBunga4")) {
			growingPositionBunga4LP.setSummary(growingPositionBunga4LP.getEntry());
		} else if(key.equals("growingPositionBunga5")) {
			growingPositionBunga5LP.setSummary(growingPositionBunga5LP.getEntry());
		} else if(key.equals("growingSpeedBunga1")) {
			growingSpeedBunga1LP.setSummary(growingSpeedBunga1LP.getEntry());
		} else if(key.equals("growingSpeedBunga2")) {
			growingSpeedBunga2LP.setSummary(growingSpeedBunga2LP.getEntry());
		} else if(key.equals("growingSpeedBunga3")) {
			growingSpeedBunga3LP.setSummary(growingSpeedBunga3LP.getEntry());
		} else if(key.equals("growingSpeedBunga4")) {
			growingSpeedBunga4LP.setSummary(growingSpeedBunga4LP.getEntry());
		} else if(key.equals("growingSpeedBunga5")) {
			growingSpeedBunga5LP.setSummary(growingSpeedBunga5LP.getEntry());
		} else if(key.equals("durationBunga1")) {
			durationBunga1LP.setSummary(durationBunga1LP.getEntry());
		} else if(key.equals("durationBunga2")) {
			durationBunga2LP.setSummary(durationBunga2LP.getEntry());
		} else if(key.equals("durationBunga3")) {
			durationBunga3LP.setSummary(durationBunga3LP.getEntry());
		} else if(key.equals("durationBunga4")) {
			durationBunga4LP.setSummary(durationBunga4LP.getEntry());
		} else if(key.equals("durationBunga5")) {
			durationBunga5LP.setSummary(durationBunga5LP.getEntry());
		} else if(key.equals("amountBunga1")) {
			amountBunga1LP.setSummary(amountBunga1LP.getEntry());
		} else if(key.equals("amountBunga2")) {
			amountBunga2LP.setSummary(amountBunga2LP.getEntry());
		} else if(key.equals("amountBunga3")) {
			amountBunga3LP.setSummary(amountBunga3LP.getEntry());
		} else if(key.equals("amountBunga4")) {
			amountBunga4LP.setSummary(amountBunga4LP.getEntry());
		} else if(key.equals("amountBunga5")) {
			amountBunga5LP.setSummary(amountBunga5LP.getEntry());
		} else if(key.equals("colorBunga1")) {
			colorBunga1LP.setSummary(colorBunga1LP.getEntry());
		} else if(key.equals("colorBunga2")) {
			colorBunga2LP.setSummary(colorBunga2LP.getEntry());
		} else if(key.equals("colorBunga3")) {
			colorBunga3LP.setSummary(colorBunga3LP.getEntry());
		} else if(key.equals("colorBunga4")) {
			colorBunga4LP.setSummary(colorBunga4LP.getEntry());
		} else if(key.equals("colorBunga5")) {
			colorBunga5LP.setSummary(colorBunga5LP.getEntry());
		} else if(key.equals("directionBunga1")) {
			directionBunga1LP.setSummary(directionBunga1LP.getEntry());
		} else if(key.equals("directionBunga2")) {
			directionBunga2LP.setSummary(directionBunga2LP.getEntry());
		} else if(key.equals("directionBunga3")) {
			directionBunga3LP.setSummary(directionBunga3LP.getEntry());
		} else if(key.equals("directionBunga4")) {
			directionBunga4LP.setSummary(directionBunga4LP.getEntry());
		} else if(key.equals("directionBunga5")) {
			directionBunga5LP.setSummary(directionBunga5LP.getEntry());
		} else if(key.equals("speedBunga1")) {
			speedBunga1LP.setSummary(speedBunga1LP.getEntry());
		} else if(key.equals("speedBunga2")) {
			speedBunga2LP.setSummary(speedBunga2LP.getEntry());
		} else if(key.equals("speedBunga3")) {
			speedBunga3LP.setSummary(speedBunga3LP.getEntry());
		} else if(key.equals("speedBunga4")) {
			speedBunga4LP.setSummary(speedBunga4LP.getEntry());
		} else if(key.equals("speedBunga5")) {
			speedBunga5LP.setSummary(speedBunga5LP.getEntry());
		} else if(key.equals("sizeBunga1")) {
			sizeBunga1LP.setSummary(sizeBunga1LP.getEntry());
		} else if(key.equals("sizeBunga2")) {
			sizeBunga2LP.setSummary(sizeBunga2LP.getEntry());
		} else if(key.equals("sizeBunga3")) {
			sizeBunga3LP.setSummary(sizeBunga3LP.getEntry());
		} else if(key.equals("sizeBunga4")) {
			sizeBunga4LP.setSummary(sizeBunga4LP.getEntry());
		} else if(key.equals("sizeBunga5")) {
			sizeBunga5LP.setSummary(sizeBunga5LP.getEntry());
		} else if(key.equals("rotationModeBunga1")) {
			rotationModeBunga1LP.setSummary(rotationModeBunga1LP.getEntry());
		} else if(key.equals("rotationModeBunga2")) {
			rotationModeBunga2LP.setSummary(rotationModeBunga2LP.getEntry());
		} else if(key.equals("rotationModeBunga3")) {
			rotationModeBunga3LP.setSummary(rotationModeBunga3LP.getEntry());
		} else if(key.equals("rotationModeBunga4")) {
			rotationModeBunga4LP.setSummary(rotationModeBunga4LP.getEntry());
		} else if(key.equals("rotationModeBunga5")) {
			rotationModeBunga5LP.setSummary(rotationModeBunga5LP.getEntry());
		} else if(key.equals("rotationSpeedBunga1")) {
			rotationSpeedBunga1LP.setSummary(rotationSpeedBunga1LP.getEntry());
		} else if(key.equals("rotationSpeedBunga2")) {
			rotationSpeedBunga2LP.setSummary(rotationSpeedBunga2LP.getEntry());
		} else if(key.equals("rotationSpeedBunga3")) {
			rotationSpeedBunga3LP.setSummary(rotationSpeedBunga3LP.getEntry());
		} else if(key.equals("rotationSpeedBunga4")) {
			rotationSpeedBunga4LP.setSummary(rotationSpeedBunga4LP.getEntry());
		} else if(key.equals("rotationSpeedBunga5")) {
			rotationSpeedBunga5LP.setSummary(rotationSpeedBunga5LP.getEntry());
		} else if(key.equals("alphaBunga1")) {
			alphaBunga1DP.setSummary(String.valueOf(alphaBunga1DP.getValue()));
		} else if(key.equals("alphaBunga2")) {
			alphaBunga2DP.setSummary(String.valueOf(alphaBunga2DP.getValue()));
		} else if(key.equals("alphaBunga3")) {
			alphaBunga3DP.setSummary(String.valueOf(alphaBunga3DP.getValue()));
		} else if(key.equals("alphaBunga4")) {
			alphaBunga4DP.setSummary(String.valueOf(alphaBunga4DP.getValue()));
		} else if(key.equals("alphaBunga5")) {
			alphaBunga5DP.setSummary(String.valueOf(alphaBunga5DP.getValue()));
		} else if (key.equals("showBunga1") || key.equals("showBunga2") || key.equals("showBunga3") || key.equals("showBunga4") || key.equals("showBunga5")) {
			updateIconBunga();
		}
	}

	/**
	 * These list preferences are assigned once in onCreate and read by onResume, the change
	 * callback and ubahAnimationStyle. The growing, duration, direction and speed fields must stay
	 * set even while their rows are removed from a category.
	 */
	private ListPreference glitterStyleLP, growingPositionBunga1LP, growingPositionBunga2LP, growingPositionBunga3LP, growingPositionBunga4LP, growingPositionBunga5LP, rotationModeBunga1LP, rotationModeBunga2LP, rotationModeBunga3LP, rotationModeBunga4LP, rotationModeBunga5LP, directionBunga1LP, directionBunga2LP, directionBunga3LP, directionBunga4LP, directionBunga5LP, speedBunga1LP, speedBunga2LP, speedBunga3LP, speedBunga4LP, speedBunga5LP, growingSpeedBunga1LP, growingSpeedBunga2LP, growingSpeedBunga3LP, growingSpeedBunga4LP, growingSpeedBunga5LP, animationStyleBunga1LP, animationStyleBunga2LP, animationStyleBunga3LP, animationStyleBunga4LP, animationStyleBunga5LP, backgroundColorLP, colorBunga1LP, colorBunga2LP, colorBunga3LP, colorBunga4LP, colorBunga5LP, durationBunga1LP, durationBunga2LP, durationBunga3LP, durationBunga4LP, durationBunga5LP, amountBunga1LP, amountBunga2LP, amountBunga3LP, amountBunga4LP, amountBunga5LP, backgroundPatternLP, backgroundColorModeLP, patternColorLP;
	private ListPreference sizeBunga1LP, sizeBunga2LP, sizeBunga3LP, sizeBunga4LP, sizeBunga5LP, rotationSpeedBunga1LP, rotationSpeedBunga2LP, rotationSpeedBunga3LP, rotationSpeedBunga4LP, rotationSpeedBunga5LP;
	/**
	 * These are seek-bar preferences whose summaries show the numeric value returned by
	 * getValue().
	 */
	private SeekBarDialogPreference alphaBunga1DP, alphaBunga2DP, alphaBunga3DP, alphaBunga4DP, alphaBunga5DP, patternOpacityDP;
	/**
	 * These are action rows whose click listeners are set in onCreate. They store no value that
	 * the summaries depend on.
	 */
	private Preference supportP, randomizeP, randomizeShortcutP;
	/**
	 * The checked state of these checkboxes is read only by updateIconBunga to choose each
	 * screen's icon.
	 */
	private CheckBoxPreference showBunga1CP, showBunga2CP, showBunga3CP, showBunga4CP, showBunga5CP;
	/**
	 * These are the per-item animation categories whose child rows ubahAnimationStyle adds and
	 * removes.
	 */
	private PreferenceCategory animationBunga1PC, animationBunga2PC, animationBunga3PC, animationBunga4PC, animationBunga5PC;
	/**
	 * These are package-private screen rows looked up in onCreate. updateIconBunga sets icons on
	 * the five bunga screens.
	 */
	PreferenceScreen backgroundPS, bunga1PS, bunga2PS, bunga3PS, bunga4PS, bunga5PS;
}
