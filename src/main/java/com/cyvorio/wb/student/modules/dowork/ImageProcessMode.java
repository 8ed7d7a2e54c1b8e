/*
 * Editing modes the image process fragment switches between through its editMode field.
 */
package com.cyvorio.wb.student.modules.dowork;

public enum ImageProcessMode {
    ORIGNAL, ENHANCE, CROP, ROTATE
}
