// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final String mAssetPath;
	private final float mWidth, mHeight;
	private float mTextureX, mTextureY;

	/**
	 * Takes an asset path where AndEngine's TextureRegion takes the ITexture it lies on, so this
	 * stub holds only a position and a size.
	 */
	public TextureRegion(final String pAssetPath, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mAssetPath = pAssetPath;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getAssetPath() { return this.mAssetPath; }

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public float getTextureX() { return this.mTextureX; }

	@Override
	public float getTextureY() { return this.mTextureY; }

	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}
}
