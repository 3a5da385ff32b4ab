// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

public class Scene extends Entity {
	private Background mBackground;

	public void setBackground(final Background pBackground) { this.mBackground = pBackground; }
	public Background getBackground() { return this.mBackground; }
}
