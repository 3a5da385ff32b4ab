package com.cymeto.lwp.fallingflower;

/**
 * Flowers grow anywhere inside a circle round the scene centre (400, 400).
 */
public class EmiterPartikelCircleFill extends EmiterPartikel {

	private float radius;

	/**
	 * ukuran 1 is the large circle (radius 240, the portrait width), 0 the small one (radius 120).
	 */
	public EmiterPartikelCircleFill(float x1, float x2, float y1, float y2, int ukuran) {
		super(x1, x2, y1, y2);
		radius = (ukuran==1) ? 240 : 120;
	}

	@Override
	protected float[] getPosisiFade(){
		// sqrt spreads the points evenly over the disc instead of crowding the centre.
		double r = radius*Math.sqrt(Math.random());
		double sudut = 2*Math.PI*Math.random();
		return new float[]{400+(float)(r*Math.cos(sudut)), 400+(float)(r*Math.sin(sudut))};
	}
}
