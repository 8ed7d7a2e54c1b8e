/*
 * Describes a photo folder by display name, cover photo and number of photos.
 */
package com.cyvorio.wb.student.modules.photopick.model;

public class PhotoFolder {
	private PhotoSource cover;
	private int count = 0;
	private String name = "";

	public PhotoFolder(String folderName, PhotoSource photoSource, int count) {
		this.name = folderName;
		this.cover = photoSource;
		this.count = count;
	}

	public String getCoverPath() {
		return cover.path;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		PhotoFolder that = (PhotoFolder) o;
		// Equality and hashCode use only the cover and the count. Two folders with different names
		// but the same cover and count compare equal.
		return count == that.count && cover.equals(that.cover);
	}

	@Override
	public int hashCode() {
		int result = cover.hashCode();
		result = 31 * result + count;
		return result;
	}
}
