/*
 * Describes one photo by its file URI path, date added, width and height. Equality and hashCode
 * cover all four fields.
 */
package com.cyvorio.wb.student.modules.photopick.model;

import java.io.Serializable;

public class PhotoSource implements Serializable{

	public String path;
	public long dateAdded;
	public int width;
	public int height;

	public PhotoSource(String path) {
		this.path = PhotoSource.toFileUri(path);
	}

	public static String toFileUri(String photoPath) {
		if (photoPath == null) {
			photoPath = "";
		}
		if (!photoPath.startsWith("file://")) {
			photoPath = "file://" + photoPath;
		}
		return photoPath;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PhotoSource that = (PhotoSource) o;
		return dateAdded == that.dateAdded && width == that.width
				&& height == that.height
				&& (path != null ? path.equals(that.path) : that.path == null);
	}

	@Override
	public int hashCode() {
		int result = path != null ? path.hashCode() : 0;
		result = 31 * result + (int) (dateAdded ^ (dateAdded >>> 32));
		result = 31 * result + width;
		result = 31 * result + height;
		return result;
	}

}
