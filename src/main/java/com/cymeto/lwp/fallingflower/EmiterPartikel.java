package com.cymeto.lwp.fallingflower;

/**
 * The spawn row of one direction, {x1, x2, y1, y2} from LiveWallpaperService.emiterPosition. A
 * moving flower starts on the row; a flower that grows in place (fade styles) starts on the edge
 * of the 800x800 scene nearest the row. Subclasses pick other places for the fade start.
 */
public class EmiterPartikel {

	protected float x1, x2, y1, y2;
	
	/**
	 * 1 when the points follow the background pattern, so a pattern change ends the spawn.
	 */
	public int jenisPosisi=0;

	public EmiterPartikel(float x1, float x2, float y1, float y2) {
		reset(x1, x2, y1, y2);
	}

	public void reset(float x1, float x2, float y1, float y2){
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}

	public float[] getXY(){
		return new float[]{x1+(float)((x2-x1)*Math.random()), y1+(float)((y2-y1)*Math.random())};
	}

	/**
	 * The point is shifted by half the flower's width, so the flower is centred on it.
	 */
	public float[] getXYFade(float setengahWidth){
		float xy[] = getPosisiFade();
		xy[0]-=setengahWidth;
		xy[1]-=setengahWidth;
		return xy;
	}

	/**
	 * A point on the row, pulled inside the scene (the rows lie at -150 or 800).
	 */
	protected float[] getPosisiFade(){
		float xy[] = getXY();
		xy[0] = Math.max(0, Math.min(800, xy[0]));
		xy[1] = Math.max(0, Math.min(800, xy[1]));
		return xy;
	}
}
