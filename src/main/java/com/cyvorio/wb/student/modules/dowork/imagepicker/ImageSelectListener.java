package com.cyvorio.wb.student.modules.dowork.imagepicker;

/**
 * Each call returns true when the change is accepted. Callers update the check icons only in that
 * case.
 */
public interface ImageSelectListener {
	public boolean selectImage(ImageBean image);
	public boolean deselectImage(ImageBean image);
}
