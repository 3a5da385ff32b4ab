package com.cymeto.lwp.fallingflower;

import org.andengine.engine.camera.SmoothCamera;

/**
 * Flowers grow on the edge of what the camera shows at the moment of the spawn.
 */
public class EmiterPartikelFrame extends EmiterPartikel {

	private SmoothCamera camera;

	public EmiterPartikelFrame(float x1, float x2, float y1, float y2, SmoothCamera camera) {
		super(x1, x2, y1, y2);
		this.camera = camera;
	}

	@Override
	protected float[] getPosisiFade(){
		float xMin = camera.getXMin(), xMax = camera.getXMax(), yMin = camera.getYMin(), yMax = camera.getYMax();
		// A point along the perimeter, each side taking its share by length.
		float w = xMax-xMin, h = yMax-yMin;
		float p = (float)(2*(w+h)*Math.random());
		if(p<w) return new float[]{xMin+p, yMin};
		p-=w;
		if(p<w) return new float[]{xMin+p, yMax};
		p-=w;
		if(p<h) return new float[]{xMin, yMin+p};
		return new float[]{xMax, yMin+p-h};
	}
}
