package com.cymeto.lwp.fallingflower;

/**
 * Flowers grow on a circle of radius 200 round the scene centre (400, 400).
 */
public class EmiterPartikelCircleOutline extends EmiterPartikel {

	public EmiterPartikelCircleOutline(float x1, float x2, float y1, float y2) {
		super(x1, x2, y1, y2);
	}

	@Override
	protected float[] getPosisiFade(){
		double sudut = 2*Math.PI*Math.random();
		return new float[]{400+(float)(200*Math.cos(sudut)), 400+(float)(200*Math.sin(sudut))};
	}
}
