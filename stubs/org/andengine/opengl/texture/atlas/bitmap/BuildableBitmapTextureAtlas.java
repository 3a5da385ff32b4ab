// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;

// Collects its regions; build() has the builder place them.
public class BuildableBitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<TextureRegion> mRegions = new ArrayList<>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	void addTextureRegion(final TextureRegion pRegion) {
		this.mRegions.add(pRegion);
	}

	public void build(final ITextureAtlasBuilder<TextureRegion> pBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		pBuilder.build(this.mWidth, this.mHeight, this.mRegions);
	}

	public void load() {
	}
}
