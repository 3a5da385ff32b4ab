// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

// Opens the asset for real and takes the region's size from the PNG header.
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final TextureRegion region = createRegion(pContext, pAssetPath, pTextureX, pTextureY);
		pAtlas.addTextureRegion(region);
		return region;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final TextureRegion region = createRegion(pContext, pAssetPath, 0, 0);
		pAtlas.addTextureRegion(region);
		return region;
	}

	private static TextureRegion createRegion(final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			final DataInputStream data = new DataInputStream(in);
			final byte[] head = new byte[16];
			data.readFully(head);
			// The 8-byte PNG signature, then the IHDR chunk: length, "IHDR", width, height.
			if ((head[0] & 0xFF) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G' || head[12] != 'I' || head[13] != 'H' || head[14] != 'D' || head[15] != 'R') {
				throw new IOException(path + " is not a PNG image.");
			}
			final int width = data.readInt();
			final int height = data.readInt();
			return new TextureRegion(path, pTextureX, pTextureY, width, height);
		} catch (final IOException e) {
			throw new RuntimeException("Failed loading asset " + path, e);
		}
	}
}
