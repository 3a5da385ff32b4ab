package com.cymeto.lwp.fallingflower;

import android.os.SystemClock;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One flower kind: jumlah Partikel that spawn from emiterPartikel every intervalSpawn ms. Each
 * setting is handed on to every Partikel.
 */
public class SistemPartikel {

	Partikel[] partikel;
	EmiterPartikel emiterPartikel;
	/**
	 * Milliseconds between two spawns.
	 */
	int intervalSpawn;
	private int minSpawn, maxSpawn;
	private boolean enable=true;
	private long lastSpawn;
	/**
	 * The scene the flowers are drawn in; onPopulateScene attaches partikel[] to it.
	 */
	Scene scene;

	/**
	 * Each interval starts minSpawn to maxSpawn free flowers at once.
	 */
	public SistemPartikel(EmiterPartikel emiterPartikel, int intervalSpawn, int minSpawn, int maxSpawn, int jumlah, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Scene scene) {
		this.emiterPartikel = emiterPartikel;
		this.intervalSpawn = intervalSpawn;
		this.minSpawn = minSpawn;
		this.maxSpawn = maxSpawn;
		this.scene = scene;
		partikel = new Partikel[jumlah];
		for(int i=0; i<jumlah; i++){
			partikel[i] = new Partikel(pTextureRegion, pVertexBufferObjectManager);
		}
	}

	public void tick(){
		long now = SystemClock.uptimeMillis();
		if(enable && now-lastSpawn>=intervalSpawn){
			lastSpawn = now;
			int n = minSpawn+(int)((maxSpawn+1-minSpawn)*Math.random());
			for(int i=0; i<partikel.length && n>0; i++){
				if(!partikel[i].spawn){
					partikel[i].startSpawn(emiterPartikel);
					n--;
				}
			}
		}
		for(Partikel p : partikel){
			p.tick();
		}
	}

	/**
	 * A hidden flower kind spawns none, and its flowers on screen go at once.
	 */
	public void setEnable(boolean b){
		enable = b;
		if(!b) endCurrentSpawn();
	}

	public void setEmiter(EmiterPartikel e){
		emiterPartikel = e;
	}

	public void endCurrentSpawn(){
		for(Partikel p : partikel) p.endSpawn();
	}

	/**
	 * True when a flower on screen took the tap.
	 */
	public boolean touch(float pX, float pY){
		for(Partikel p : partikel){
			if(p.spawn && p.touch(pX, pY)) return true;
		}
		return false;
	}

	public void setColor(int pColor){
		for(Partikel p : partikel) p.setColor(pColor);
	}

	public void setColorVariation(boolean b){
		for(Partikel p : partikel) p.setColorVariation(b);
	}

	public void setGlow(boolean b){
		for(Partikel p : partikel) p.glow.setVisible(b);
	}

	public void setGlowOnly(boolean b){
		for(Partikel p : partikel) p.setGlowOnly(b);
	}

	public void setAnimationStyle(int pMode){
		for(Partikel p : partikel) p.setAnimationStyle(pMode);
	}

	public void setGrowingSpeed(float j){
		for(Partikel p : partikel) p.setGrowingSpeed(j);
	}

	public void setDuration(long d){
		for(Partikel p : partikel) p.duration = d;
	}

	/**
	 * The speeds are units per second; each Partikel moves per frame, at 60 frames a second.
	 */
	public void setKecepatan(float pMinX, float pMaxX, float pMinY, float pMaxY){
		for(Partikel p : partikel) p.setKecepatan(pMinX/60, pMaxX/60, pMinY/60, pMaxY/60);
	}

	public void setAlpha(float minAlpha, float maxAlpha){
		for(Partikel p : partikel) p.setAlpha(minAlpha, maxAlpha);
	}

	public void setScale(float minScale, float maxScale){
		for(Partikel p : partikel) p.setScale(minScale, maxScale);
	}

	public void setRotation(int pMode, float pMinRotation, float pMaxRotation){
		for(Partikel p : partikel) p.setRotation(pMode, pMinRotation, pMaxRotation);
	}
}
