/*
 * A reusable particle built from a glow sprite and a flower sprite (bunga), which an emitter
 * places with startSpawn and which tick then moves and rotates once per frame. Setters draw
 * per-particle values (speed, alpha, scale, rotation speed) at random from min/max ranges and keep
 * defaults that startSpawn restores on each reuse. In fade mode the particle grows in, waits, then
 * shrinks out or falls away. Otherwise it drifts until it leaves a fixed area. touch lets a tap
 * push it and speed up its spin.
 */
package com.cymeto.lwp.fallingflower;

import android.os.SystemClock;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Partikel extends Entity {
	
	/**
	 * Only read in fade mode; any value above 1 is handled by the fade-out or fall branch of tick.
	 */
	private int state; //0:FadeIn, 1:Wait, 2:FadeOut or fall

	private float stepX, stepY, defaultStepX, defaultStepY; 
	private float minX, minY, maxX, maxY;
	
	private float currentRotation;

	private float width;
	private float setengahWidth;
	private float presetAlpha=1f;
	float currentFadeScale;
	float stepFadeScale;
	float maxFadeAlpha;
	float currentFadeAlpha;
	float stepFadeAlpha;

	/**
	 * Tick count for fade-in and fade-out; setAlpha, setScale and setGrowingSpeed divide by it, so
	 * it must not be zero.
	 */
	private float jumlahStepFade = 50f;
	
	private float minAlpha=1, maxAlpha=1, minScale=1, maxScale=1;
	private float minRotation, maxRotation, rotationSpeed=0.2f, defaultRotationSpeed=0.2f;
	private int rotationMode=0;
	private int color=-1;
	
	public boolean alwaysWhite=false;
	public boolean colorVariation=false;
	public boolean swingRotation=false; 
	
	Sprite glow;
	private Sprite bunga;
	
	private int presetRandomColor, presetIdxWarna;

	boolean fadeFall=false;
	boolean onTouch=false;
	
	public boolean fadeMode=false;
	public boolean spawn=false;
	
	long startFade;
	float maxFadeScale=100f;
	long duration=3000;

	/**
	 * glow is attached before bunga, so it is drawn behind it. presetIdxWarna ranges from 0 to
	 * Warna.bunga.length minus two and presetRandomColor from 0 to 2, both fixed for the
	 * particle's life, so color -1 gives a stable tint per particle.
	 */
	public Partikel(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this.setVisible(false);
		glow= new Sprite(0, 0, LiveWallpaperService.glowRegion, pVertexBufferObjectManager); 
		bunga= new Sprite(0, 0, pTextureRegion, pVertexBufferObjectManager);
		glow.setScale(1.8f);
		glow.setVisible(false);
		
		this.attachChild(glow);
		this.attachChild(bunga);
		presetRandomColor = (int) (Math.random()*3);
		presetIdxWarna = (int) (Math.random()*(Warna.bunga.length-1));
	}
	public void setColorVariation(boolean b){
		this.colorVariation=b;
		this.setColor(color);
	}
	/**
	 * With -1 the preset indices pick the tint; any other pColor indexes the Warna arrays
	 * directly. alwaysWhite only applies while glow is visible. Alpha is reset to presetAlpha,
	 * which overrides a running fade until the next tick.
	 */
	public void setColor(int pColor){
		this.color = pColor;
		
		if(color==-1){
			glow.setColor(Warna.glow[presetIdxWarna]);
			if(glow.isVisible()&&alwaysWhite){
				bunga.setColor(Warna.bunga[0]);
			}else if(colorVariation){
				bunga.setColor(Warna.bungaPallete[presetRandomColor][presetIdxWarna]);
			}else{
			bunga.setColor(Warna.bunga[presetIdxWarna]);
			}
		}else{
			glow.setColor(Warna.glow[color]);
			if(glow.isVisible()&&alwaysWhite){
				bunga.setColor(Warna.bunga[0]);
			}else if(colorVariation){
				bunga.setColor(Warna.bungaPallete[presetRandomColor][color]);
			}else{
			bunga.setColor(Warna.bunga[color]);
			}
		}
		glow.setAlpha(presetAlpha);
		bunga.setAlpha(presetAlpha);
	}
	public void setGlowOnly(boolean b) {
		this.alwaysWhite=b;
		this.setColor(color);
	}

	//0:stil biasa,1:fadein-diam-fadeout,2:fadein-diam-falling
	public void setAnimationStyle(int pMode){
		// Mode 0 rerolls the scale from the stored range. Modes 1 and 2 set state 2, so an already
		// spawned particle goes straight to fade-out or falling; startSpawn sets state 0 again.
		if(pMode==0){
			fadeMode=false;
			setScale(minScale, maxScale);
			glow.setAlpha(presetAlpha);
			bunga.setAlpha(presetAlpha);
		}else if(pMode==1){
			fadeMode=true;
			fadeFall=false;
			state = 2;
		}else{
			fadeMode=true;
			fadeFall=true;
			state = 2;
		}
	}

	public void setKecepatan(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		this.minX = pMinX;
		this.maxX = pMaxX;
		this.minY = pMinY;
		this.maxY = pMaxY;
		// Each axis draws once in [min, max); for example min 1, max 3 and random 0.5 give 2.
		// Keeping the draw as the default lets startSpawn undo touch's override.
		this.stepX = this.minX + (float)((this.maxX - this.minX) * Math.random());
		this.stepY = this.minY + (float)((this.maxY - this.minY) * Math.random());
		defaultStepX = stepX;
		defaultStepY = stepY;
	}
	public void setAlpha(float minAlpha, float maxAlpha){
		this.minAlpha=minAlpha;
		this.maxAlpha=maxAlpha;
		presetAlpha = minAlpha+(float)((maxAlpha-minAlpha)*Math.random());
		this.glow.setAlpha(presetAlpha);
		this.bunga.setAlpha(presetAlpha);
		
		
		// For presetAlpha 0.8 and 50 steps, stepFadeAlpha is 0.016 and maxFadeAlpha is 0.784, so
		// fade-in ends after about 49 ticks.
		stepFadeAlpha = presetAlpha/jumlahStepFade;
		maxFadeAlpha = presetAlpha-stepFadeAlpha;
	}
	@Override
	public void setScale(float minScale, float maxScale){
		this.minScale = minScale;
		this.maxScale = maxScale;
		
		super.setScale(minScale+(float)((maxScale-minScale)*Math.random()));
		
		width = bunga.getWidth();
		setengahWidth = width*0.5f;
		setScaleCenter(bunga.getX()+bunga.getWidth()*0.5f, bunga.getY()+bunga.getHeight()*0.5f);
		
		maxFadeScale = minScale+(float)((maxScale-minScale)*Math.random());
		stepFadeScale = maxFadeScale/jumlahStepFade;
	}
	public void setGrowingSpeed(float j){
		jumlahStepFade=j;
		stepFadeAlpha = presetAlpha/jumlahStepFade;
		stepFadeScale = maxFadeScale/jumlahStepFade;
	}
	/**
	 * rotationSpeed is degrees per tick. Modes 3 and 4 start at a random angle in [-30, 30). Mode
	 * 3 stops rotation, and mode 4 makes tick swing between about -30 and 30.
	 */
	public void setRotation(int pMode, float pMinRotation, float pMaxRotation) {
		rotationMode = pMode;
		this.minRotation = pMinRotation;
		this.maxRotation = pMaxRotation;
		this.rotationSpeed = this.minRotation + (float)((this.maxRotation - this.minRotation) * Math.random());

		if(rotationMode==0){
			//rotasi acak
			if(Math.random()<0.5){
				this.rotationSpeed = -this.rotationSpeed;
			}
			swingRotation = false;
		}else if(rotationMode==1){
			//rotasi searah jarum jam
			swingRotation = false;
		}else if(rotationMode==2){
			//rotasi berlawanan jarum jam
			this.rotationSpeed = -this.rotationSpeed;
			swingRotation = false;
		}else if(rotationMode==3){
			//diam
			currentRotation = -30+(float)(Math.random()*60);
			bunga.setRotation(currentRotation);
			glow.setRotation(currentRotation);
			this.rotationSpeed=0;
			swingRotation = false;
		}else{
			//swingRotation
			swingRotation = true;
			currentRotation = -30+(float)(Math.random()*60);
			bunga.setRotation(currentRotation);
			glow.setRotation(currentRotation);
		}
		defaultRotationSpeed=rotationSpeed;
	}

	public boolean touch(float pX, float pY){
		boolean res=true;

		if(!onTouch){
			// Hit test uses a square of side width from the entity's position.
			if(pX>this.getX() && pX<this.getX()+width && pY>this.getY() && pY<this.getY()+width){
				// The signs of minX and minY pick the pushed axis; for example minX -2 and minY 3
				// set stepY to 15. Any other combination, zeros included, sets stepX to -15.
				if(minX<0&&minY>0) stepY=15; else if(minX<0&&minY<0&&minX>minY) stepY=-15; else if(minX>0&&minY<0)stepX=15; else stepX=-15;
				if(rotationSpeed<0){
					rotationSpeed=-10;
				}else{
					rotationSpeed=10;
				}
				if(fadeMode){
					// Backdating by duration-2000 makes the wait end about 2000 ms after the tap,
					// whether it happens in the wait phase or earlier.
					startFade = SystemClock.uptimeMillis()-(duration-2000);
					state = 1;
				}
				// Only the first hit per spawn counts; touch returns true only then.
				onTouch = true;
			}else res=false;
		}else res=false;
		
		return res;
	}
	
	/**
	 * Fade mode starts at scale and alpha 0 at the position from getXYFade. It also restores the
	 * speeds that touch may have changed.
	 */
	public void startSpawn(EmiterPartikel emiterPartikel){
		spawn=true;
		this.setVisible(true);	
		onTouch=false;
		if(fadeMode){
			float xy[] = emiterPartikel.getXYFade(setengahWidth);
			this.setX(xy[0]);
			this.setY(xy[1]);
			state = 0;
			currentFadeScale=0;
			super.setScale(0);
			currentFadeAlpha=0;
			bunga.setAlpha(currentFadeAlpha);
			glow.setAlpha(currentFadeAlpha);
		}else{
			float xy[] = emiterPartikel.getXY();
			this.setX(xy[0]);
			this.setY(xy[1]);
		}
		stepX= defaultStepX;
		stepY= defaultStepY;
		rotationSpeed = defaultRotationSpeed;

	}
	
	public void endSpawn(){
		spawn=false;
		this.setVisible(false);
	}

	public void tick(){
		if(spawn){
			if(fadeMode){
				if(state==0){
					currentFadeAlpha+=stepFadeAlpha;
					bunga.setAlpha(currentFadeAlpha);
					glow.setAlpha(currentFadeAlpha);
					currentFadeScale+=stepFadeScale;
					super.setScale(currentFadeScale);
					// The stop point is one step below presetAlpha, so accumulated float steps
					// still reach it.
					if(currentFadeAlpha>=maxFadeAlpha){
						startFade=SystemClock.uptimeMillis();
						state++;
					}
				}else if(state==1){
					if(SystemClock.uptimeMillis()-startFade>duration){
						state++;
					}
				}else{
					if(fadeFall){//fadeIn-fall-fadeOut
						this.setX(this.getX()+stepX);
						this.setY(this.getY()+stepY);
						// The bounds are fixed coordinates from -150 to 800 on both axes.
						if(this.getX()<-150 || this.getX()>800 || this.getY()<-150 || this.getY()>800){
							spawn=false;
							this.setVisible(false);
						}
					}else{//fadeIn-fadeOut
						currentFadeAlpha-=stepFadeAlpha;
						bunga.setAlpha(currentFadeAlpha);
						glow.setAlpha(currentFadeAlpha);
						currentFadeScale-=stepFadeScale;
						super.setScale(currentFadeScale);
						// Stops once alpha is within one step of zero, before it can go negative.
						if(currentFadeAlpha<=stepFadeAlpha){
							spawn=false;
							this.setVisible(false);
							state = 0;
						}

					}
				}
			}else{
				this.setX(this.getX()+stepX);
				this.setY(this.getY()+stepY);
				if(this.getX()<-150 || this.getX()>800 || this.getY()<-150 || this.getY()>800){
					spawn=false;
					this.setVisible(false);
				}
			}
			
			currentRotation+=rotationSpeed;
			if(swingRotation){
				// The angle may pass ±30 by one step before the direction flips.
				if(currentRotation>30){
					rotationSpeed=-Math.abs(rotationSpeed);
				}else if(currentRotation<-30){
					rotationSpeed=Math.abs(rotationSpeed);
				}
			}else if(currentRotation>360 || currentRotation<-360){
				currentRotation%=360;
			}

			bunga.setRotation(currentRotation);
			glow.setRotation(currentRotation);
		}
	}
}
