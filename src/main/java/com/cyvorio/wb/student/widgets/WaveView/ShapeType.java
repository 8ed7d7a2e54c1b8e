package com.cyvorio.wb.student.widgets.WaveView;

/**
 * The outline the water of a WaveView fills.
 */
public enum ShapeType {
    SQUARE,
    CIRCLE
}
