/*
 * Builds a random wallpaper configuration and writes it into the app's private shared preferences
 * in a single commit. random first draws the background and pattern values, then flips a coin for
 * each of five flower slots. Each shown slot gets its own settings, stored under keys that end in
 * its slot number, while direction, position and glow are drawn once and usually shared.
 * Afterwards the show count is adjusted so that between one and four show flags end true. The
 * private helpers supply integers from an inclusive range, optionally clamped at one end, and fair
 * booleans.
 */
package com.cymeto.lwp.fallingflower;

import android.content.Context;
import android.content.SharedPreferences;

public class Pengaturan {
	
	/**
	 * Every put goes into one editor and nothing is stored until the commit at the end, so all
	 * values are saved together. The context is used only to open the preferences file named by
	 * LiveWallpaperService.SHARED_PREFS_NAME.
	 */
	public static void random(Context context) {
		SharedPreferences.Editor ed = context.getSharedPreferences(LiveWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
		
		int randBGColor = angkaRandom(0, 9);
		// Draws 0..4 and clamps 4 down to 3, so mode 3 comes out twice as often as each of 0, 1
		// and 2 (2 chances in 5).
		int randBGColorMode = angkaRandomBatasAtas(0, 4, 3);
		int randBGPattern = angkaRandom(1, 5);
		// The range -2..9 covers twelve values, two more than the background color range of 0..9.
		int randPatternColor = angkaRandom(-2, 9);
		int randPatternOpacity = angkaRandom(20, 100);
		// Keeps the pattern and background colors different: on a match the pattern color steps up
		// by one, and 9 would become 10, so it wraps to -2. The background is never -2, so the
		// result always differs.
		if (randBGColor == randPatternColor) {
			randPatternColor ++;
			if (randPatternColor > 9)
				randPatternColor = -2;
		}
		
		boolean randShowBunga1 = booleanRandom();
		boolean randShowBunga2 = booleanRandom();
		boolean randShowBunga3 = booleanRandom();
		boolean randShowBunga4 = booleanRandom();
		boolean randShowBunga5 = booleanRandom();
		
		boolean randGlowBunga1 = booleanRandom();
		boolean randGlowOnlyBunga1 = booleanRandom();
		
		// The glow flags are drawn once and shared by every shown flower; background colors 0 and
		// 4 force both off.
		if (randBGColor == 0 || randBGColor == 4) {
			randGlowBunga1 = false;
			randGlowOnlyBunga1 = false;
		}
		
		// With probability 0.7 every shown flower uses the single direction drawn below; otherwise
		// each flower draws its own.
		boolean satuDirection = Math.random() < 0.7;
		
		int randSatuDirection = angkaRandom(0, 3);
		
		// The growing position uses the same scheme: it is shared with probability 0.9 and drawn
		// per flower otherwise.
		boolean satuPosition = Math.random() < 0.9;
		
		int randSatuPosition = angkaRandom(0, 8);
		
		// Counts the shown flowers; this count decides the corrections made after the five blocks.
		int totalShow = 0;
		if (randShowBunga1) {

			totalShow ++;
			// The five blocks are identical apart from the show flag and the digit in each key,
			// and the variable names ending in 1 are reused in all of them.
			int randAmount1 = angkaRandom(0, 2);
			//amountBunga
			int randColor1 = angkaRandomBatasBawah(-3, 9, -1);
			//colorBunga
			int randDirection1 = randSatuDirection;
			if (! satuDirection)
				randDirection1 = angkaRandom(0, 3);
			//directionBunga
			int randSpeed1 = angkaRandom(0, 4);
			//speedBunga
			int randAlpha1 = angkaRandomBatasAtas(15, 150, 100);
			//alphaBunga
			int randSize1 = angkaRandom(0, 2);
			//sizeBunga
			int randRotationMode1 = angkaRandom(0, 3);
			//rotationModeBunga
			int randRotationSpeed1 = angkaRandom(0, 2);
			//rotationSpeedBunga
			
			boolean randColorVariationBunga1 = booleanRandom();
			int randAnimationStyle = angkaRandom(0, 1);
			// The style is 0 or 1 with equal odds, and about one time in ten it is replaced by 2.
			if (Math.random() > 0.90f)
				randAnimationStyle = 2;
			int randGrowingSpeed = angkaRandom(0, 3);
			int randDuration = angkaRandom(0, 3);
			
			int randPosition1 = randSatuPosition;
			if (! satuPosition)
				randPosition1 = angkaRandom(0, 8);
			
			// Most settings are stored as strings, but alpha and pattern opacity use putInt. A
			// reader must use the matching getter, because SharedPreferences throws
			// ClassCastException when the stored type differs.
			ed.putString("growingPositionBunga1", String.valueOf(randPosition1));
			ed.putString("animationStyleBunga1", String.valueOf(randAnimationStyle));
			ed.putString("growingSpeedBunga1", String.valueOf(randGrowingSpeed));
			ed.putString("durationBunga1", String.valueOf(randDuration));
			ed.putBoolean("colorVariationBunga1", randColorVariationBunga1);
			ed.putBoolean("glowBunga1", randGlowBunga1);
			ed.putBoolean("glowOnlyBunga1", randGlowOnlyBunga1);

			ed.putString("amountBunga1", String.valueOf(randAmount1));
			ed.putString("colorBunga1", String.valueOf(randColor1));
			ed.putString("directionBunga1", String.valueOf(randDirection1));
			ed.putString("speedBunga1", String.valueOf(randSpeed1));
			ed.putInt("alphaBunga1", randAlpha1);
			ed.putString("sizeBunga1", String.valueOf(randSize1));
			ed.putString("rotationModeBunga1", String.valueOf(randRotationMode1));
			ed.putString("rotationSpeedBunga1", String.valueOf(randRotationSpeed1));
		}

		// Makes the same draws as the first block and stores them under keys ending in 2.
		if (randShowBunga2) {
			totalShow ++;
			int randAmount1 = angkaRandom(0, 2);
			//amountBunga
			int randColor1 = angkaRandomBatasBawah(-3, 9, -1);
			//colorBunga
			int randDirection1 = randSatuDirection;
			if (! satuDirection)
				randDirection1 = angkaRandom(0, 3);
			//directionBunga
			int randSpeed1 = angkaRandom(0, 4);
			//speedBunga
			int randAlpha1 = angkaRandomBatasAtas(15, 150, 100);
			//alphaBunga
			int randSize1 = angkaRandom(0, 2);
			//sizeBunga
			int randRotationMode1 = angkaRandom(0, 3);
			//rotationModeBunga
			int randRotationSpeed1 = angkaRandom(0, 2);
			//rotationSpeedBunga

			boolean randColorVariationBunga1 = booleanRandom();
			int randAnimationStyle = angkaRandom(0, 1);
			if (Math.random() > 0.90f)
				randAnimationStyle = 2;
			int randGrowingSpeed = angkaRandom(0, 3);
			int randDuration = angkaRandom(0, 3);
			
			int randPosition1 = randSatuPosition;
			if (! satuPosition)
				randPosition1 = angkaRandom(0, 8);
			
			ed.putString("growingPositionBunga2", String.valueOf(randPosition1));
			ed.putString("animationStyleBunga2", String.valueOf(randAnimationStyle));
			ed.putString("growingSpeedBunga2", String.valueOf(randGrowingSpeed));
			ed.putString("durationBunga2", String.valueOf(randDuration));
			ed.putBoolean("colorVariationBunga2", randColorVariationBunga1);
			ed.putBoolean("glowBunga2", randGlowBunga1);
			ed.putBoolean("glowOnlyBunga2", randGlowOnlyBunga1);
			
			ed.putString("amountBunga2", String.valueOf(randAmount1));
			ed.putString("colorBunga2", String.valueOf(randColor1));
			ed.putString("directionBunga2", String.valueOf(randDirection1));
			ed.putString("speedBunga2", String.valueOf(randSpeed1));
			ed.putInt("alphaBunga2", randAlpha1);
			ed.putString("sizeBunga2", String.valueOf(randSize1));
			ed.putString("rotationModeBunga2", String.valueOf(randRotationMode1));
			ed.putString("rotationSpeedBunga2", String.valueOf(randRotationSpeed1));
		}

		if (randShowBunga3) {
			totalShow ++;
			int randAmount1 = angkaRandom(0, 2);
			//amountBunga
			int randColor1 = angkaRandomBatasBawah(-3, 9, -1);
			//colorBunga
			int randDirection1 = randSatuDirection;
			if (! satuDirection)
				randDirection1 = angkaRandom(0, 3);
			//directionBunga
			int randSpeed1 = angkaRandom(0, 4);
			//speedBunga
			int randAlpha1 = angkaRandomBatasAtas(15, 150, 100);
			//alphaBunga
			int randSize1 = angkaRandom(0, 2);
			//sizeBunga
			int randRotationMode1 = angkaRandom(0, 3);
			//rotationModeBunga
			int randRotationSpeed1 = angkaRandom(0, 2);
			//rotationSpeedBunga
			
			
			boolean randColorVariationBunga1 = booleanRandom();
			int randAnimationStyle = angkaRandom(0, 1);
			if (Math.random() > 0.90f)
				randAnimationStyle = 2;
			int randGrowingSpeed = angkaRandom(0, 3);
			int randDuration = angkaRandom(0, 3);
			
			
			int randPosition1 = randSatuPosition;
			if (! satuPosition)
				randPosition1 = angkaRandom(0, 8);
			
			ed.putString("growingPositionBunga3", String.valueOf(randPosition1));
			ed.putString("animationStyleBunga3", String.valueOf(randAnimationStyle));
			ed.putString("growingSpeedBunga3", String.valueOf(randGrowingSpeed));
			ed.putString("durationBunga3", String.valueOf(randDuration));
			ed.putBoolean("colorVariationBunga3", randColorVariationBunga1);
			ed.putBoolean("glowBunga3", randGlowBunga1);
			ed.putBoolean("glowOnlyBunga3", randGlowOnlyBunga1);
			
			ed.putString("amountBunga3", String.valueOf(randAmount1));
			ed.putString("colorBunga3", String.valueOf(randColor1));
			ed.putString("directionBunga3", String.valueOf(randDirection1));
			ed.putString("speedBunga3", String.valueOf(randSpeed1));
			ed.putInt("alphaBunga3", randAlpha1);
			ed.putString("sizeBunga3", String.valueOf(randSize1));
			ed.putString("rotationModeBunga3", String.valueOf(randRotationMode1));
			ed.putString("rotationSpeedBunga3", String.valueOf(randRotationSpeed1));
		}

		if (randShowBunga4) {
			totalShow ++;
			int randAmount1 = angkaRandom(0, 2);
			//amountBunga
			int randColor1 = angkaRandomBatasBawah(-3, 9, -1);
			//colorBunga
			int randDirection1 = randSatuDirection;
			if (! satuDirection)
				randDirection1 = angkaRandom(0, 3);
			//directionBunga
			int randSpeed1 = angkaRandom(0, 4);
			//speedBunga
			int randAlpha1 = angkaRandomBatasAtas(15, 150, 100);
			//alphaBunga
			int randSize1 = angkaRandom(0, 2);
			//sizeBunga
			int randRotationMode1 = angkaRandom(0, 3);
			//rotationModeBunga
			int randRotationSpeed1 = angkaRandom(0, 2);
			//rotationSpeedBunga
	
			
			boolean randColorVariationBunga1 = booleanRandom();
			int randAnimationStyle = angkaRandom(0, 1);
			if (Math.random() > 0.90f)
				randAnimationStyle = 2;
			int randGrowingSpeed = angkaRandom(0, 3);
			int randDuration = angkaRandom(0, 3);
			
			
			int randPosition1 = randSatuPosition;
			if (! satuPosition)
				randPosition1 = angkaRandom(0, 8);
			
			ed.putString("growingPositionBunga4", String.valueOf(randPosition1));
			ed.putString("animationStyleBunga4", String.valueOf(randAnimationStyle));
			ed.putString("growingSpeedBunga4", String.valueOf(randGrowingSpeed));
			ed.putString("durationBunga4", String.valueOf(randDuration));
			ed.putBoolean("colorVariationBunga4", randColorVariationBunga1);
			ed.putBoolean("glowBunga4", randGlowBunga1);
			ed.putBoolean("glowOnlyBunga4", randGlowOnlyBunga1);
			
			ed.putString("amountBunga4", String.valueOf(randAmount1));
			ed.putString("colorBunga4", String.valueOf(randColor1));
			ed.putString("directionBunga4", String.valueOf(randDirection1));
			ed.putString("speedBunga4", String.valueOf(randSpeed1));
			ed.putInt("alphaBunga4", randAlpha1);
			ed.putString("sizeBunga4", String.valueOf(randSize1));
			ed.putString("rotationModeBunga4", String.valueOf(randRotationMode1));
			ed.putString("rotationSpeedBunga4", String.valueOf(randRotationSpeed1));
		}

		// Makes the same draws again, for keys ending in 5.
		if (randShowBunga5) {
			totalShow ++;
			int randAmount1 = angkaRandom(0, 2);
			//amountBunga
			int randColor1 = angkaRandomBatasBawah(-3, 9, -1);
			//colorBunga
			int randDirection1 = randSatuDirection;
			if (! satuDirection)
				randDirection1 = angkaRandom(0, 3);
			//directionBunga
			int randSpeed1 = angkaRandom(0, 4);
			//speedBunga
			int randAlpha1 = angkaRandomBatasAtas(15, 150, 100);
			//alphaBunga
			int randSize1 = angkaRandom(0, 2);
			//sizeBunga
			int randRotationMode1 = angkaRandom(0, 3);
			//rotationModeBunga
			int randRotationSpeed1 = angkaRandom(0, 2);
			//rotationSpeedBunga
			
			boolean randColorVariationBunga1 = booleanRandom();
			int randAnimationStyle = angkaRandom(0, 1);
			if (Math.random() > 0.90f)
				randAnimationStyle = 2;
			int randGrowingSpeed = angkaRandom(0, 3);
			int randDuration = angkaRandom(0, 3);
			
			int randPosition1 = randSatuPosition;
			if (! satuPosition)
				randPosition1 = angkaRandom(0, 8);
			
			ed.putString("growingPositionBunga5", String.valueOf(randPosition1));
			ed.putString("animationStyleBunga5", String.valueOf(randAnimationStyle));
			ed.putString("growingSpeedBunga5", String.valueOf(randGrowingSpeed));
			ed.putString("durationBunga5", String.valueOf(randDuration));
			ed.putBoolean("colorVariationBunga5", randColorVariationBunga1);
			ed.putBoolean("glowBunga5", randGlowBunga1);
			ed.putBoolean("glowOnlyBunga5", randGlowOnlyBunga1);
			
			ed.putString("amountBunga5", String.valueOf(randAmount1));
			ed.putString("colorBunga5", String.valueOf(randColor1));
			ed.putString("directionBunga5", String.valueOf(randDirection1));
			ed.putString("speedBunga5", String.valueOf(randSpeed1));
			ed.putInt("alphaBunga5", randAlpha1);
			ed.putString("sizeBunga5", String.valueOf(randSize1));
			ed.putString("rotationModeBunga5", String.valueOf(randRotationMode1));
			ed.putString("rotationSpeedBunga5", String.valueOf(randRotationSpeed1));
		}

		
		
		// If no flower was shown, one slot is chosen at random and its show flag is set. Only that
		// flag is written for it, so its other keys keep whatever was stored before.
		if (totalShow == 0) {
			int pilih = (int) (Math.random() * 5);
			if (pilih == 0)
				randShowBunga1 = true;
			else if (pilih == 1)
				randShowBunga2 = true;
			else if (pilih == 2)
				randShowBunga3 = true;
			else if (pilih == 3)
				randShowBunga4 = true;
			else 
				randShowBunga5 = true;
				
		}
		
		// With four or five flowers shown, every amount key is reset to "0", including the keys of
		// slots that are not shown, and one slot chosen at random is hidden. If the pick lands on
		// a slot that is already hidden, four flowers stay shown.
		if (totalShow >= 4) {
			ed.putString("amountBunga1", "0");
			ed.putString("amountBunga2", "0");
			ed.putString("amountBunga3", "0");
			ed.putString("amountBunga4", "0");
			ed.putString("amountBunga5", "0");
						
			// (int)(Math.random() * 5) gives 0..4, so unShow is 1..5, matching the slot numbers.
			int unShow = (int) (Math.random() * 5) + 1;
			if (unShow == 1)
				randShowBunga1 = false;
			else if (unShow == 2)
				randShowBunga2 = false;
			else if (unShow == 3)
				randShowBunga3 = false;
			else if (unShow == 4)
				randShowBunga4 = false;
			else 
				randShowBunga5 = false;
		}
		
		ed.putString("backgroundColor", String.valueOf(randBGColor));
		ed.putString("backgroundColorMode", String.valueOf(randBGColorMode));
		ed.putString("backgroundPattern", String.valueOf(randBGPattern));
		ed.putString("patternColor", String.valueOf(randPatternColor));
		ed.putInt("patternOpacity", randPatternOpacity);
		
		// The show flags are written last so that they carry the corrections made above.
		ed.putBoolean("showBunga1", randShowBunga1);
		ed.putBoolean("showBunga2", randShowBunga2);
		ed.putBoolean("showBunga3", randShowBunga3);
		ed.putBoolean("showBunga4", randShowBunga4);
		ed.putBoolean("showBunga5", randShowBunga5);
		
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		ed.commit();
		
	}

	private static int angkaRandom(int awal, int akhir) {
		// Returns a uniform integer in [awal, akhir] with both ends included. For (-2, 9) the span
		// is 12: Math.random() in [0, 1) times 12 truncates to 0..11, and adding -2 gives -2..9.
		return ((int)((akhir + 1 - awal) * Math.random())) + awal;
	}
	
	/**
	 * Values above batas are replaced by batas, so the probability of the upper end piles onto
	 * batas.
	 */
	private static int angkaRandomBatasAtas(int awal, int akhir, int batas) {
		int result = angkaRandom(awal, akhir);
		if (result > batas)
			result = batas;
		return result;
	}

	/**
	 * Values below batas are raised to batas, which adds the probability of the lower end to
	 * batas.
	 */
	private static int angkaRandomBatasBawah(int awal, int akhir, int batas) {
		int result = angkaRandom(awal, akhir);
		if (result < batas)
			result = batas;
		return result;
	}
	
	private static boolean booleanRandom() {
		// Returns true with probability 0.5.
		return Math.random() < 0.5;
	}
	
}
