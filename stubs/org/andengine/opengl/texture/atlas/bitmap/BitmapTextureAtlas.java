// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<TextureRegion> mRegions = new ArrayList<>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// The regions placed on it since the last clearTextureAtlasSources(), in order.
	public List<TextureRegion> getTextureRegions() { return new ArrayList<>(this.mRegions); }

	void addTextureRegion(final TextureRegion pRegion) {
		if (pRegion.getTextureX() < 0 || pRegion.getTextureY() < 0
				|| pRegion.getTextureX() + pRegion.getWidth() > this.mWidth || pRegion.getTextureY() + pRegion.getHeight() > this.mHeight) {
			throw new IllegalArgumentException(pRegion.getAssetPath() + " does not fit the " + this.mWidth + "x" + this.mHeight + " atlas.");
		}
		this.mRegions.add(pRegion);
	}

	public void clearTextureAtlasSources() {
		this.mRegions.clear();
	}

	public void load() {
	}
}
