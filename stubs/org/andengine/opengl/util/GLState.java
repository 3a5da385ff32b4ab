// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() { this.mDitherEnabled = true; }
	public boolean isDitherEnabled() { return this.mDitherEnabled; }
}
