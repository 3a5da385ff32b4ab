package com.cymeto.lwp.fallingflower;

import org.andengine.util.color.Color;

/**
 * Colour tables, each indexed by the value of a colour list in the settings.
 */
public class Warna {

	//0 hitam, 1 merah, 2 oranye, 3 kuning, 4 putih, 5 hijau, 6 biru, 7 ungu, 8 merah muda, 9 abu-abu
	public static final Color[] background = {
		new Color(0f, 0f, 0f), new Color(0.55f, 0.05f, 0.08f), new Color(0.8f, 0.4f, 0.05f), new Color(0.85f, 0.75f, 0.1f), new Color(1f, 1f, 1f),
		new Color(0.1f, 0.5f, 0.15f), new Color(0.05f, 0.2f, 0.55f), new Color(0.4f, 0.1f, 0.55f), new Color(0.9f, 0.45f, 0.65f), new Color(0.5f, 0.5f, 0.5f)};

	//0 putih, 1 merah, 2 oranye, 3 kuning, 4 hijau, 5 cyan, 6 biru, 7 ungu, 8 merah muda, 9 emas
	public static final Color[] glow = {
		new Color(1f, 1f, 1f), new Color(1f, 0f, 0.1f), new Color(1f, 0.45f, 0f), new Color(1f, 0.9f, 0f), new Color(0.2f, 1f, 0.1f),
		new Color(0f, 0.9f, 1f), new Color(0.1f, 0.3f, 1f), new Color(0.6f, 0.1f, 1f), new Color(1f, 0.3f, 0.7f), new Color(1f, 0.7f, 0.1f)};

	/**
	 * Same order as glow. bunga[0] is the white that glow-only flowers take.
	 */
	public static final Color[] bunga = {
		new Color(1f, 1f, 1f), new Color(1f, 0.2f, 0.25f), new Color(1f, 0.6f, 0.15f), new Color(1f, 0.95f, 0.3f), new Color(0.45f, 0.95f, 0.4f),
		new Color(0.35f, 0.95f, 1f), new Color(0.35f, 0.5f, 1f), new Color(0.7f, 0.4f, 1f), new Color(1f, 0.55f, 0.8f), new Color(1f, 0.8f, 0.35f)};

	/**
	 * Three shades of each bunga colour for colour variation: light, the colour itself, deep.
	 */
	public static final Color[][] bungaPallete = {
		{new Color(1f, 1f, 1f), new Color(1f, 0.6f, 0.62f), new Color(1f, 0.8f, 0.58f), new Color(1f, 0.98f, 0.65f), new Color(0.72f, 0.98f, 0.7f),
			new Color(0.68f, 0.98f, 1f), new Color(0.68f, 0.75f, 1f), new Color(0.85f, 0.7f, 1f), new Color(1f, 0.78f, 0.9f), new Color(1f, 0.9f, 0.68f)},
		bunga,
		{new Color(0.75f, 0.75f, 0.75f), new Color(0.7f, 0.05f, 0.1f), new Color(0.75f, 0.38f, 0.02f), new Color(0.8f, 0.7f, 0.05f), new Color(0.2f, 0.65f, 0.15f),
			new Color(0.05f, 0.65f, 0.75f), new Color(0.1f, 0.25f, 0.8f), new Color(0.45f, 0.15f, 0.75f), new Color(0.8f, 0.3f, 0.55f), new Color(0.8f, 0.58f, 0.1f)}};
}
