package com.cymeto.lwp.fallingflower;

/**
 * Flowers grow on five stripes 150 apart, centred on the scene.
 */
public class EmiterPartikelStripe extends EmiterPartikel {

	private boolean horizontal;

	/**
	 * true: horizontal stripes (y 100, 250, 400, 550, 700); false: vertical stripes at those x.
	 */
	public EmiterPartikelStripe(float x1, float x2, float y1, float y2, boolean horizontal) {
		super(x1, x2, y1, y2);
		this.horizontal = horizontal;
	}

	@Override
	protected float[] getPosisiFade(){
		float garis = 100+150*(int)(5*Math.random());
		float sepanjang = (float)(800*Math.random());
		if(horizontal){
			return new float[]{sepanjang, garis};
		}else{
			return new float[]{garis, sepanjang};
		}
	}
}
