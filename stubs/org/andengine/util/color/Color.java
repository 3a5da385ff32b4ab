// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color BLUE = new Color(0, 0, 1);

	/**
	 * These values are fixed at construction, because this stub lacks the setters that AndEngine's
	 * Color has, so the shared RED, GREEN and BLUE constants can't be changed.
	 */
	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }
	public float getAlpha() { return this.mAlpha; }

	@Override
	public boolean equals(final Object pOther) {
		if (!(pOther instanceof Color)) {
			return false;
		}
		final Color other = (Color) pOther;
		return Float.compare(this.mRed, other.mRed) == 0 && Float.compare(this.mGreen, other.mGreen) == 0
				&& Float.compare(this.mBlue, other.mBlue) == 0 && Float.compare(this.mAlpha, other.mAlpha) == 0;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new float[] {this.mRed, this.mGreen, this.mBlue, this.mAlpha});
	}

	@Override
	public String toString() {
		return "Color[" + this.mRed + ", " + this.mGreen + ", " + this.mBlue + ", " + this.mAlpha + "]";
	}
}
