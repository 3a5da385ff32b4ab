/*
 * Screen with no layout that, when opened, randomizes the wallpaper settings through
 * Pengaturan.random if LiveWallpaperService.started is set. It shows a short toast either way and
 * closes itself at once.
 */
package com.cymeto.lwp.fallingflower;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

public class RandomizeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LiveWallpaperService.started) {
			Toast.makeText(getApplicationContext(), "生成....", Toast.LENGTH_SHORT).show();
			generateRandom();
		} else {
			Toast.makeText(getApplicationContext(), "您首先需要设置花卉动态壁纸", Toast.LENGTH_SHORT).show();
		}
		finish();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_randomize, menu);
		return true;
	}

	/**
	 * Finishes the activity after writing the settings, so the later finish call in onCreate
	 * repeats it.
	 */
	public void generateRandom() {
		Pengaturan.random(this);
		finish();
	}
}
