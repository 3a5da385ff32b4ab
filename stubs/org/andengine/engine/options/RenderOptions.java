// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mMultiSampling;

	public void setMultiSampling(final boolean pMultiSampling) { this.mMultiSampling = pMultiSampling; }
	public boolean isMultiSampling() { return this.mMultiSampling; }
}
