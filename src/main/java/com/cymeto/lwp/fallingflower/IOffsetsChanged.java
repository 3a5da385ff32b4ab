package com.cymeto.lwp.fallingflower;

/**
 * Receives the home-screen offsets that the wallpaper engine reports.
 */
public interface IOffsetsChanged {
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
