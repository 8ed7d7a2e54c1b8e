/*
 * Receives the outcome of a pick: one photo, a list of photos, or cropped JPEG bytes.
 */
package com.cyvorio.wb.student.modules.photopick;

import java.util.List;

import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;

public interface PickResultListener {
    public void onPhotoPicked(PhotoSource photo);
    public void onPhotosPicked(List photos);
    public void onBytesPicked(byte[] imageBytes);
}
