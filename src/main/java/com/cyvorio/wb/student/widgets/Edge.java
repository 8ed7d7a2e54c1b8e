package com.cyvorio.wb.student.widgets;

/**
 * The side of a SquareProgressView that a point on its border lies on.
 */
enum Edge {
    TOP, RIGHT, BOTTOM, LEFT
}
