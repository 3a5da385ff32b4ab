// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.engine.camera;

// setCenter only sets a target; each update moves the centre toward it by at most
// maxVelocity * seconds on each axis. set() moves the bounds but leaves the target alone.
public class SmoothCamera extends Camera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}


	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final float x = step(this.getCenterX(), this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		final float y = step(this.getCenterY(), this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
		super.setCenter(x, y);
	}

	private static float step(final float pFrom, final float pTo, final float pMaxStep) {
		if (Math.abs(pTo - pFrom) <= pMaxStep) {
			return pTo;
		}
		return pFrom + Math.copySign(pMaxStep, pTo - pFrom);
	}
}
