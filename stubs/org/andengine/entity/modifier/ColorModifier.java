// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.util.color.Color;

// Keeps what it was given; nothing animates it.
public class ColorModifier implements IEntityModifier {
	private final float mDuration;
	private final Color mFromColor, mToColor;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		this.mDuration = pDuration;
		this.mFromColor = new Color(pFromRed, pFromGreen, pFromBlue);
		this.mToColor = new Color(pToRed, pToGreen, pToBlue);
	}

	public float getDuration() { return this.mDuration; }
	public Color getFromColor() { return this.mFromColor; }
	public Color getToColor() { return this.mToColor; }
}
