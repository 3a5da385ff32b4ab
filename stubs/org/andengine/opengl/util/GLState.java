// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.util;

public class GLState {
	// Nothing is drawn, so there is nothing to dither.
	public void enableDither() {
	}
}
