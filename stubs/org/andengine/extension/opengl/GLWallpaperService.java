// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.extension.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.view.ConfigChooser;
import org.andengine.opengl.view.EngineRenderer;

public abstract class GLWallpaperService extends WallpaperService {
	// No GL: while visible and rendering continuously, frames run on the main looper every 16 ms.
	public class GLEngine extends WallpaperService.Engine {
		private static final long FRAME_INTERVAL_MS = 16;

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				final float secondsElapsed = (now - GLEngine.this.mLastFrameTime) / 1000f;
				GLEngine.this.mLastFrameTime = now;
				GLEngine.this.mHandler.postDelayed(this, FRAME_INTERVAL_MS);
				GLEngine.this.mRenderer.onDrawFrame(secondsElapsed);
			}
		};
		private EngineRenderer mRenderer;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		private boolean mResumed, mDestroyed, mRunning;
		private long mLastFrameTime;

		/**
		 * The chooser is ignored in this stub; the public GLWallpaperService keeps it to pick the
		 * EGL config for its GL thread.
		 */
		public void setEGLConfigChooser(final ConfigChooser pConfigChooser) {
		}

		public void setRenderer(final EngineRenderer pRenderer) {
			this.mRenderer = pRenderer;
			this.updateFrames();
		}

		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
			this.updateFrames();
		}

		public void onResume() {
			this.mResumed = true;
			this.updateFrames();
		}

		public void onPause() {
			this.mResumed = false;
			this.updateFrames();
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			this.mRenderer.onSurfaceCreated();
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			this.mRenderer.onSurfaceChanged(pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				this.onResume();
			} else {
				this.onPause();
			}
		}

		@Override
		public void onDestroy() {
			this.mDestroyed = true;
			this.updateFrames();
			super.onDestroy();
		}

		private void updateFrames() {
			// This stub has no requestRender, so in RENDERMODE_WHEN_DIRTY it draws no frames at
			// all; the public class draws one frame on each request.
			final boolean run = this.mResumed && !this.mDestroyed && this.mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY && this.mRenderer != null;
			if (run && !this.mRunning) {
				this.mRunning = true;
				this.mLastFrameTime = SystemClock.uptimeMillis();
				this.mHandler.postDelayed(this.mFrame, FRAME_INTERVAL_MS);
			} else if (!run && this.mRunning) {
				this.mRunning = false;
				this.mHandler.removeCallbacks(this.mFrame);
			}
		}
	}
}
