package com.cymeto.lwp.fallingflower;

/**
 * Flowers grow on a shape from Koordinat, one point after another along the arrays.
 */
public class EmiterPartikelKoordinat extends EmiterPartikel {

	private int[] x, y;
	private int langkah;
	private int index;

	/**
	 * The walk starts at index awal and moves langkah points per spawn, wrapping at the end.
	 */
	public EmiterPartikelKoordinat(float x1, float x2, float y1, float y2, int[] x, int[] y, int langkah, int awal) {
		super(x1, x2, y1, y2);
		this.x = x;
		this.y = y;
		this.langkah = langkah;
		this.index = awal;
	}

	@Override
	protected float[] getPosisiFade(){
		float xy[] = {x[index], y[index]};
		index = (index+langkah)%x.length;
		return xy;
	}
}
