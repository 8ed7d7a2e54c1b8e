/*
 * Callback interface that receives a list after the images have changed.
 */
package com.cyvorio.wb.student.modules.dowork;

import java.util.List;

public interface ImageListCallback {

    void onImagesChanged(List list);
}
