// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
