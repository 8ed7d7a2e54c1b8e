/*
 * Adds to the select callbacks a tap on an image, given its index.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

public interface ImageClickListener extends ImageSelectListener {
	public void onImageClick(int position);
}
