// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

// Not a real black-pawn packer: fills rows left to right, in the order the sources were added.
// Each source takes its size plus the padding on every side; sources are sourceSpacing apart and
// borderSpacing from the atlas edges. Nothing moves unless all sources fit.
public class BlackPawnTextureAtlasBuilder<T extends TextureRegion> implements ITextureAtlasBuilder<T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final int pAtlasWidth, final int pAtlasHeight, final List<T> pSources) throws TextureAtlasBuilderException {
		final float[] positions = new float[pSources.size() * 2];
		final int right = pAtlasWidth - this.mBorderSpacing;
		final int bottom = pAtlasHeight - this.mBorderSpacing;
		float x = this.mBorderSpacing, rowY = this.mBorderSpacing, rowHeight = 0;
		for (int i = 0; i < pSources.size(); i++) {
			final T source = pSources.get(i);
			final float width = source.getWidth() + 2 * this.mSourcePadding;
			final float height = source.getHeight() + 2 * this.mSourcePadding;
			if (x + width > right && x > this.mBorderSpacing) {
				x = this.mBorderSpacing;
				rowY += rowHeight + this.mSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || rowY + height > bottom) {
				throw new TextureAtlasBuilderException(source.getAssetPath() + " does not fit the " + pAtlasWidth + "x" + pAtlasHeight + " atlas.");
			}
			positions[2 * i] = x + this.mSourcePadding;
			positions[2 * i + 1] = rowY + this.mSourcePadding;
			x += width + this.mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
		for (int i = 0; i < pSources.size(); i++) {
			pSources.get(i).setTexturePosition(positions[2 * i], positions[2 * i + 1]);
		}
	}
}
