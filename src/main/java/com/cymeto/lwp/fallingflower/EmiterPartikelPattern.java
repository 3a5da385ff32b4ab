package com.cymeto.lwp.fallingflower;

/**
 * Flowers grow on the points of the current background pattern (Koordinat).
 */
public class EmiterPartikelPattern extends EmiterPartikel {

	public EmiterPartikelPattern(float x1, float x2, float y1, float y2) {
		super(x1, x2, y1, y2);
		jenisPosisi=1;
	}

	@Override
	protected float[] getPosisiFade(){
		int[] x = Koordinat.x[Koordinat.currentPattern];
		int i = (int)(x.length*Math.random());
		return new float[]{x[i], Koordinat.y[Koordinat.currentPattern][i]};
	}
}
