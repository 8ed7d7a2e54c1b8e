/*
 * Receives the JPEG bytes of an image cropped on the clip screen.
 */
package com.cyvorio.wb.student.modules.photopick;

public interface OnImageBytesListener {
    void onBytesReady(byte[] imageBytes);
}
