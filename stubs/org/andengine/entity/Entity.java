// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.entity;

import android.opengl.GLES20;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	private float mX, mY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mRotation;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private boolean mBlendingEnabled;
	private int mBlendFunctionSource = GLES20.GL_SRC_ALPHA, mBlendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void attachChild(final Entity pChild) {
		if (pChild.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		pChild.mParent = this;
		this.mChildren.add(pChild);
	}

	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public void setX(final float pX) { this.mX = pX; }
	public void setY(final float pY) { this.mY = pY; }

	// Sets the fields directly: Partikel overrides setScale(float, float) with other meanings.
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }
	public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }
	public float getScaleX() { return this.mScaleX; }

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}


	public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	public float getRotation() { return this.mRotation; }

	// Takes the colour's alpha as well.
	public void setColor(final Color pColor) {
		this.mRed = pColor.getRed();
		this.mGreen = pColor.getGreen();
		this.mBlue = pColor.getBlue();
		this.mAlpha = pColor.getAlpha();
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public Color getColor() { return new Color(this.mRed, this.mGreen, this.mBlue, this.mAlpha); }
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	public float getAlpha() { return this.mAlpha; }

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public boolean isVisible() { return this.mVisible; }

	public void setBlendFunction(final int pSource, final int pDestination) {
		this.mBlendFunctionSource = pSource;
		this.mBlendFunctionDestination = pDestination;
	}

	public int getBlendFunctionSource() { return this.mBlendFunctionSource; }
	public int getBlendFunctionDestination() { return this.mBlendFunctionDestination; }
	public void setBlendingEnabled(final boolean pEnabled) { this.mBlendingEnabled = pEnabled; }

	/**
	 * This stub only keeps modifiers in a list and never steps them, so nothing they describe ever
	 * changes an entity; in AndEngine each entity update runs its registered modifiers.
	 */
	public void registerEntityModifier(final IEntityModifier pModifier) {
		this.mEntityModifiers.add(pModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pModifier) {
		return this.mEntityModifiers.remove(pModifier);
	}

	public int getEntityModifierCount() { return this.mEntityModifiers.size(); }
	public boolean hasEntityModifier(final IEntityModifier pModifier) { return this.mEntityModifiers.contains(pModifier); }
}
