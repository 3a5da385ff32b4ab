// Stand-in for AndEngine (not served by any registry): only what this wallpaper calls; draws nothing.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

// Spawns and draws no particles: it keeps only the spawn flag; the emitter's centre says where.
public class BatchedSpriteParticleSystem extends Entity {
	private boolean mParticlesSpawnEnabled = true;

	public BatchedSpriteParticleSystem(final PointParticleEmitter pEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}

	public void addParticleInitializer(final IParticleInitializer<Entity> pInitializer) {
	}

	public void addParticleModifier(final IParticleModifier<Entity> pModifier) {
	}

	public void setParticlesSpawnEnabled(final boolean pEnabled) { this.mParticlesSpawnEnabled = pEnabled; }
	public boolean isParticlesSpawnEnabled() { return this.mParticlesSpawnEnabled; }
}
