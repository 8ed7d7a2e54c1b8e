package com.cyvorio.wb.student.modules.common2;

/**
 * The rotation and mirror flag produced by readExifOrientation.
 */
public class OrientationInfo {
	/**
	 * Offest in degrees [0, 90, 180, 270]
	 */
	public int rotation;
	/**
	 * Image left-to-right mirror param
	 */
	public boolean mirrored;

	public OrientationInfo(int rotation, boolean mirrored) {
		this.rotation = rotation;
		this.mirrored = mirrored;
	}
}
